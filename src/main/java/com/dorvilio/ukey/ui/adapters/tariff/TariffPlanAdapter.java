/*
 * Shows a list of tariff plans in a RecyclerView. Each row is inflated from the tariff plan
 * layout, and its holder fills the row from the plan at that position. A tap on the row's select
 * button reports the row's adapter position to the listener passed to the constructor. The
 * holder's views are bound by ButterKnife when the holder is created, so they are set before bind
 * ever runs.
 */
package com.dorvilio.ukey.ui.adapters.tariff;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.tariff.TariffPlan;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;

import java.math.BigDecimal;
import java.util.List;

public class TariffPlanAdapter extends BaseRecyclerViewAdapter<TariffPlan, TariffPlanAdapter.TariffPlanViewHolder> {
    private OnRecyclerViewItemClickListener itemClickListener;

    public TariffPlanAdapter(List<TariffPlan> tariffPlans, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(tariffPlans, null);
        // Row clicks reach the caller only through this listener, called from the select button
        // handler.
        this.itemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public void onBindViewHolder(TariffPlanViewHolder tariffPlanViewHolder, int position) {
        tariffPlanViewHolder.bind(getItem(position));
    }

    @Override
    public TariffPlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TariffPlanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tariff_plan, viewGroup, false));
    }

    class TariffPlanViewHolder extends BaseRecyclerViewAdapter.ItemHolder {
        TextView name;
        TextView period;
        TextView price;
        TextView terms;

        public TariffPlanViewHolder(View view) {
            super(view);
            // Fills name, period, price and terms through the generated binding; without this call
            // bind would hit null views.
            ButterKnife.bind(this, view);
        }

        public void bind(TariffPlan tariffPlan) {
            name.setText(tariffPlan.getName());
            period.setText(tariffPlan.getPeriod());
            // The price is divided by 100 before display, for example 12550 becomes ₴125.5.
            // Division by 100 always terminates, so divide without a rounding mode cannot throw.
            price.setText("₴" + BigDecimal.valueOf(tariffPlan.getPrice()).divide(BigDecimal.valueOf(100)).toString());
            // Each term goes on its own line.
            terms.setText(TextUtils.join("\n", tariffPlan.getTerms()));
        }

        public void onSubscribeClick(View view) {
            int adapterPosition = getAdapterPosition();
            // -1 is RecyclerView's NO_POSITION, returned while the holder is not tied to an item,
            // for example during removal. Such taps are dropped.
            if (adapterPosition != -1) {
                TariffPlanAdapter.this.itemClickListener.onItemClick(view, adapterPosition);
            }
        }
    }
}
