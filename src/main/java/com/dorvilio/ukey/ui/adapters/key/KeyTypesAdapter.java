/*
 * Supplies key file types to a spinner, drawing each KeyFileType as a row from item_key_type.
 * createView and createDropDownView inflate the row, and createViewHolder wraps it in a
 * KeyTypeViewHolder. The holder's bind then fills the colored badge, title, description and two
 * labelled lines from the item's resources.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.adapters.base.BaseSpinnerAdapter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;

/**
 * Adapter for key types
 */
public class KeyTypesAdapter extends BaseSpinnerAdapter<KeyFileType, KeyTypesAdapter.KeyTypeViewHolder> {

    public KeyTypesAdapter(KeyFileType[] items, Context context) {
        super(items, context);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // The selected-item view is the drop-down row with its left and right padding set to zero
        // and its top and bottom padding kept.
        View view = createDropDownView(parent);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.root);
        root.setPadding(0, root.getPaddingTop(), 0, root.getPaddingBottom());
        return view;
    }

    @Override
    protected View createDropDownView(ViewGroup parent) {
        // inflater is held by the base class. attachToRoot is false, so the parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.item_key_type, parent, false);
    }

    @Override
    protected KeyTypeViewHolder createViewHolder(View view) {
        return new KeyTypeViewHolder(view);
    }

    static class KeyTypeViewHolder extends ItemViewHolder<KeyFileType> {

        TextView title;
        TextView description;
        TextView caProviders;
        TextView fileExtensions;
        TextView iconName;
        RelativeLayout iconWrapper;

        public KeyTypeViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void bind(KeyFileType item) {
            Context context = title.getContext();
            // One resource color both tints the icon background and colors the short-name text, so
            // the badge and its label always match. The suppression covers the deprecated
            // getColor(int).
            int color = context.getResources().getColor(item.getColor());
            ViewUtil.setBackgroundTint(iconWrapper, color);
            iconName.setText(item.getShortName());
            iconName.setTextColor(color);
            title.setText(item.getTitle());
            description.setText(item.getDescription());

            // Builds "<b>label:</b> value" and renders it with Html.fromHtml, so only the label
            // and colon appear bold.
            String fileExtension = String.format("<b>%s:</b> %s", context.getString(R.string.label_file_extensions), context.getString(item.getFileExtensions()));
            fileExtensions.setText(Html.fromHtml(fileExtension));

            String caProvider = context.getString(item.getCaProviders());
            // An empty CA-provider string hides that line. Both branches set visibility so a
            // reused view does not keep its old state.
            if (Util.isStringEmpty(caProvider)) {
                caProviders.setVisibility(View.GONE);
            } else {
                caProviders.setVisibility(View.VISIBLE);
                String caProviderValue = String.format("<b>%s:</b> %s", context.getString(R.string.label_ca_providers), caProvider);
                caProviders.setText(Html.fromHtml(caProviderValue));
            }
        }
    }
}
