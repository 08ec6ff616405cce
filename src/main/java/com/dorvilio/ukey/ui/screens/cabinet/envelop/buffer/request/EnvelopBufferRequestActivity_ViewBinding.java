/*
 * ButterKnife binding for EnvelopBufferRequestActivity. The constructor finds each required view
 * in source, stores it in the activity's fields, and wires the envelop button to
 * onEnvelopButtonClick. unbind reverses this by nulling the fields and the click listener, and it
 * can run only once.
 */
package com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.request.CertificateView;
import com.dorvilio.ukey.ui.views.request.RequestBuffersView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;

public class EnvelopBufferRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EnvelopBufferRequestActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View envelopButtonView;

  public EnvelopBufferRequestActivity_ViewBinding(final EnvelopBufferRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.requestInitiatorView = Utils.findRequiredViewAsType(source, R.id.requestInitiatorView, "field 'requestInitiatorView'", RequestInitiatorView.class);
    target.requestBuffersView = Utils.findRequiredViewAsType(source, R.id.requestBuffersView, "field 'requestBuffersView'", RequestBuffersView.class);
    target.signDataParameterSwitch = Utils.findRequiredViewAsType(source, R.id.signDataParameterSwitch, "field 'signDataParameterSwitch'", SwitchCompat.class);
    target.addTimestampSignatureParameterSwitch = Utils.findRequiredViewAsType(source, R.id.addTimestampSignatureParameterSwitch, "field 'addTimestampSignatureParameterSwitch'", SwitchCompat.class);
    target.requestWrapper = Utils.findRequiredViewAsType(source, R.id.requestWrapper, "field 'requestWrapper'", LinearLayout.class);
    target.recipientCertificateView = Utils.findRequiredViewAsType(source, R.id.recipientCertificateView, "field 'recipientCertificateView'", CertificateView.class);
    // The button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.envelopButton, "method 'onEnvelopButtonClick'");
    envelopButtonView = view;
    // A debouncing listener drops clicks that arrive too close together, so a quick double tap
    // calls onEnvelopButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEnvelopButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnvelopBufferRequestActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loader = null;
    target.rootLayout = null;
    target.requestInitiatorView = null;
    target.requestBuffersView = null;
    target.signDataParameterSwitch = null;
    target.addTimestampSignatureParameterSwitch = null;
    target.requestWrapper = null;
    target.recipientCertificateView = null;

    // Removing the listener drops the anonymous listener's reference to the old activity.
    envelopButtonView.setOnClickListener(null);
    envelopButtonView = null;
  }
}
