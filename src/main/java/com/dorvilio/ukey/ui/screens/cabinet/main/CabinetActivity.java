/*
 * Shows the cabinet as a tabbed pager with a toolbar menu, and relays the profile and instruction
 * results from CabinetPresenter. onCreate sets up the toolbar and tabs before asking the presenter
 * to load the profile and check the instruction; the presenter answers through showProfile and
 * showInstruction. CabinetPagerAdapter builds one fragment per CabinetTabPage value and remembers
 * the live instances, so the page-change listener can ask the newly selected page to refresh.
 */
package com.dorvilio.ukey.ui.screens.cabinet.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.CabinetTabPage;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.dialogs.info.addkey.AddKeyInfoDialogFragment;
import com.dorvilio.ukey.ui.dialogs.info.serverunavailable.ServerUnavailableDialogFragment;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.base.callbacks.RefreshDataCallback;
import com.dorvilio.ukey.ui.screens.cabinet.history.HistoryFragment;
import com.dorvilio.ukey.ui.screens.cabinet.home.HomeFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.keys.KeysFragment;
import com.dorvilio.ukey.ui.screens.cabinet.profile.ProfileActivity;
import com.dorvilio.ukey.ui.screens.cabinet.profile.tariff.SelectTariffActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.SettingsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual.SignBufferDataActivity;

/**
 * The cabinet: the Home, Keys and History tabs of CabinetTabPage, plus the menu entries to the
 * profile, tariffs, signing a buffer by hand and settings.
 */
public class CabinetActivity extends BaseMvpActivity<CabinetView, CabinetPresenter> implements CabinetView {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Kept as a field so the page-change listener can read the cached fragments.
     */
    private CabinetPagerAdapter pagerAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, CabinetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.application_name);
        setSupportActionBar(toolbar);

        setupTabs();

        // The presenter calls come after setupTabs, so the views they update are already in place.
        getPresenter().loadProfile();
        getPresenter().checkInstruction();
    }

    private void setupTabs() {
        pagerAdapter = new CabinetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab reloads its data.
                Fragment page = pagerAdapter.getPage(position);
                // getPage returns null for a position not yet instantiated, and null fails
                // instanceof, so no refresh is asked for. The page shown at start fires no
                // onPageSelected, so it gets no call from here.
                if (page instanceof RefreshDataCallback) {
                    ((RefreshDataCallback) page).refreshData();
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Settings returns here with CLEAR_TOP | SINGLE_TOP after asking for the instruction again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was created with.
        setIntent(intent);

        // The pager returns to the first tab through HOME's ordinal, which relies on positions
        // following CabinetTabPage order in fromIndex.
        viewPager.setCurrentItem(CabinetTabPage.HOME.ordinal());
        getPresenter().checkInstruction();
    }

    @Override
    public CabinetPresenter createPresenter() {
        return new CabinetPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cabinet_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sign_buffer:
                startActivity(SignBufferDataActivity.createIntent(this));
                return true;
            case R.id.action_profile:
                startActivity(ProfileActivity.createIntent(this));
                return true;
            case R.id.action_tariffs:
                startActivity(SelectTariffActivity.createIntent(this));
                return true;
            case R.id.action_settings:
                startActivity(SettingsActivity.createIntent(this));
                return true;
            default:
                // Items not listed here are left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showProfile(Profile profile) {
        // profile is used without a null check, so the presenter must pass a loaded profile.
        toolbar.setSubtitle(profile.getFullName());
    }

    @Override
    public void showInstruction() {
        // The tag lookup keeps a second instruction dialog from stacking on the first. This
        // matters, for example, when onNewIntent runs checkInstruction while one is still open, or
        // after a rotation has restored it.
        if (getSupportFragmentManager().findFragmentByTag(AddKeyInfoDialogFragment.getDialogTag()) == null) {
            AddKeyInfoDialogFragment.newInstance().show(getSupportFragmentManager(), AddKeyInfoDialogFragment.getDialogTag());
        }
    }

    /**
     * Called by the tabs when the server does not answer; one dialog at a time.
     */
    public void showServerUnavailableDialog() {
        // The check uses the dialog class's static isShown rather than a tag lookup in this
        // activity's fragment manager.
        if (!ServerUnavailableDialogFragment.isShown()) {
            ServerUnavailableDialogFragment.newInstance().show(getSupportFragmentManager(),
                    ServerUnavailableDialogFragment.getDialogTag());
        }
    }

    /**
     * Pages in CabinetTabPage order; keeps the fragments it hands out so the selected one can be
     * asked to refresh.
     */
    private class CabinetPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array is sized by the number of CabinetTabPage values, which also sets getCount. For
         * example, three values give three tabs and a three-slot cache.
         */
        private final Fragment[] pages = new Fragment[CabinetTabPage.values().length];

        CabinetPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions that fromIndex maps to HOME, or to any value not listed, fall back to a
            // HomeFragment.
            switch (CabinetTabPage.fromIndex(position)) {
                case KEY:
                    return new KeysFragment();
                case HISTORY:
                    return new HistoryFragment();
                case HOME:
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cache is filled here rather than in getItem. After the activity is recreated,
            // the fragment manager hands back the restored fragment without calling getItem, and
            // only this method sees that instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            return fragment;
        }

        Fragment getPage(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same mapping as getItem, with HOME as the fallback.
            switch (CabinetTabPage.fromIndex(position)) {
                case KEY:
                    return getString(R.string.cabinet_tab_keys);
                case HISTORY:
                    return getString(R.string.cabinet_tab_history);
                case HOME:
                default:
                    return getString(R.string.cabinet_tab_home);
            }
        }
    }
}
