package com.dorvilio.ukey.lib.adapter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvilio.ukey.lib.adapter.R;

public class NoUKeyApplicationActivity extends AppCompatActivity {

    private final int layoutResId = R.layout.activity_no_ukey_application;

    private Toolbar toolbar;
    private Button installButton;
    private TextView copyrightView;

    /**
     * Depends on the toolbar field that bindViews has just set. The title is blanked so that only
     * the up arrow shows.
     */
    private void setupToolbar() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        installButton = (Button) findViewById(R.id.installButton);
        copyrightView = (TextView) findViewById(R.id.copyright);

        // Called only after findViewById, because setupToolbar reads the toolbar field.
        setupToolbar();

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://play.google.com/store/apps/details?id=com.example.signapp");
            }
        });

        copyrightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("http://vendor.example");
            }
        });
    }

    private void openUrl(String url) {
        // ACTION_VIEW lets the system choose a browser or store app for the given address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews, otherwise findViewById returns null and the
        // listeners cannot be attached.
        setContentView(layoutResId);
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and closes this
        // screen; the superclass still receives every item.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
