/*
 * Binds the four view fields and two click actions of a BufferSignaturePairAdapter row holder by
 * id, and undoes both on unbind. A click on copySignature calls the holder's copySign, and a click
 * on copyBuffer calls its copyBuffer. Both go through ButterKnife's DebouncingOnClickListener,
 * which ignores a rapid repeat click. The two clickable views are kept in fields so that unbind
 * can remove their listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class BufferSignaturePairAdapter$BufferAndSignatureViewHolder_ViewBinding implements Unbinder {
  private BufferSignaturePairAdapter.BufferAndSignatureViewHolder target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View copySignatureView;

  private View copyBufferView;

  /**
   * target is final so the anonymous click listeners can capture it.
   */
  public BufferSignaturePairAdapter$BufferAndSignatureViewHolder_ViewBinding(final BufferSignaturePairAdapter.BufferAndSignatureViewHolder target,
      View view) {
    this.target = target;

    target.numberWrapper = Utils.findRequiredViewAsType(view, R.id.numberWrapper, "field 'numberWrapper'", FrameLayout.class);
    target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
    target.buffer = Utils.findRequiredViewAsType(view, R.id.buffer, "field 'buffer'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(view, R.id.signature, "field 'signature'", TextView.class);
    // One local reused for both buttons; each is stored in its own field before its listener is
    // set.
    View clickView;
    clickView = Utils.findRequiredView(view, R.id.copySignature, "method 'copySign'");
    copySignatureView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copySign(p0);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.copyBuffer, "method 'copyBuffer'");
    copyBufferView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyBuffer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BufferSignaturePairAdapter.BufferAndSignatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberWrapper = null;
    target.number = null;
    target.buffer = null;
    target.signature = null;

    // Removing the listeners drops their reference to the holder, so the button views no longer
    // keep it alive.
    copySignatureView.setOnClickListener(null);
    copySignatureView = null;
    copyBufferView.setOnClickListener(null);
    copyBufferView = null;
  }
}
