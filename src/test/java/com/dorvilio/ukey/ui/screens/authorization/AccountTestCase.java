package com.dorvilio.ukey.ui.screens.authorization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.info.noconnection.NoConnectionDialogFragment;

/** Account screens as the user works them: type, read a snackbar, follow the next screen, lose the network. */
public abstract class AccountTestCase extends AppTestCase {

    protected static void type(Activity screen, int editTextId, String text) {
        ((EditText) screen.findViewById(editTextId)).setText(text);
    }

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

    /** Waits for the next screen the app starts, which must be of the type: nothing else may start in between. */
    protected static Intent next(Class<? extends Activity> type) {
        waitUntil(type.getSimpleName() + " to start", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void waitForNoConnectionDialog(FragmentActivity screen) {
        waitUntil("the no-connection dialog", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(NoConnectionDialogFragment.getDialogTag()) != null);
    }

    /** The device reports no network from now on (in this test). */
    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
