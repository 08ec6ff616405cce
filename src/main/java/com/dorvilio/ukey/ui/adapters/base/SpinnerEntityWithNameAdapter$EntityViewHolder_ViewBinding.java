/*
 * Butter Knife binding for the entity spinner holder. The constructor finds the view with id name
 * in the row and assigns it as a TextView, throwing if it is missing or of another type. unbind
 * clears the field and throws on a repeat call.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class SpinnerEntityWithNameAdapter$EntityViewHolder_ViewBinding implements Unbinder {
    private SpinnerEntityWithNameAdapter.EntityViewHolder target;

    public SpinnerEntityWithNameAdapter$EntityViewHolder_ViewBinding(SpinnerEntityWithNameAdapter.EntityViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SpinnerEntityWithNameAdapter.EntityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
