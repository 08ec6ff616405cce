/*
 * Butter Knife binding for the string spinner holder. It looks up the view with id name as a
 * TextView, throwing if it is absent or of the wrong type, and unbind nulls it once, throwing if
 * called again.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SpinnerSimpleAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SpinnerSimpleAdapter.ItemViewHolder target;

    public SpinnerSimpleAdapter$ItemViewHolder_ViewBinding(SpinnerSimpleAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SpinnerSimpleAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
