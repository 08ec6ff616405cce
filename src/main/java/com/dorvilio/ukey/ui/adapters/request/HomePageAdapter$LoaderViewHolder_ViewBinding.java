/*
 * Attaches the loader row's progress bar to HomePageAdapter.LoaderViewHolder. The constructor
 * finds the view with id loader under source and requires it to exist as a ProgressBar. Unbind
 * clears that field and the stored target, and throws IllegalStateException if it is called a
 * second time.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class HomePageAdapter$LoaderViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.LoaderViewHolder target;

  @UiThread
  public HomePageAdapter$LoaderViewHolder_ViewBinding(HomePageAdapter.LoaderViewHolder target,
      View source) {
    this.target = target;

    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.LoaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
  }
}
