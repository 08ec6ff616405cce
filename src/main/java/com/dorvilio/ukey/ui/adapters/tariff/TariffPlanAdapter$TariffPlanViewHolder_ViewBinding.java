/*
 * Connects a tariff plan row's views to its holder. The constructor looks up the four text views
 * by id, stores them in the holder's fields, and wires the select button to the holder's
 * onSubscribeClick. unbind reverses this by clearing the fields and the button listener, and it
 * may be called only once.
 */
package com.dorvilio.ukey.ui.adapters.tariff;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class TariffPlanAdapter$TariffPlanViewHolder_ViewBinding implements Unbinder {
  private TariffPlanAdapter.TariffPlanViewHolder target;
  
  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View selectButtonView;
  
  public TariffPlanAdapter$TariffPlanViewHolder_ViewBinding(TariffPlanAdapter.TariffPlanViewHolder target, View source) {
    this.target = target;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    // The description string is used only in the error thrown when the layout has no view with
    // this id.
    View view = Utils.findRequiredView(source, R.id.selectButton, "method 'onSubscribeClick'");
    this.selectButtonView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one quick double tap subscribes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clickedView) {
            target.onSubscribeClick(clickedView);
          }
        });
  }
  
  public void unbind() {
    TariffPlanAdapter.TariffPlanViewHolder tariffPlanViewHolder = this.target;
    if (tariffPlanViewHolder != null) {
      this.target = null;
      tariffPlanViewHolder.name = null;
      tariffPlanViewHolder.period = null;
      tariffPlanViewHolder.price = null;
      tariffPlanViewHolder.terms = null;
      this.selectButtonView.setOnClickListener(null);
      this.selectButtonView = null;
      return;
    } 
    // Reached on a second unbind, because the first one set target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
