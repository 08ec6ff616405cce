/*
 * Fills the six view fields of a BufferPayloadAdapter row holder with views looked up by id in the
 * row layout, and sets them back to null on unbind. The constructor has to run before the holder
 * touches any field. unbind works only once: the first call clears the holder, and any later call
 * throws IllegalStateException.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class BufferPayloadAdapter$BufferViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private BufferPayloadAdapter.BufferViewHolder target;

  public BufferPayloadAdapter$BufferViewHolder_ViewBinding(BufferPayloadAdapter.BufferViewHolder target,
      View view) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw; the quoted field name
    // appears only in that error message.
    target.numberWrapper = Utils.findRequiredViewAsType(view, R.id.numberWrapper, "field 'numberWrapper'", FrameLayout.class);
    target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
    target.buffer = Utils.findRequiredViewAsType(view, R.id.buffer, "field 'buffer'", TextView.class);
    target.descriptionWrapper = Utils.findRequiredViewAsType(view, R.id.descriptionWrapper, "field 'descriptionWrapper'", ConstraintLayout.class);
    target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    target.linkIcon = Utils.findRequiredViewAsType(view, R.id.linkIcon, "field 'linkIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BufferPayloadAdapter.BufferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of quietly running
    // again.
    this.target = null;

    target.numberWrapper = null;
    target.number = null;
    target.buffer = null;
    target.descriptionWrapper = null;
    target.description = null;
    target.linkIcon = null;
  }
}
