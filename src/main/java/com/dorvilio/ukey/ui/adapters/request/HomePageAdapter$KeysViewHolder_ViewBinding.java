/*
 * Connects a HomePageAdapter.KeysViewHolder to the views inside its row. The constructor looks up
 * the title text and the nested list by id under source and stores them in the holder's fields.
 * Unbind later sets those fields back to null, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class HomePageAdapter$KeysViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.KeysViewHolder target;

  @UiThread
  public HomePageAdapter$KeysViewHolder_ViewBinding(HomePageAdapter.KeysViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.KeysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
