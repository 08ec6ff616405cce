/*
 * Binds the signing activity's views by id and connects the sign button to onSignButtonClick. The
 * constructor fills the activity's view fields from the given root view. unbind clears those
 * fields and the button listener, and may be called only once per binding.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.request.RequestBuffersView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;

public class SignBufferRequestActivity_ViewBinding implements Unbinder {
  private SignBufferRequestActivity target;

  private View signButton;

  public SignBufferRequestActivity_ViewBinding(final SignBufferRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type, so the layout and the field types must stay in step.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.requestSignWrapper = Utils.findRequiredViewAsType(source, R.id.requestSignWrapper, "field 'requestSignWrapper'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.signatureParametersView = Utils.findRequiredViewAsType(source, R.id.signatureParametersView, "field 'signatureParametersView'", SignatureParametersView.class);
    target.requestInitiatorView = Utils.findRequiredViewAsType(source, R.id.requestInitiator, "field 'requestInitiatorView'", RequestInitiatorView.class);
    target.requestBuffersView = Utils.findRequiredViewAsType(source, R.id.requestBuffersView, "field 'requestBuffersView'", RequestBuffersView.class);
    view = Utils.findRequiredView(source, R.id.signButton, "method 'onSignButtonClick'");
    signButton = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not start two signing runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null first, so a second unbind reaches the IllegalStateException check
    // instead of clearing the fields again.
    SignBufferRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.requestSignWrapper = null;
    target.toolbar = null;
    target.loader = null;
    target.signatureParametersView = null;
    target.requestInitiatorView = null;
    target.requestBuffersView = null;

    // The click listener is removed so the button no longer holds a reference to the activity
    // through the anonymous listener.
    signButton.setOnClickListener(null);
    signButton = null;
  }
}
