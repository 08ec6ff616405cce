package com.dorvilio.ukey.ui.adapters.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once per page as the list nears its end. Another call waits until the item
 * count grows past the count at the last load.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    //The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold;
    // The total number of items when the last load was started
    private int previousTotalItemCount = 0;
    // The current total number of items in the layout manager
    private int totalItemCount;
    // The number of child views currently attached to the recycler view
    private int visibleItemCount;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private int firstVisibleItem;
    private LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public void resetState() {
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Must run before the check below, so a list that just grew can trigger the next load in
        // the same scroll event.
        updateLoadingState();

        // Example with threshold 5, 20 items and 5 attached views: this fires once the first
        // visible position reaches 10. Lists shorter than the threshold never load more.
        if (!loading
                && totalItemCount >= visibleThreshold
                && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // Current offset to load next page
            previousTotalItemCount = totalItemCount;
            // End has been reached
            loading = true;
            onLoadMore(totalItemCount);
        }
    }

    /**
     * An empty list keeps loading locked, and so does a load that adds no items. resetState sets
     * the previous count to 0, so any non-empty list unlocks it.
     */
    private void updateLoadingState() {
        // If the list contains new items, we want to reset our loading state.
        // So the analysis for the next download can be launched (load next part)
        if (loading) {
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
            }
        }
    }

    public abstract void onLoadMore(int currentOffset);
}
