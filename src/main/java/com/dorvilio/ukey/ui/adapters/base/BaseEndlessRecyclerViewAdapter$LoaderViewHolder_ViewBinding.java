/*
 * Butter Knife binding for the endless adapter's loader holder. The constructor finds the view
 * with id loader in the row and stores it as a ProgressBar, throwing if the view is missing or of
 * another type. unbind clears the field once and throws if called again.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class BaseEndlessRecyclerViewAdapter$LoaderViewHolder_ViewBinding implements Unbinder {
    private BaseEndlessRecyclerViewAdapter.LoaderViewHolder target;

    public BaseEndlessRecyclerViewAdapter$LoaderViewHolder_ViewBinding(BaseEndlessRecyclerViewAdapter.LoaderViewHolder target, View source) {
        this.target = target;

        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BaseEndlessRecyclerViewAdapter.LoaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loader = null;
    }
}
