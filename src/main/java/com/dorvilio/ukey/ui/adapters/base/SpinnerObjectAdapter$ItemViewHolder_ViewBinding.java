/*
 * Butter Knife binding for the object spinner holder. It assigns the view with id name as a
 * TextView, throwing if it is absent or of the wrong type, and unbind clears it once, throwing on
 * a second call.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SpinnerObjectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SpinnerObjectAdapter.ItemViewHolder target;

    public SpinnerObjectAdapter$ItemViewHolder_ViewBinding(SpinnerObjectAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SpinnerObjectAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
