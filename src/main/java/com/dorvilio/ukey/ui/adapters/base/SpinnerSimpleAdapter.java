/*
 * Spinner adapter for plain strings, putting each string straight into the name text. The closed
 * view reuses the drop-down layout with the wrapper's left padding set to zero.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;

import java.util.List;

public class SpinnerSimpleAdapter extends BaseSpinnerAdapter<String, SpinnerSimpleAdapter.ItemViewHolder> {

    static class ItemViewHolder extends BaseSpinnerAdapter.ItemViewHolder<String> {

        TextView name;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(String item) {
            name.setText(item);
        }
    }

    public SpinnerSimpleAdapter(List<String> items, Context context) {
        // The base copies the list, so a null or empty list gives an empty spinner.
        super(items, context);
    }

    @Override
    protected View createDropDownView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_spinner_string, parent, false);
    }

    @Override
    protected ItemViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View v = createDropDownView(parent);

        LinearLayout wrapper = (LinearLayout) v.findViewById(R.id.optionWrapper);
        // Left padding becomes zero while the top, right and bottom padding stay as inflated.
        wrapper.setPadding(0, wrapper.getPaddingTop(), wrapper.getPaddingRight(), wrapper.getPaddingBottom());

        return v;
    }

}
