/*
 * Hosts the settings screen. onCreate inflates the layout, binds the toolbar, sets its title, and
 * places a PreferencesFragment into the frame container. Binding has to come first, because
 * setupToolbar reads the bound toolbar field.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.preferences.PreferencesFragment;

public class SettingsActivity extends BaseMvpActivity<SettingsView, SettingsPresenter> implements SettingsView
{
    Toolbar toolbar;

    public static Intent createIntent(Activity activity)
    {
        return new Intent(activity, SettingsActivity.class);
    }

    private void setupFragment()
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.frame, new PreferencesFragment());

        // commitAllowingStateLoss lets the commit go through even after state has been saved. Each
        // onCreate, including one after recreation, replaces the frame content with a new fragment
        // instance.
        transaction.commitAllowingStateLoss();
    }

    private void setupToolbar()
    {
        setupToolbar(toolbar, getString(R.string.settings_title));
    }

    @Override
    public SettingsPresenter createPresenter()
    {
        return new SettingsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setupToolbar();
        setupFragment();
    }
}
