/*
 * Connects HistoryFragment's four view fields and its retry button to the inflated layout. It uses
 * ButterKnife helpers that throw when a required id is missing or has the wrong type. unbind
 * reverses every assignment and may run once; a second call throws IllegalStateException.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    private View retryButtonView;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
        target.signaturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'signaturesRecyclerView'", RecyclerView.class);
        target.loadingErrorLayout = Utils.findRequiredViewAsType(source, R.id.loadingErrorLayout, "field 'loadingErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.retryButton, "method 'updateData'");
        retryButtonView = view;
        // The debouncing listener drops taps arriving in quick succession, so a rapid double tap
        // on retry calls updateData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.updateData();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above rather than touch a
        // released fragment.
        this.target = null;

        target.refreshLayout = null;
        target.noDataLayout = null;
        target.signaturesRecyclerView = null;
        target.loadingErrorLayout = null;

        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
