/*
 * Lists keys as RecyclerView rows built from item_key, kept in KeysOrderComparator order. Every
 * list passed through setItems is sorted in place before the base class stores it.
 * onCreateViewHolder inflates a row into a KeyHolder, and onBindViewHolder hands the Key at the
 * position to bindKey, which fills the name, icon and status.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.comparators.KeysOrderComparator;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for keys in existing keys list
 */
public class KeysAdapter extends BaseRecyclerViewAdapter<Key, KeysAdapter.KeyHolder> {

    public KeysAdapter(List<Key> keysList, OnRecyclerViewItemClickListener listener) {
        super(keysList, listener);
    }

    private void sortKeys(List<Key> keys) {
        // Sorting is skipped when Util.isListEmpty reports the list empty. Collections.sort is
        // stable, so keys the comparator ranks equal keep their given order.
        if (!Util.isListEmpty(keys)) {
            Collections.sort(keys, new KeysOrderComparator());
        }
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        Key key = getItem(position);
        holder.bindKey(key);
    }

    @Override
    protected void setItems(List<Key> items) {
        // The caller's own list is reordered in place, not copied, before super.setItems sees it.
        sortKeys(items);
        super.setItems(items);
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_key, parent, false);
        return new KeyHolder(itemView);
    }

    class KeyHolder extends ItemHolder {

        KeyIconView icon;

        TextView name;

        KeyStatusView keyStatus;
        
        public KeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The method is private, yet onBindViewHolder can call it because both sit in the same
         * top-level class.
         */
        private void bindKey(Key key) {
            name.setText(key.getName());
            icon.setFromKey(key);
            keyStatus.setStatusByKey(key);
        }
    }
}
