/*
 * Backs the key picker list. The keys are split by an optional KeyFilter into matching keys first
 * and non-matching keys after, each group sorted with KeysOrderComparator, followed by one extra
 * footer row for adding a key. Non-matching keys stay in the list, but their ids are recorded as
 * unavailable and their rows are drawn at half opacity. Each non-null list passed to setKeys
 * reports both group sizes to the size listener. Row clicks go to the item listener with the
 * adapter position, and footer clicks go to the footer listener.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.KeyFilter;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewFooterClickListener;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.ui.views.key.KeyStatusView;
import com.dorvilio.ukey.util.comparators.KeysOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class KeySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int KEY_VIEW_TYPE = 1;
    private static final int ADD_KEY_VIEW_TYPE = 2;

    private List<Key> keys;
    /**
     * Holds the ids of keys the filter rejected. The lookup is by id, so two keys with the same id
     * share one status. The set is rebuilt only when setKeys receives a non-null list.
     */
    private HashSet<String> unavailableKeyIds;
    private KeyFilter filter;

    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewFooterClickListener footerClickListener;
    private OnKeysSizeChanged sizeChangedListener;

    public KeySelectorAdapter(List<Key> keys,
                              OnRecyclerViewItemClickListener listener,
                              OnRecyclerViewFooterClickListener footerClickListener,
                              OnKeysSizeChanged sizeChangedListener) {
        // setKeys runs before the listeners are assigned, so the size listener is not told about
        // this first list. The filter is also still null here, so every key counts as accepted.
        setKeys(keys);
        this.itemClickListener = listener;
        this.footerClickListener = footerClickListener;
        this.sizeChangedListener = sizeChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to keys.size() is the footer added by getItemCount. With 3 keys,
        // positions 0 to 2 are keys and position 3 is the footer.
        return (keys.size() == position ? ADD_KEY_VIEW_TYPE : KEY_VIEW_TYPE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == ADD_KEY_VIEW_TYPE) {
            View view = mInflater.inflate(R.layout.item_add_key_min, parent, false);
            return new FooterItemHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_key_min, parent, false);
            return new KeyHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer shows no key data, so it needs no binding.
        if (holder instanceof KeyHolder) {
            bindKeyHolder((KeyHolder) holder, position);
        }
    }

    private void bindKeyHolder(KeyHolder holder, int position) {
        Key key = getKey(position);
        holder.bind(key, isKeyAvailable(key));
    }

    /**
     * With no filter, every key is accepted and the second list stays empty.
     */
    private Pair<List<Key>, List<Key>> partitionByFilter(List<Key> keyList) {
        List<Key> accepted = new ArrayList<>();
        List<Key> other = new ArrayList<>();
        if (filter != null) {
            for (Key key : keyList) {
                if (filter.isMatch(key)) {
                    accepted.add(key);
                } else {
                    other.add(key);
                }
            }
        } else {
            accepted.addAll(keyList);
        }
        return new Pair<>(accepted, other);
    }

    private void setKeys(List<Key> keyList) {
        // keys is replaced even when keyList is null, which leaves only the footer row. In that
        // case unavailableKeyIds keeps its previous value.
        keys = new ArrayList<>();
        if (keyList != null) {
            Pair<List<Key>, List<Key>> filtered = partitionByFilter(keyList);
            List<Key> accepted = filtered.first;
            List<Key> other = filtered.second;
            unavailableKeyIds = new HashSet<>();
            for (Key key : other) {
                unavailableKeyIds.add(key.getKeyId());
            }
            // For example, if the filter accepts B and rejects C and A, keys becomes [B, A, C]
            // when the comparator orders A before C, and the listener receives (1, 2).
            Collections.sort(accepted, new KeysOrderComparator());
            Collections.sort(other, new KeysOrderComparator());
            keys.addAll(accepted);
            keys.addAll(other);
            if (sizeChangedListener != null) {
                sizeChangedListener.onSizesChanged(accepted.size(), other.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        return keys.size() + 1;
    }

    public Key getKey(int position) {
        return keys.get(position);
    }

    public void setFilter(KeyFilter filter) {
        this.filter = filter;
        // Passing the current list is safe, because setKeys assigns a fresh list to keys while
        // keyList still refers to the old one.
        setKeys(keys);
        notifyDataSetChanged();
    }

    public void updateKeys(List<Key> keyList) {
        setKeys(keyList);
        notifyDataSetChanged();
    }

    public boolean isKeyAvailable(Key key) {
        // A key counts as available unless its id was rejected by the last filtering, including
        // keys never passed to setKeys.
        return !unavailableKeyIds.contains(key.getKeyId());
    }

    class KeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout wrapper;
        KeyIconView icon;
        TextView name;
        KeyStatusView keyStatus;

        public KeyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(Key key, boolean available) {
            name.setText(key.getName());
            icon.setFromKey(key);
            keyStatus.setStatusByKey(key);
            // Unavailable rows are only dimmed and still receive clicks; the item listener decides
            // what to do with them.
            float alpha = available ? 1.0F : 0.5F;
            wrapper.setAlpha(alpha);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or a data change awaits
            // layout; such clicks are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, position);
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
            footerClickListener.onFooterClick(v);
        }
    }

    /**
     * Receives the sizes of the filter-matching and non-matching groups after each non-null
     * setKeys.
     */
    public interface OnKeysSizeChanged {
        void onSizesChanged(int accepted, int other);
    }

}
