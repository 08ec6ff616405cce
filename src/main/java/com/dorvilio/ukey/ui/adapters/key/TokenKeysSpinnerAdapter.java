/*
 * Spinner adapter for token keys. Each row shows the key's type and name. The selected view reuses
 * the drop-down layout but drops its left padding, and the holder copies the two strings into
 * their views.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.ui.adapters.base.BaseSpinnerAdapter;

import java.util.List;

public class TokenKeysSpinnerAdapter extends BaseSpinnerAdapter<TokenKey, TokenKeysSpinnerAdapter.KeyViewHolder> {

    public TokenKeysSpinnerAdapter(List<TokenKey> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createDropDownView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_token_key_spinner, parent, false);
    }

    @Override
    protected KeyViewHolder createViewHolder(View view) {
        return new KeyViewHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = createDropDownView(parent);

        LinearLayout root = view.findViewById(R.id.wrapper);
        // Unlike the provider adapter, this keeps the right padding and zeroes only the left.
        root.setPadding(0, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());

        return view;
    }

    static class KeyViewHolder extends ItemViewHolder<TokenKey> {
        TextView type;
        TextView name;

        KeyViewHolder(View view){
            // The holder has no base-class View argument, so the root is used here only for
            // binding.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(TokenKey key){
            this.type.setText(key.getType());
            this.name.setText(key.getName());
        }
    }

}
