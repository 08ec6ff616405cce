/*
 * Binds KeysFragment's layout views into its fields and wires the retry button to updateData;
 * unbind undoes both. The button is kept in its own field because the fragment has none for it,
 * and unbind needs it to remove the listener.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class KeysFragment_ViewBinding implements Unbinder {
    private KeysFragment target;

    private View retryButton;

    public KeysFragment_ViewBinding(KeysFragment target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.keysRecyclerView = Utils.findRequiredViewAsType(source, R.id.keysRecyclerView, "field 'keysRecyclerView'", RecyclerView.class);
        target.loadingErrorLayout = Utils.findRequiredViewAsType(source, R.id.loadingErrorLayout, "field 'loadingErrorLayout'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.retryButton, "method 'updateData'");
        retryButton = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap on retry
        // does not start two forced loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.updateData();
            }
        });
    }

    @Override
    public void unbind() {
        KeysFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.noDataLayout = null;
        target.refreshLayout = null;
        target.keysRecyclerView = null;
        target.loadingErrorLayout = null;

        // Removing the listener keeps a late click from calling updateData on a fragment whose
        // fields are already null.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
