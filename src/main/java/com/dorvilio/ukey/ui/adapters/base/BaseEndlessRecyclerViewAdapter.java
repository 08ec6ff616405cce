/*
 * RecyclerView adapter base that shows its data rows followed by one extra loader row, for lists
 * that load further pages. Every position but the last is view type 0, created and bound by the
 * subclass. The last position is type 1 and shows a progress bar whose visibility follows
 * setLoaderVisible. appendItems adds a page and announces only the insert, and the adapter keeps
 * its own copy of the items.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEndlessRecyclerViewAdapter<T, VH extends BaseEndlessRecyclerViewAdapter.ItemHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private OnRecyclerViewItemClickListener itemClickListener;
    private boolean loaderVisible;

    /**
     * The loader field is filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    class LoaderViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loader;

        LoaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setLoading(boolean loading) {
            loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

    }

    protected abstract VH createItemViewHolder(ViewGroup parent);

    protected abstract void bindItemViewHolder(VH holder, int position);

    public BaseEndlessRecyclerViewAdapter(List<T> items, OnRecyclerViewItemClickListener itemClickListener) {
        setItems(items);
        this.itemClickListener = itemClickListener;
    }

    private LoaderViewHolder createLoaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_loader, parent, false);
        return new LoaderViewHolder(v);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are not announced to
     * the RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * The loader row at the old last position is refreshed first, then the new rows are inserted
     * at the old item count, which was the loader's position. For example, with 10 items the
     * loader sits at 10; appending 5 refreshes 10, inserts 10 to 14 and leaves the loader at 15. A
     * null or empty page is ignored.
     */
    public void appendItems(List<T> newItems) {
        if(Util.isListEmpty(newItems)) return;
        notifyItemChanged(getItemCount() - 1);
        int posStart = items.size();
        addItems(newItems);
        notifyItemRangeInserted(posStart, newItems.size());
    }

    private void addItems(List<T> newItems) {
        if(Util.isListEmpty(newItems)) return;

        items.addAll(newItems);
    }

    public void setLoaderVisible(boolean visible) {
        loaderVisible = visible;
        notifyItemChanged(getItemCount() - 1);
    }

    public int getDataCount(){
        return items.size();
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the adapter; null
     * or empty input gives an empty list.
     */
    protected void setItems(List<T> items){
        this.items = new ArrayList<>();
        if(!Util.isListEmpty(items)){
            this.items.addAll(items);
        }
    }

    // One extra row at the end holds the loader
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the only row is position 0, and it is the loader.
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data positions equal item indexes because the loader is last. The cast holds because
        // type 0 holders come from createItemViewHolder.
        if(getItemViewType(position) != 1) {
            bindItemViewHolder((VH) holder, position);
        } else {
            ((LoaderViewHolder)holder).setLoading(loaderVisible);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != 1) {
            return createItemViewHolder(parent);
        } else {
            return createLoaderViewHolder(parent);
        }
    }

    /**
     * Inner class so it can reach the adapter's listener; clicks are wired only if a listener was
     * set when the holder was created.
     */
    public abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemHolder(View itemView) {
            super(itemView);
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row was removed or an update is pending, and the click is
            // dropped.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }

}
