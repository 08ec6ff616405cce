/*
 * Robolectric tests of the signed-in cabinet: each test signs in, launches CabinetActivity with
 * storage granted, and waits for the toolbar subtitle to show the user's name. The first test also
 * walks the three tabs, checks the fragment behind each one, and clicks the menu entries to check
 * the screen each one starts. The second test goes offline before launching, so the name can only
 * come from what was stored locally at sign-in.
 */
package com.dorvilio.ukey.ui.screens.cabinet.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.history.HistoryFragment;
import com.dorvilio.ukey.ui.screens.cabinet.home.HomeFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.keys.KeysFragment;
import com.dorvilio.ukey.ui.screens.cabinet.profile.ProfileActivity;
import com.dorvilio.ukey.ui.screens.cabinet.profile.tariff.SelectTariffActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The signed-in user's cabinet: the user's name, the Home, Keys and History tabs and the menu's entries. */
public class CabinetActivityTest extends AccountTestCase {

    /**
     * The subtitle both tests wait for once the profile has loaded.
     */
    private static final String NAME = "Тарас Шевченко";

    private static CabinetActivity cabinet() {
        // Storage is granted before launch, so the cabinet starts without a permission request;
        // callers must already have signed in.
        grantStorage();
        return launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
    }

    private static CharSequence subtitle(CabinetActivity cabinet) {
        return ((Toolbar) cabinet.findViewById(R.id.toolbar)).getSubtitle();
    }

    @Test
    public void theCabinetShowsTheUserItsTabsAndLeadsToEachEntry() {
        signIn();
        CabinetActivity cabinet = cabinet();
        // The subtitle may still be null while loading; String.valueOf turns it into "null", so
        // the check fails and waitUntil polls again instead of throwing.
        waitUntil("the user's name", () -> NAME.equals(String.valueOf(subtitle(cabinet))));

        TabLayout tabs = cabinet.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The titles are compared in tab order with the app's own strings, so the assertion does
        // not depend on the locale's text.
        assertEquals(Arrays.asList(cabinet.getString(R.string.cabinet_tab_home), cabinet.getString(R.string.cabinet_tab_keys),
                cabinet.getString(R.string.cabinet_tab_history)), titles);
        ViewPager pager = cabinet.findViewById(R.id.viewPager);
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // The condition is always true, so this wait cannot time out; it only gives the tab
            // switch a turn before the fragment lookup below.
            waitUntil("the tab's page", () -> true);
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // this finds the fragment at position i; page is null and the next line throws if the
            // pager uses another adapter.
            Fragment page = cabinet.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            pages.add(page.getClass());
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(Arrays.asList(HomeFragment.class, KeysFragment.class, HistoryFragment.class), pages);

        // Parallel arrays: index i pairs a menu item with the activity it must start, e.g. index 2
        // pairs action_tariffs with SelectTariffActivity.
        int[] entries = {R.id.action_sign_buffer, R.id.action_profile, R.id.action_tariffs, R.id.action_settings};
        Class<?>[] screens = {SignBufferDataActivity.class, ProfileActivity.class, SelectTariffActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            shadowOf(cabinet).clickMenuItem(entries[i]);
            // Each click records one started intent and nextStarted takes the next one, so the
            // entries are checked in the same order they are clicked.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void withoutConnectionTheStoredProfileNamesTheUser() {
        signIn();
        // The connection is cut before the cabinet starts, so any name it shows cannot come from a
        // fresh server reply.
        goOffline();
        CabinetActivity cabinet = cabinet();
        waitUntil("the user's name", () -> NAME.equals(String.valueOf(subtitle(cabinet))));
    }
}
