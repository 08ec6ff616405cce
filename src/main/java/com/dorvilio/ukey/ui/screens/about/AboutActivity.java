/*
 * Screen that shows the app version, the server address and the server version, with links to the
 * company site and a developer email. onCreate binds the views, then asks the presenter to load
 * local info and start the server version check. The presenter answers through the AboutView
 * methods here. Clicks arrive through the binding at onCompanyClick and writeToDeveloper, which
 * hand off to the presenter.
 */
package com.dorvilio.ukey.ui.screens.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;

public class AboutActivity
        extends BaseMvpActivity<AboutView, AboutPresenter>
        implements AboutView {

    Toolbar toolbar;

    TextView version;

    TextView serverVersion;

    TextView serverUrl;

    ProgressBar serverVersionProgressBar;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Binding must come before setupToolbar and the presenter calls, since both use the bound
        // fields.
        ButterKnife.bind(this);

        setupToolbar();

        getPresenter().loadAppInfo();
        getPresenter().checkServerVersion();
    }

    private void setupToolbar() {
        setupToolbar(toolbar, getString(R.string.about_title));
    }

    @NonNull
    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void showAppVersion(String appVersion) {
        version.setText(appVersion);
    }

    @Override
    public void showServerUrl(String serverUrl) {
        this.serverUrl.setText(serverUrl);
    }

    @Override
    public void openUrl(Uri parse) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, parse);
        startActivity(emailIntent);
    }

    @Override
    public void sendEmail(Intent intent) {
        startActivity(Intent.createChooser(intent, getString(R.string.label_send_on_email)));
    }

    @Override
    public void showServerVersion(String serverVersion) {
        // Lowercases whatever arrives, including the server-unavailable label, so "V2.1" shows as
        // "v2.1"; a null value would throw.
        this.serverVersion.setText(serverVersion.toLowerCase());
    }

    @Override
    public void setServerVersionLoading(boolean progress) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        this.serverVersionProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    void onCompanyClick() {
        getPresenter().openWebsite();
    }

    void writeToDeveloper() {
        getPresenter().sendEmailToDeveloper();
    }
}
