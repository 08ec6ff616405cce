/*
 * RecyclerView adapter that lists token keys. Each row shows the key's type and name next to an
 * icon set to the token style and labeled with the key's name. The item list and the click
 * listener go to the base adapter, and getItem picks the key for each position.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.key.KeyIconView;

import java.util.List;

public class TokenKeysAdapter extends BaseRecyclerViewAdapter<TokenKey, TokenKeysAdapter.KeyHolder> {

    public TokenKeysAdapter(List<TokenKey> items, OnRecyclerViewItemClickListener itemClickListener) {
        super(items, itemClickListener);
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        // bind is private to the inner class, yet the outer class may call it.
        holder.bind(getItem(position));
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_token_key, parent, false);
        return new KeyHolder(view);
    }


    class KeyHolder extends ItemHolder {
        TextView type;
        TextView name;
        KeyIconView keyIconView;

        public KeyHolder(View root) {
            super(root);
            // Binding runs after super, so the base holder is set up before the fields are filled.
            ButterKnife.bind(this, root);
        }

        private void bind(TokenKey key) {
            String keyName = key.getName();

            type.setText(key.getType());
            name.setText(keyName);
            // The type is set before the name on the icon view.
            keyIconView.setKeyType(KeyIconView.KeyType.TOKEN);
            keyIconView.setKeyName(keyName);
        }
    }

}
