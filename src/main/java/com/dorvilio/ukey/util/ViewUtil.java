/*
 * Static view helpers for Android UI code. They cover unit conversion, loading, tinting and
 * rasterising drawables, coloring the status bar and toolbar, hiding the keyboard, changing
 * backgrounds while keeping padding, a short vibration, scrolling, and loader colors. Several
 * methods branch on Build.VERSION.SDK_INT, so older devices either take a compat path or skip the
 * call. Loading the class first turns on AppCompat's support for vector drawables from resources,
 * so that setting is in effect before any of these methods runs.
 */
package com.dorvilio.ukey.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.dorvilio.ukey.R;

import java.util.Objects;

public class ViewUtil {

    static {
        // Runs once, when the class is first used; the flag is global to AppCompat, so it affects
        // the whole app and not only this class.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a context's: with density 2.75, 16 dp gives
        // round(44.0) = 44 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Objects.requireNonNull(drawable);

        // Before Lollipop the drawable is wrapped through DrawableCompat and mutated, so its state
        // is no longer shared with other drawables loaded from the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // The drawable needs a positive intrinsic width and height, because Bitmap.createBitmap
        // rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static Drawable tintDrawable(int resId, int colorRes, Context context) {
        Drawable drawable = getDrawable(resId, context);

        // Mutating the wrapped drawable keeps the tint off other drawables loaded from the same
        // resource.
        Drawable tintedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tintedDrawable, colorRes);

        return tintedDrawable;
    }

    public static Drawable getDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void setStatusBarColor(int color, Activity activity) {
        // Status bar coloring needs the Lollipop window API, so older versions return without any
        // change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        Window window = activity.getWindow();

        // Translucent status must be cleared and the flag for drawing system bar backgrounds set,
        // or the window does not paint the status bar in the given color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }


    public static void hideKeyboardForActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        // The decor view's token identifies the activity's window, so the keyboard closes
        // whichever view has focus.
        View focus = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void setToolbarColor(Toolbar toolbar, int color) {
        if (toolbar == null)
            return;

        toolbar.setBackgroundColor(color);
    }

    public static void hideKeyboardForView(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own, so the
     * four values are read first and put back afterwards.
     */
    public static void setBackgroundKeepPadding(View view, int drawableId) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        view.setBackgroundResource(drawableId);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Tints the view's background with the given color resource
     */
    public static void setBackgroundTintResource(View view, int colorId, Context context) {
        setBackgroundTint(view, ContextCompat.getColor(context, colorId));
    }

    /**
     * Tints the view's background with the given color
     */
    public static void setBackgroundTint(View view, int color) {
        // The view must already have a background. Wrapping and mutating gives this view its own
        // tinted state, so other views sharing the same drawable keep their color.
        Drawable drawable = view.getBackground();
        Drawable originalDrawable = drawable;

        drawable = DrawableCompat.wrap(originalDrawable).mutate();

        DrawableCompat.setTint(drawable, color);
        view.setBackgroundDrawable(drawable);
    }

    public static void vibrate(Context context){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long duration = 500;

        if(vibrator != null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // The duration is 500 ms on every API level.
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            }else{
                // VibrationEffect exists only from API 26, so older versions use the plain
                // duration overload.
                vibrator.vibrate(duration);
            }
        }
    }

    public static void scrollToView(ScrollView scrollView, View view) {
        // Posting delays the scroll until queued layout work has run, so getTop gives the laid-out
        // position; getTop is measured from the view's parent, so the target lines up when that
        // parent is the scroll view's content.
        scrollView.post(() -> scrollView.scrollTo(0, view.getTop()));
    }

    public static int[] getLoaderColors(Context context) {
        // Returns the integer array resource named loader exactly as it is defined in resources.
        return context.getResources().getIntArray(R.array.loader);
    }
}
