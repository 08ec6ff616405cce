/*
 * Connects the activity's view fields to views in an inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type, stores it on the activity, and wires the
 * share button's clicks to onShareClick. unbind reverses this by clearing every field and the
 * click listener, and it may be called only once.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.request.RequestInitiatorView;

public class BufferSignatureDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields. It is set to null on unbind, which marks the binding as
   * cleared.
   */
  private BufferSignatureDetailsActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.shareButton has
   * been cleared.
   */
  private View shareButtonView;

  public BufferSignatureDetailsActivity_ViewBinding(final BufferSignatureDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", NestedScrollView.class);
    target.keyIcon = Utils.findRequiredViewAsType(source, R.id.keyIcon, "field 'keyIcon'", KeyIconView.class);
    target.keyName = Utils.findRequiredViewAsType(source, R.id.keyName, "field 'keyName'", TextView.class);
    target.keyStatus = Utils.findRequiredViewAsType(source, R.id.keyStatus, "field 'keyStatus'", TextView.class);
    target.keyId = Utils.findRequiredViewAsType(source, R.id.keyId, "field 'keyId'", TextView.class);
    target.certificateSerialNumberWrapper = Utils.findRequiredViewAsType(source, R.id.certificateSerialNumberWrapper, "field 'certificateSerialNumberWrapper'", LinearLayout.class);
    target.certificateSerialNumber = Utils.findRequiredViewAsType(source, R.id.certificateSerialNumber, "field 'certificateSerialNumber'", TextView.class);
    target.bufferSignaturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.bufferSignaturesRecyclerView, "field 'bufferSignaturesRecyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    // The share button is looked up once as a plain View and then cast for the field, so the same
    // view object receives the listener.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onShareClick'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", FloatingActionButton.class);
    shareButtonView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a fast
    // double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    target.showReadable = Utils.findRequiredViewAsType(source, R.id.showReadable, "field 'showReadable'", ToggleButton.class);
    target.keyWrapper = Utils.findRequiredViewAsType(source, R.id.keyWrapper, "field 'keyWrapper'", LinearLayout.class);
    target.requestInitiatorView = Utils.findRequiredViewAsType(source, R.id.requestInitiatorView, "field 'requestInitiatorView'", RequestInitiatorView.class);
  }

  @Override
  public void unbind() {
    BufferSignatureDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rootLayout = null;
    target.wrapper = null;
    target.keyIcon = null;
    target.keyName = null;
    target.keyStatus = null;
    target.keyId = null;
    target.certificateSerialNumberWrapper = null;
    target.certificateSerialNumber = null;
    target.bufferSignaturesRecyclerView = null;
    target.loader = null;
    target.shareButton = null;
    target.showReadable = null;
    target.keyWrapper = null;
    target.requestInitiatorView = null;

    // Drops the listener, which holds the activity, so the view no longer refers to it.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
