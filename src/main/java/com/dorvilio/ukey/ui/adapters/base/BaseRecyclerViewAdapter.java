/*
 * RecyclerView adapter base with no loader row. The subclass supplies the holders, the adapter
 * keeps its own copy of the items, and holders report clicks with their adapter position to the
 * listener given at construction.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.ItemHolder>
        extends RecyclerView.Adapter<VH> {

    private List<T> items;
    private OnRecyclerViewItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(List<T> items, OnRecyclerViewItemClickListener itemClickListener) {
        setItems(items);
        this.itemClickListener = itemClickListener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Null or empty input gives an empty list, and copying keeps later changes to the caller's
     * list out of the adapter.
     */
    protected void setItems(List<T> items){
        this.items = new ArrayList<>();
        if(items != null && items.size() > 0){
            this.items.addAll(items);
        }
    }

    /**
     * Swaps the whole list, so every row is redrawn through notifyDataSetChanged.
     */
    public void replaceItems(List<T> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
            // Clicks on a row that is being removed or awaiting an update report NO_POSITION and
            // are dropped.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        }

    }

}
