/*
 * Links SignBufferDataActivity's four view fields and its sign handler to the inflated layout, and
 * undoes that link. A lookup fails at once when an id is missing or the view has the wrong type.
 * The sign button gets a debouncing listener that passes the tapped view on to sign. unbind clears
 * the fields and the listener and may run only once.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.manual;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.signatureparams.SignatureParametersView;

public class SignBufferDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private SignBufferDataActivity target;

  private View signButtonView;

  public SignBufferDataActivity_ViewBinding(final SignBufferDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToSign = Utils.findRequiredViewAsType(source, R.id.textToSign, "field 'textToSign'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.signatureParametersView = Utils.findRequiredViewAsType(source, R.id.signatureParametersView, "field 'signatureParametersView'", SignatureParametersView.class);
    view = Utils.findRequiredView(source, R.id.signButton, "method 'sign'");
    signButtonView = view;
    // A burst of taps on the sign button collapses into a single sign call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignBufferDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToSign = null;
    target.rootLayout = null;
    target.signatureParametersView = null;

    signButtonView.setOnClickListener(null);
    signButtonView = null;
  }
}
