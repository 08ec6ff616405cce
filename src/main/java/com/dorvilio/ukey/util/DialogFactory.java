/*
 * Builds progress, information, yes/no and list dialogs without showing them, so callers must call
 * show() on the result. Overloads that take string resource ids resolve them through the Context
 * and delegate to the String versions, which do the building.
 */
package com.dorvilio.ukey.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvilio.ukey.R;

import java.util.List;

public class DialogFactory {
    public static ProgressDialog createProgressDialog(Context context, int resId) {
        // Passes a null title, so the progress dialog shows only the message.
        return createProgressDialog(context, null, context.getString(resId));
    }

    public static ProgressDialog createProgressDialog(Context context, String title, int resId) {
        return createProgressDialog(context, title, context.getString(resId));
    }

    public static ProgressDialog createProgressDialog(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.UKey_ProgressDialog);
        // Indeterminate and not cancelable: back press and outside touches don't close it, so the
        // caller must dismiss it when the work ends.
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    public static AlertDialog createInfoDialog(Context context, int titleId, int messageId) {
        return createInfoDialog(context, context.getString(titleId), context.getString(messageId));
    }

    public static AlertDialog createYesNoDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener yes) {
        // With a null "no" listener the button still closes the dialog, since AlertDialog buttons
        // dismiss it by default.
        return createYesNoDialog(context, titleId, messageId, yes, null);
    }

    public static AlertDialog createYesNoDialog(Context context, int titleId, int messageId,
                                                DialogInterface.OnClickListener yes,
                                                DialogInterface.OnClickListener no) {
        return createYesNoDialog(
                context,
                context.getString(titleId),
                context.getString(messageId),
                yes,
                no);
    }

    public static AlertDialog createYesNoDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener yes) {
        return createYesNoDialog(context, title, message, yes, null);
    }

    public static AlertDialog createYesNoDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener yes,
                                                DialogInterface.OnClickListener no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Button labels come from string resources, so they follow the app's translations.
        builder.setPositiveButton(context.getString(R.string.button_yes), yes);
        builder.setNegativeButton(context.getString(R.string.button_no), no);
        return builder.create();
    }

    public static AlertDialog createListDialog(List<String> items, DialogInterface.OnClickListener listener, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The listener receives the tapped item's position in the list as its which argument.
        builder.setItems(items.toArray(new CharSequence[items.size()]), listener);
        return builder.create();
    }

    public static AlertDialog createInfoDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Uses the dialog_ok label, while createAcknowledgeDialog uses button_ok; the two dialogs
        // are otherwise built the same way.
        builder.setPositiveButton(context.getString(R.string.dialog_ok), (dialog, which) -> dialog.dismiss());
        return builder.create();
    }

    public static AlertDialog createAcknowledgeDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.button_ok), (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
