/*
 * Binds the views of a signature row to SignaturesAdapter.SignDetailsViewHolder. The constructor,
 * reached through ButterKnife.bind in the holder, finds each view by id under the row's root view
 * and stores it in the matching holder field. unbind() clears those fields again. Each lookup is
 * required, so the layout must contain every id listed here.
 */
package com.dorvilio.ukey.ui.adapters.signature;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.IconEntityView;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

public class SignaturesAdapter$SignDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private SignaturesAdapter.SignDetailsViewHolder target;

  public SignaturesAdapter$SignDetailsViewHolder_ViewBinding(
      SignaturesAdapter.SignDetailsViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the failure message, used when the id is missing or
    // the view has a different class.
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.requesterName = Utils.findRequiredViewAsType(source, R.id.requesterName, "field 'requesterName'", TextView.class);
    target.requestType = Utils.findRequiredViewAsType(source, R.id.requestType, "field 'requestType'", IconEntityView.class);
    target.payloadType = Utils.findRequiredViewAsType(source, R.id.payloadType, "field 'payloadType'", IconEntityView.class);
    target.requesterIcon = Utils.findRequiredViewAsType(source, R.id.requesterIcon, "field 'requesterIcon'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // bottomLine is looked up as a plain View, so no type check is made for it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    SignaturesAdapter.SignDetailsViewHolder target = this.target;
    // unbind() may run only once; a repeated call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyIcon = null;
    target.keyName = null;
    target.requesterName = null;
    target.requestType = null;
    target.payloadType = null;
    target.requesterIcon = null;
    target.date = null;
    target.bottomLine = null;
  }
}
