/*
 * Fills HomeFragment's three view fields from the inflated layout when ButterKnife.bind is called,
 * and clears them again on unbind.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so a layout change fails here rather than later at first use.
        target.noRequestsData = Utils.findRequiredViewAsType(source, R.id.noRequestsData, "field 'noRequestsData'", LinearLayout.class);
        target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeRecyclerView, "field 'homeRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noRequestsData = null;
        target.homeRecyclerView = null;
        target.refreshLayout = null;
    }
}
