/*
 * Hosts the screen for adding a key from a file: it lays out a toolbar, a fragment frame, a key
 * name and a key icon, and puts the common-parameters fragment into the frame on first creation.
 * Back presses go to the current fragment when it implements BackPressedCallback. On creation the
 * presenter decides whether the help dialog opens by itself, and an automatic opening calls back
 * into the presenter to clear that stored flag. The help menu item opens the same dialog without
 * touching the flag.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.info.addkey.AddKeyInfoDialogFragment;
import com.dorvilio.ukey.ui.screens.base.ActivityWithToolbar;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.ui.screens.base.callbacks.BackPressedCallback;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common.KeyFileCommonParametersFragment;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.Log;

public class AddKeyActivity extends BaseMvpActivity<AddKeyView, AddKeyPresenter> implements ActivityWithToolbar,
        AddKeyView {

    Toolbar toolbar;

    FrameLayout frame;

    KeyIconView keyIcon;

    TextView keyName;

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddKeyActivity.class);
    }

    private void addCommonParametersFragment() {
        replaceFragment(KeyFileCommonParametersFragment.newInstance(),
                KeyFileCommonParametersFragment.class.getName());
    }

    private void setupToolbar() {
        setupToolbar(toolbar, getString(R.string.label_add_key_file));
        setBackButtonVisible(true);
    }

    /**
     * Swaps in the given fragment only when the frame is empty or holds a fragment of a different
     * class. Asking for the class already shown keeps the existing instance and drops the new one.
     * The commit allows state loss, so it does not throw when called after the activity state was
     * saved.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(frame.getId());
        if (currentFragment == null || !currentFragment.getClass().getName().equals(fragment.getClass().getName())) {
            Log.logVerbose("Fragment changed on " + fragment.getClass().getName() + "with tag " + tag);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public AddKeyPresenter createPresenter() {
        return new AddKeyPresenter();
    }

    @Override
    public void onBackPressed() {
        // When the fragment handles back itself, the activity's default back handling is skipped
        // entirely, so the fragment decides whether the screen closes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment instanceof BackPressedCallback) {
            ((BackPressedCallback) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_key);
        // Binding must come before setupToolbar, which reads the toolbar field.
        ButterKnife.bind(this);
        setupToolbar();
        // After recreation the fragment manager restores the previous fragment into the frame, so
        // the initial fragment is added only when the frame is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            addCommonParametersFragment();
        }
        presenter.showInfoIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_file_key_menu, menu);
        // Returning true makes the inflated menu, with its help item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            showInfoDialog(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showInfoDialog(boolean showFromMenu) {
        AddKeyInfoDialogFragment.newInstance().show(getSupportFragmentManager(), AddKeyInfoDialogFragment.getDialogTag());
        // an automatically shown dialog is not shown again
        if (!showFromMenu) {
            presenter.clearConfigFlag();
        }
    }

    /**
     * Shows or hides the whole support action bar, and does nothing when the activity has none.
     */
    public void setBackButtonVisible(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Keeps the text label and the icon view showing the same name.
     */
    public void setKeyName(String name) {
        keyName.setText(name);
        keyIcon.setKeyName(name);
    }
}
