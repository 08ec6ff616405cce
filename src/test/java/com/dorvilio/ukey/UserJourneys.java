/*
 * Reproduces steps through the account area as the user takes them, built on AppTestCase's app(),
 * waitUntil(), nextStarted() and launch(). openCabinet() yields the CabinetActivity whose menu
 * openSettings() clicks. The returned SettingsActivity is what clickPreference() scrolls and taps.
 * Starts are read from the shadow application: nextStarted() for activities, the recorded service
 * starts for startedService(). The class holds no state; every step reads the app as it stands at
 * that moment.
 */
package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroupAdapter;
import android.support.v7.widget.RecyclerView;

import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;


/**
 * Steps of the account area as the user takes them: the cabinet, its menu, the settings list.
 */
public final class UserJourneys {

    /**
     * Static helpers only; never instantiated.
     */
    private UserJourneys() {
    }

    /** The cabinet of the signed-in user, as the start reaches it. */
    public static ActivityController<CabinetActivity> openCabinet() {
        // setup() drives the activity through create, start and resume, so the cabinet is on
        // screen as after a normal start.
        ActivityController<CabinetActivity> cabinet =
                Robolectric.buildActivity(CabinetActivity.class, CabinetActivity.createIntent(AppTestCase.app())).setup();
        // The wait ends once the support action bar exists, which is the point the label ties to
        // the profile being shown.
        AppTestCase.waitUntil("the cabinet's profile", () -> cabinet.get().getSupportActionBar() != null);
        return cabinet;
    }

    /** Settings, opened from the cabinet's menu. */
    public static SettingsActivity openSettings(CabinetActivity cabinet) {
        // Clicking the menu item only records the start intent under Robolectric; the activity is
        // launched by hand below.
        shadowOf(cabinet).clickMenuItem(R.id.action_settings);
        Intent intent = AppTestCase.nextStarted();
        // Fails here if the settings item opens any screen other than SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return AppTestCase.launch(SettingsActivity.class, intent);
    }

    /** Scrolls the settings list to the row whose title is the string and taps it. */
    public static void clickPreference(SettingsActivity settings, int titleRes) {
        String title = settings.getString(titleRes);
        // The settings list is the preference fragment placed in R.id.frame; a different fragment
        // there would fail this cast.
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.frame);
        RecyclerView list = fragment.getListView();
        PreferenceGroupAdapter rows = (PreferenceGroupAdapter) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // String.valueOf turns a null title into "null" rather than throwing, so rows without
            // a title are skipped.
            if (title.contentEquals(String.valueOf(rows.getItem(i).getTitle()))) {
                // RecyclerView binds only the rows near the visible window, so a far row has no
                // view holder until the list scrolls to it and lays out.
                list.scrollToPosition(i);
                // A final copy of i for the lambda, which cannot capture the changing loop
                // variable.
                int position = i;
                AppTestCase.waitUntil("the row on screen", () -> list.findViewHolderForAdapterPosition(position) != null);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                AppTestCase.waitUntil("the click to be handled", () -> true);
                return;
            }
        }
        // Reached only when no row's title equals the string.
        throw new AssertionError("no settings row " + title);
    }

    /** The last service intent the app started for the class. */
    public static Intent startedService(Class<?> service) {
        // Every service start the app has made so far, in order.
        List<Intent> started = shadowOf(AppTestCase.app()).getAllStartedServices();
        Intent found = null;
        for (Intent intent : started) {
            // Starts with no component are skipped, and a later match replaces an earlier one, so
            // the most recent start of the class is returned.
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        // Fails with the class's simple name if the app never started that service.
        assertNotNull("no start of " + service.getSimpleName(), found);
        return found;
    }

}
