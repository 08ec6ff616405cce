/*
 * Builds Support Library Snackbars with preset durations, actions and colors, taken from the
 * MessageType palette or from fixed color resources. Each builder creates the bar on the given
 * anchor and sets its action and colors. It then finds the bar's own text view by snackbar_text to
 * recolor it, and some builders also cap it at three lines. Error messages and long messages can
 * open an acknowledge dialog built by DialogFactory, so the full text or the exception message can
 * still be read when the bar cuts it off. Callers get the Snackbar unshown and must call show
 * themselves.
 */
package com.dorvilio.ukey.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.dorvilio.ukey.R;

public class SnackbarFactory {
    /**
     * Maps a message severity to the color resource used for the action text; the id still has to
     * be resolved through the context's resources.
     */
    public enum MessageType {
        INFO(R.color.colorPrimary),
        SUCCESS(R.color.green),
        WARN(R.color.yellow),
        ERROR(R.color.red);

        private int colorResource;

        MessageType(int colorResource) {
            this.colorResource = colorResource;
        }

        public int getColorResource() {
            return colorResource;
        }
    }

    /**
     * Resolves both string resources, then delegates to makeActionSnackbar, so the result is the
     * same indefinite bar.
     */
    public static Snackbar makeActionSnackbarRes(Context context, int messageResId, View anchor, int actionResId, View.OnClickListener callback){
        String message = context.getString(messageResId);
        String action = context.getString(actionResId);

        return makeActionSnackbar(context, message, anchor, action, callback);
    }

    /**
     * A More action is added only when an exception is given; tapping it opens a dialog with the
     * message plus the exception's localized message. Without an exception the bar has no action
     * and closes after the long duration.
     */
    public static Snackbar makeErrorSnackbar(Context context, View anchor, String message, Throwable ex) {
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);

        if (ex != null) {
            snackbar.setAction(R.string.button_more, v -> showErrorDetailsDialog(context, message, ex))
                    .setActionTextColor(context.getResources().getColor(MessageType.ERROR.getColorResource()));
        }

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.white));

        return snackbar;
    }

    public static Snackbar makeActionSnackbar(Context context, String message, View anchor, String action, View.OnClickListener callback) {
        // LENGTH_INDEFINITE keeps the bar up until the action is tapped or it is dismissed in
        // code; the text is drawn in the error color and the action in white.
        Snackbar snackbar =  Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, callback)
                    .setActionTextColor(context.getResources().getColor(R.color.white));

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(MessageType.ERROR.getColorResource()));

        return snackbar;
    }

    /**
     * Unlike makeTypedSnackbar, the caller picks both the duration and the action; the type colors
     * only the action text, and the message text is always colorPrimary.
     */
    public static Snackbar makeTypedActionSnackbar(Context context, String message, MessageType messageType, View anchor, String action, View.OnClickListener callback, int duration) {
        Snackbar snackbar =  Snackbar.make(anchor, message, duration)
                .setAction(action, callback)
                    .setActionTextColor(context.getResources().getColor(messageType.getColorResource()));

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        return snackbar;
    }

    public static Snackbar makeTypedSnackbar(Context context, String message, MessageType messageType, View anchor, boolean dismissible, int duration) {
        final Snackbar snackbar =  Snackbar
                .make(anchor, message, duration)
                    .setActionTextColor(context.getResources().getColor(messageType.getColorResource()));

        if (dismissible) {
            // The OK action just dismisses the bar; when the bar is not dismissible no action is
            // set, so it leaves only when its duration ends or it is dismissed in code.
            snackbar.setAction(context.getString(R.string.button_ok), v -> snackbar.dismiss());
        }

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // The view cuts off text beyond three lines.
        textView.setMaxLines(3);

        return snackbar;
    }

    private static void showErrorDialog(Context context, String error) {
        DialogFactory.createAcknowledgeDialog(context, context.getString(R.string.dialog_error_title),
                error).show();
    }

    private static void showErrorDetailsDialog(Context context, String error, Throwable ex) {
        // The exception's localized message follows the original text after a blank line; if that
        // message is null, string concatenation inserts the word null.
        String details = error + "\n\n" + ex.getLocalizedMessage();

        DialogFactory.createAcknowledgeDialog(context, context.getString(R.string.dialog_error_title),
                details).show();
    }

    public static Snackbar makeMessageSnackbar(Context context, String error, View anchor) {
        // Messages over 150 characters may not fit in three lines, so they get a More action that
        // shows the full text in a dialog; shorter ones get an OK action that dismisses the bar. A
        // 200-character error shows More, and a 40-character one shows OK.
        boolean longLength = error.length() > 150;

        final Snackbar snackbar =  Snackbar
                .make(anchor, error, Snackbar.LENGTH_LONG)
                    .setActionTextColor(context.getResources().getColor(MessageType.ERROR.getColorResource()));

        if (longLength) {
            snackbar.setAction(R.string.button_more, v -> showErrorDialog(context, error))
                    .setActionTextColor(context.getResources().getColor(MessageType.ERROR.getColorResource()));
        } else {
            snackbar.setAction(context.getString(R.string.button_ok), v -> snackbar.dismiss());
        }

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setMaxLines(3);

        return snackbar;
    }
}
