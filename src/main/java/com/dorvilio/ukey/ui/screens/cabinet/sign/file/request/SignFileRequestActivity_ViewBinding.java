/*
 * Wires SignFileRequestActivity to its layout. The constructor finds each required view by ID and
 * stores it in the activity's fields. It also attaches click listeners that forward taps on the
 * sign and retry buttons to onSignButtonClick and onRetryFilesLoadingClick. The two button views
 * are kept here so unbind can remove their listeners, and unbind then clears every field it set,
 * leaving the activity with no references to its views.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;

public class SignFileRequestActivity_ViewBinding implements Unbinder {
    private SignFileRequestActivity activity;

    /**
     * The button views are held only so unbind can detach the listeners set on them.
     */
    private View signButton;

    private View retryButton;

    public SignFileRequestActivity_ViewBinding(SignFileRequestActivity target, View source) {
        this.activity = target;

        // Each lookup throws when the ID is missing or the view has another type, so the layout
        // must contain all these views. keySelector is not set here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.signatureParametersView = Utils.findRequiredViewAsType(source, R.id.signatureParametersView, "field 'signatureParametersView'", SignatureParametersView.class);
        target.requestSignWrapper = Utils.findRequiredViewAsType(source, R.id.requestSignWrapper, "field 'requestSignWrapper'", LinearLayout.class);
        target.fileLoadingMessage = Utils.findRequiredViewAsType(source, R.id.fileLoadingMessage, "field 'fileLoadingMessage'", TextView.class);
        target.fileLoadingWrapper = Utils.findRequiredViewAsType(source, R.id.fileLoadingWrapper, "field 'fileLoadingWrapper'", LinearLayout.class);
        target.filesRecyclerView = Utils.findRequiredViewAsType(source, R.id.filesRecyclerView, "field 'filesRecyclerView'", RecyclerView.class);
        target.fileLoadingErrorWrapper = Utils.findRequiredViewAsType(source, R.id.fileLoadingErrorWrapper, "field 'fileLoadingErrorWrapper'", LinearLayout.class);
        target.requestInitiatorView = Utils.findRequiredViewAsType(source, R.id.requestInitiatorView, "field 'requestInitiatorView'", RequestInitiatorView.class);
        this.signButton = Utils.findRequiredView(source, R.id.signButton, "method 'onSignButtonClick'");

        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not call onSignButtonClick twice.
        this.signButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignButtonClick();
            }
        });
        this.retryButton = Utils.findRequiredView(source, R.id.retryFileLoadingButton, "method 'onRetryFilesLoadingClick'");

        this.retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryFilesLoadingClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignFileRequestActivity target = this.activity;
        // unbind may run only once; the first call sets activity to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.loader = null;
        target.rootLayout = null;
        target.signatureParametersView = null;
        target.requestSignWrapper = null;
        target.fileLoadingMessage = null;
        target.fileLoadingWrapper = null;
        target.filesRecyclerView = null;
        target.fileLoadingErrorWrapper = null;
        target.requestInitiatorView = null;

        // The listeners capture target, so they are removed to stop the buttons from keeping the
        // activity reachable.
        signButton.setOnClickListener(null);
        this.signButton = null;

        retryButton.setOnClickListener(null);
        this.retryButton = null;
    }
}
