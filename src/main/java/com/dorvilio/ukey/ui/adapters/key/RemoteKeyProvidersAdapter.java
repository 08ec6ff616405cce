/*
 * Spinner adapter for remote key providers. It shows each provider as a colored circle with the
 * first letter of the name, a title, and a description that is hidden when empty. The drop-down
 * row and the selected view use the same layout, and the selected view has its left and right
 * padding removed. The base adapter supplies the inflater, and the holder fills a row from one
 * provider.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.ui.adapters.base.BaseSpinnerAdapter;
import com.dorvilio.ukey.util.ColorGenerator;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class RemoteKeyProvidersAdapter extends BaseSpinnerAdapter<RemoteKeyProvider, RemoteKeyProvidersAdapter.CloudKeyProviderViewHolder> {

    public RemoteKeyProvidersAdapter(List<RemoteKeyProvider> items, Context context) {
        super(items, context);
    }

    @Override
    protected View createDropDownView(ViewGroup parent) {
        // Inflates without attaching to parent; the third argument false leaves attachment to the
        // caller.
        return inflater.inflate(R.layout.item_cloud_key_provider, parent, false);
    }

    @Override
    protected CloudKeyProviderViewHolder createViewHolder(View view) {
        return new CloudKeyProviderViewHolder(view);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Reuses the drop-down layout instead of a separate one. Zeroing only the side padding
        // keeps the vertical spacing of the layout.
        View view = createDropDownView(parent);

        LinearLayout root = view.findViewById(R.id.root);
        root.setPadding(0, root.getPaddingTop(), 0, root.getPaddingBottom());

        return view;
    }

    static class CloudKeyProviderViewHolder extends ItemViewHolder<RemoteKeyProvider> {
        TextView nameLetter;
        RelativeLayout iconWrapper;
        TextView title;
        TextView description;

        public CloudKeyProviderViewHolder(View root) {
            // Fills the four view fields via the matching ViewBinding class, so they are non-null
            // once the constructor returns.
            ButterKnife.bind(this, root);
        }

        @Override
        public void bind(RemoteKeyProvider provider) {
            String providerName = provider.getName();

            // The color comes from the name, so the same name gives the same color.
            int iconWrapperColor = ColorGenerator.DEFAULT.getColor(providerName);
            ViewUtil.setBackgroundTint(iconWrapper, iconWrapperColor);

            // substring(0, 1) would throw on an empty string, so an empty name shows no letter.
            // For example "Vault" shows "V".
            String nameFirstLetter = Util.isStringEmpty(providerName) ? "" : providerName.substring(0, 1);
            nameLetter.setText(nameFirstLetter);
            title.setText(providerName);

            String providerDescription = provider.getDescription();

            // Visibility is set on both branches so that a reused row never keeps the previous
            // provider's state.
            if (Util.isStringEmpty(providerDescription)) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
            }
            // The text is set even when the description is empty, which clears stale text from a
            // reused row.
            description.setText(providerDescription);
        }
    }

}
