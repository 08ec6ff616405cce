/*
 * Base adapter for spinners. Subclasses supply the layout for the closed spinner, the layout for
 * drop-down rows and a holder that fills a row from one item. getView and getDropDownView reuse a
 * recycled view when given one, storing the holder in its tag on first creation so later calls
 * only rebind. Items are copied into the adapter's own list, and an item's id is its position.
 */
package com.dorvilio.ukey.ui.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvilio.ukey.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseSpinnerAdapter<T, VH extends BaseSpinnerAdapter.ItemViewHolder<T>> extends BaseAdapter {

    private List<T> items;
    protected LayoutInflater inflater;

    protected BaseSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public BaseSpinnerAdapter(List<T> items, Context context) {
        this(context);
        setItems(items);
    }

    public BaseSpinnerAdapter(T[] items, Context context) {
        this(context);
        setItemsFromArray(items);
    }

    /**
     * A null array is passed on as null and ends as an empty list; otherwise Arrays.asList wraps
     * the array and setItems copies it.
     */
    private void setItemsFromArray(T[] items) {
        setItems(items != null ? Arrays.asList(items) : null);
    }

    private void setItems(List<T> items) {
        this.items = new ArrayList<>();
        if (!Util.isListEmpty(items)) {
            this.items.addAll(items);
        }
    }

    protected abstract View createDropDownView(ViewGroup parent);

    protected abstract VH createViewHolder(View convertView);

    public void replaceItems(List<T> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    protected abstract View createView(ViewGroup parent);

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        VH holder;

        // A new view gets its holder stored as its tag, and the cast on a recycled view depends on
        // that tag having been set here.
        if (convertView == null) {
            convertView = createDropDownView(parent);
            holder = createViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }

        holder.bind(getItem(position));

        return convertView;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever replaceItems changes the list.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;

        if (convertView == null) {
            convertView = createView(parent);
            holder = createViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }

        holder.bind(getItem(position));

        return convertView;
    }

    public abstract static class ItemViewHolder<T> {
        public abstract void bind(T item);
    }


}
