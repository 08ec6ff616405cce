/*
 * Connects MessageActivity's layout to its fields. The constructor looks up each required view by
 * id, assigns it and wires the OK button to onOkClicked. unbind reverses this by nulling the
 * fields and removing the listener, and it may run only once.
 */
package com.dorvilio.ukey.ui.screens.message;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View okButtonView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkClicked'");
    okButtonView = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat clicks, so a quick double tap
    // does not call onOkClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.image = null;
    target.rootLayout = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
