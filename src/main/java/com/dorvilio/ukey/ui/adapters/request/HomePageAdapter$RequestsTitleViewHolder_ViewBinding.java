/*
 * Binds the requests title row by filling HomePageAdapter.RequestsTitleViewHolder's title and
 * count text views from the ids under source. Unbind nulls the stored target first and then both
 * fields. Because the target has been cleared, calling unbind a second time throws
 * IllegalStateException.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class HomePageAdapter$RequestsTitleViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.RequestsTitleViewHolder target;

  @UiThread
  public HomePageAdapter$RequestsTitleViewHolder_ViewBinding(HomePageAdapter.RequestsTitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.RequestsTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.count = null;
  }
}
