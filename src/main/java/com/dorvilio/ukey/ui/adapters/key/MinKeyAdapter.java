/*
 * Shows keys in a RecyclerView followed by one extra footer row for adding a key. The adapter owns
 * a sorted copy of the keys, and getItemCount adds one row for the footer. getItemViewType marks
 * the position equal to the key count as the footer, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills key rows only. Key-row clicks reach the item listener with
 * the adapter position, which equals the key index because the footer comes last, and footer
 * clicks reach the footer listener.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewFooterClickListener;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.comparators.KeysOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compact adapter for keys with an "add key" footer item at the end
 */
public class MinKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two type ids are arbitrary; only their being distinct matters.
     */
    private static final int KEY_ITEM_TYPE = 1;
    private static final int ADD_BUTTON_ITEM_TYPE = 2;

    private List<Key> keys;
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewFooterClickListener footerClickListener;

    public MinKeyAdapter(List<Key> keysList, OnRecyclerViewItemClickListener listener,
                         OnRecyclerViewFooterClickListener footerClickListener) {
        // setKeys runs before the listeners are assigned, and no notify is needed because nothing
        // observes the adapter yet.
        setKeys(keysList);
        itemClickListener = listener;
        this.footerClickListener = footerClickListener;
    }

    private void bindKeyHolder(KeyHolder holder, int position) {
        Key key = getKey(position);
        holder.bindKey(key);
    }

    private void sortKeys(List<Key> keys) {
        if (!Util.isListEmpty(keys)) {
            Collections.sort(keys, new KeysOrderComparator());
        }
    }

    /**
     * Valid only for key positions 0 to size-1; the footer position throws
     * IndexOutOfBoundsException.
     */
    public Key getKey(int position) {
        return keys.get(position);
    }

    public void setKeys(List<Key> items) {
        // Sorts the caller's list in place, then copies it, so later changes to that list do not
        // reach the adapter. A null list yields an empty one.
        sortKeys(items);
        keys = new ArrayList<>();
        if (items != null) {
            keys.addAll(items);
        }
    }

    public void replaceKeys(List<Key> items) {
        // setKeys alone does not notify the RecyclerView, so this is the call to use once the
        // adapter is attached.
        setKeys(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = keys.size();
        // For example, three keys give 4 items: positions 0 to 2 are keys and 3 is the footer.
        // With no keys, the footer alone remains.
        return 1 + size;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isLastPosition = keys.size() == position;
        return isLastPosition ? ADD_BUTTON_ITEM_TYPE : KEY_ITEM_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only KeyHolder is handled.
        if (holder instanceof KeyHolder) {
            bindKeyHolder((KeyHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ADD_BUTTON_ITEM_TYPE) {
            View itemView = inflater.inflate(R.layout.item_add_key_min, parent, false);
            return new FooterItemHolder(itemView);
        }

        View itemView = inflater.inflate(R.layout.item_key_min, parent, false);
        return new KeyHolder(itemView);
    }

    class KeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        KeyIconView icon;

        TextView name;

        KeyStatusView keyStatus;

        public KeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindKey(Key key) {
            name.setText(key.getName());
            icon.setFromKey(key);
            keyStatus.setStatusByKey(key);
        }

        @Override
        public void onClick(View v) {
            // itemClickListener is called without a null check, so it must be set whenever key
            // rows can be clicked. Clicks at NO_POSITION are dropped.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, adapterPosition);
            }
        }
    }

    class FooterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FooterItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // footerClickListener is likewise called without a check and must be non-null.
            footerClickListener.onFooterClick(v);
        }
    }
}
