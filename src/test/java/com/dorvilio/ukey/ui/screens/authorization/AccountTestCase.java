package com.dorvilio.ukey.ui.screens.authorization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;

/** Account screens as the user works them: tap, read a snackbar (typing, the next screen and going offline are AppTestCase's). */
public abstract class AccountTestCase extends AppTestCase {

    /** Taps the view; the main looper then runs what the tap posted (ButterKnife takes the next tap only after that). */
    protected static void click(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar the screen shows, once it is shown. */
    protected static String snackbar(Activity screen) {
        waitUntil("a snackbar", () -> screen.findViewById(R.id.snackbar_text) != null
                && screen.findViewById(R.id.snackbar_text).isShown());
        return ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString();
    }
}
