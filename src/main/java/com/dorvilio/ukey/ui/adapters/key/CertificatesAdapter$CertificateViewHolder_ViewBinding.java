/*
 * Puts the single CertificateView of a certificate row into
 * CertificatesAdapter.CertificateViewHolder and clears it on unbind. ButterKnife.bind finds this
 * class by the holder's binary name plus "_ViewBinding".
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.request.CertificateView;

public class CertificatesAdapter$CertificateViewHolder_ViewBinding implements Unbinder {
  private CertificatesAdapter.CertificateViewHolder target;

  public CertificatesAdapter$CertificateViewHolder_ViewBinding(
      CertificatesAdapter.CertificateViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks R.id.certificateView or that view is not a
    // CertificateView.
    target.certificateView = Utils.findRequiredViewAsType(source, R.id.certificateView, "field 'certificateView'", CertificateView.class);
  }

  @Override
  public void unbind() {
    CertificatesAdapter.CertificateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateView = null;
  }
}
