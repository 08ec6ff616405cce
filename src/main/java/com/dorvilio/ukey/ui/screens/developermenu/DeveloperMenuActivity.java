/*
 * Developer screen with one button that asks DeveloperMenuPresenter to export the database. The
 * presenter shows a progress dialog while it works, then a toast with the stored file path when
 * done.
 */
package com.dorvilio.ukey.ui.screens.developermenu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.DialogFactory;

public class DeveloperMenuActivity extends BaseMvpActivity<DeveloperMenuView, DeveloperMenuPresenter> implements DeveloperMenuView {

    Toolbar toolbar;

    Button getDatabaseFileButton;

    CoordinatorLayout rootLayout;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developers_menu);

        ButterKnife.bind(this);

        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed along with the activity.
        dismissProgress();
    }

    /**
     * The view binding wires this up as the button's click handler; ids other than the export
     * button are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getDatabaseFileButton:
                getPresenter().generateDatabaseFile();
                break;
            default:
                break;
        }
    }

    @Override
    public DeveloperMenuPresenter createPresenter() {
        return new DeveloperMenuPresenter();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // Each call with true builds a new dialog, and progressDialog keeps only the latest
            // one.
            progressDialog = DialogFactory.createProgressDialog(this, null, getString(R.string.label_loading));
            progressDialog.show();
        } else {
            dismissProgress();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void dismissProgress() {
        // progressDialog is null until the first showLoading(true), so dismissing before any load
        // does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setupToolbar() {
        setupToolbar(toolbar, getString(R.string.dev_menu_title));
    }
}
