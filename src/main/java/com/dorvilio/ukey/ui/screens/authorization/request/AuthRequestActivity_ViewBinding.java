/*
 * Connects AuthRequestActivity's annotated fields and click handler to views found in the source
 * view. The constructor looks up each required view by id and routes clicks on cancel and approve
 * to onButtonClick, and unbind undoes all of it. A lookup fails if a view is missing or has
 * another type, and unbind may run only once.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class AuthRequestActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the same activity; it becomes null after unbinding, which marks the
     * binding as cleared.
     */
    private AuthRequestActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View cancelView;
    private View approveView;

    public AuthRequestActivity_ViewBinding(final AuthRequestActivity target, View source) {
        this.target = target;

        View view;
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
        target.authRequestWrapper = Utils.findRequiredViewAsType(source, R.id.authRequestWrapper, "field 'authRequestWrapper'", LinearLayout.class);
        target.portalLogo = Utils.findRequiredViewAsType(source, R.id.portalLogo, "field 'portalLogo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onButtonClick'");
        cancelView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap calls onButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.approve, "method 'onButtonClick'");
        approveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AuthRequestActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loader = null;
        target.authRequestWrapper = null;
        target.portalLogo = null;
        target.title = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        approveView.setOnClickListener(null);
        approveView = null;
    }
}
