/*
 * Spinner adapter that shows the name of each entity. Drop-down rows and the closed spinner both
 * inflate item_spinner_string, and the closed view sets the left padding of its optionWrapper to
 * zero while keeping the other sides.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.common.EntityWithNameString;

import java.util.ArrayList;
import java.util.List;

public class SpinnerEntityWithNameAdapter extends BaseSpinnerAdapter<EntityWithNameString, SpinnerEntityWithNameAdapter.EntityViewHolder> {

    static class EntityViewHolder extends ItemViewHolder<EntityWithNameString> {

        TextView name;

        public EntityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(EntityWithNameString item) {
            name.setText(item.getName());
        }
    }

    /**
     * Copying into a new ArrayList turns a list of any EntityWithNameString subtype into the exact
     * list type the base expects; a null list throws here.
     */
    public SpinnerEntityWithNameAdapter(List<? extends EntityWithNameString> items, Context context) {
        super(new ArrayList<>(items), context);
    }

    public SpinnerEntityWithNameAdapter(EntityWithNameString[] items, Context context) {
        super(items, context);
    }

    @Override
    protected View createDropDownView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_spinner_string, parent, false);
    }

    @Override
    protected EntityViewHolder createViewHolder(View view) {
        return new EntityViewHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View v = createDropDownView(parent);

        LinearLayout wrapper = (LinearLayout) v.findViewById(R.id.optionWrapper);
        // setPadding takes left, top, right and bottom in that order, so only the left inset is
        // removed.
        wrapper.setPadding(0, wrapper.getPaddingTop(), wrapper.getPaddingRight(), wrapper.getPaddingBottom());

        return v;
    }

}
