/*
 * Base for Mosby MVP activities that implements the shared screen view contract: short toasts for
 * strings or string resources, one no-connection dialog that is found or added by tag, and a
 * toolbar whose home arrow finishes the activity. Icepick restores annotated fields in onCreate
 * and saves them in onSaveInstanceState. The dialogManager dismisses its dialogs when the activity
 * is destroyed.
 */
package com.dorvilio.ukey.ui.screens.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.dorvilio.ukey.common.util.DialogManager;
import com.dorvilio.ukey.ui.dialogs.info.noconnection.NoConnectionDialogFragment;

import icepick.Icepick;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> implements BaseScreenMvpView {
    /**
     * Created with the activity; onDestroy calls dismissAll on it, so the dialogs it tracks do not
     * outlive the screen.
     */
    protected DialogManager dialogManager = new DialogManager();

    @Override
    public void showToastResource(final int stringId) {
        showMessage(getString(stringId));
    }

    protected void setupToolbarResource(Toolbar toolbar, int titleId) {
        setupToolbar(toolbar, getString(titleId));
    }

    protected void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // The action bar is read back after setSupportActionBar. When it is present, the up arrow
        // is enabled, and its taps reach onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showMessageResource(int stringId) {
        showToast(getString(stringId));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoConnectionDialog() {
        // Look for active dialog in fragment manager
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(NoConnectionDialogFragment.getDialogTag());
        // If active dialog not found - show new one
        if (dialog == null) {
            // Show new dialog
            NoConnectionDialogFragment noConnectionDialogFragment = NoConnectionDialogFragment.newInstance();
            // Adding under the shared tag lets the lookup above find this dialog on later calls,
            // so repeated calls while it is shown add no second copy.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(noConnectionDialogFragment, NoConnectionDialogFragment.getDialogTag());
            ft.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; Icepick writes back the fields it stored in
        // onSaveInstanceState.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dialogManager.dismissAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, shown by setupToolbar, finishes the activity; the item still goes to
        // super, and super's result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);

        super.onSaveInstanceState(outState);
    }

    public boolean isActive() {
        // False once finish has been called or once the activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }
}
