/*
 * Shows signatures in a paged RecyclerView list built on BaseEndlessRecyclerViewAdapter, which
 * calls createItemViewHolder and bindItemViewHolder for signature rows. Each row shows the key,
 * the date, who asked for the signature and the payload type. Rows without a request initiator
 * fall back to the shared Profile image. addItems takes the full new list: it either replaces the
 * data with a full refresh or, when both lists have entries, diffs them with
 * SignaturesDiffCallback so only changed rows are notified. A tinted account icon is built once
 * and reused as the placeholder for manual rows.
 */
package com.dorvilio.ukey.ui.adapters.signature;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.base.BaseEndlessRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.IconEntityView;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.FitCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class SignaturesEndlessAdapter extends BaseEndlessRecyclerViewAdapter<CommonSignature, SignaturesEndlessAdapter.SignDetailsViewHolder> {

    /**
     * Shared by all rows; setProfile replaces it only with a non-null value.
     */
    private Profile profile;
    private Drawable placeholder;

    public SignaturesEndlessAdapter(List<CommonSignature> items, Profile profile, OnRecyclerViewItemClickListener listener) {
        super(items, listener);
        this.profile = profile;
    }

    @Override
    protected SignDetailsViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature_details, parent, false);
        return new SignDetailsViewHolder(itemView);
    }

    public void setProfile(Profile profile) {
        // A null profile, or one equal to the current profile, is ignored, so receiving the same
        // profile again does not redraw every row.
        if (profile != null && !profile.equals(this.profile)) {
            this.profile = profile;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindItemViewHolder(SignDetailsViewHolder holder, int position) {
        // isLast is true at getItemCount() - 2, not - 1: with getItemCount() at 6, only position 4
        // hides its divider.
        holder.bind(getItem(position), profile, position == getItemCount() - 2);
    }

    /**
     * items is the complete list to show, not just a page to append, because it is diffed against
     * the current list and then replaces it.
     */
    public void addItems(List<CommonSignature> items) {
        // When either list is empty there is nothing to diff, so the data is swapped and every row
        // is redrawn.
        if (Util.isListEmpty(getItems()) || Util.isListEmpty(items)) {
            setItems(items);
            notifyDataSetChanged();
        } else {
            updateWithDiff(items);
        }
    }

    /**
     * The order matters. The diff is computed against the old list before setItems, and
     * notifications go out only after the new list is in place, so rows rebound by RecyclerView
     * read the new data.
     */
    private void updateWithDiff(List<CommonSignature> newList) {
        final SignaturesDiffCallback diffCallback = new SignaturesDiffCallback(this.getItems(), newList);
        // Runs on the calling thread. The one-argument calculateDiff enables move detection, so
        // onMoved can fire.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        setItems(newList);
        // Forwards each change to the adapter's notify methods. SignaturesDiffCallback defines no
        // change payload, so onChanged receives null and changed rows are fully rebound.
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                SignaturesEndlessAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                SignaturesEndlessAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                SignaturesEndlessAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                SignaturesEndlessAdapter.this.notifyItemRangeChanged(position, count, payload);
            }
        });
    }

    /**
     * The fields are package-private so the generated binding class can set them.
     */
    class SignDetailsViewHolder extends BaseEndlessRecyclerViewAdapter.ItemHolder {

        KeyIconView keyIcon;
        TextView keyName;
        TextView requesterName;
        IconEntityView requestType;
        IconEntityView payloadType;
        ImageView requesterIcon;
        TextView date;
        View bottomLine;

        public SignDetailsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A missing key is handled here: the icon is hidden and the name shows a dash. keyDetails
         * itself is still read without a check. Every view is set on each path because holders are
         * recycled.
         */
        public void bind(final CommonSignature signature, final Profile profile, final boolean isLast) {
            Context context = keyIcon.getContext();

            final SignatureKeyDetails keyDetails = signature.getKeyDetails();
            final CommonRequest request = signature.getRequest();
            final Key key = keyDetails.getKey();

            date.setText(DateFormatter.formatRelativeDate(signature.getCreateDate()));

            if (key == null){
                keyIcon.setVisibility(View.GONE);
                keyName.setText("-");
            } else {
                // Visibility is restored explicitly, because a recycled holder may have had its
                // icon hidden by an earlier row without a key.
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setFromKey(key);
                keyName.setText(key.getName());
            }

            RequestInitiator requestInitiator = null;
            if (request != null) {
                requestInitiator = signature.getRequest().getRequestInitiator();
            }
            // No request, or a request without an initiator, makes this a manual signature.
            if (requestInitiator != null) {
                //signature request
                requesterName.setText(requestInitiator.getName());
                requestType.setIconEntity(requestInitiator.getRequestInitiatorType());
                requestType.setVisibility(View.VISIBLE);
                // The initiator's drawable is both the placeholder and the error image. This local
                // hides the adapter field of the same name.
                Drawable placeholder = requestInitiator.getLogoDrawable();
                RequestCreator creator = Picasso.get().load(requestInitiator.getLogoPath());
                creator.placeholder(placeholder);
                creator.error(placeholder);
                creator.transform(new FitCircleTransformation());
                creator.into(requesterIcon);
            } else {
                //manual signature
                requesterName.setText(context.getString(R.string.label_manual_user_sign_request));
                requestType.setVisibility(View.GONE);

                String imageURL = null;

                // Without a profile, imageURL stays null, so Picasso loads nothing and shows the
                // placeholder.
                if (profile != null) {
                    imageURL = profile.getProfileImageURL();
                }
                RequestCreator creator = Picasso.get().load(imageURL);
                creator.placeholder(loadPlaceholder(context));
                creator.error(loadPlaceholder(context));
                creator.transform(new CropCircleTransformation());
                creator.into(requesterIcon);
            }
            payloadType.setIconEntity(signature.getSignatureDataType());

            // The divider is hidden only for the row that bindItemViewHolder flags as last.
            bottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tinted once with colorPrimary and cached, so all manual rows and both Picasso slots share
     * one Drawable.
     */
    private Drawable loadPlaceholder(Context context) {
        if (placeholder == null) {
            placeholder = ViewUtil.tintDrawable(R.drawable.ic_account_circle_white,
                    context.getResources().getColor(R.color.colorPrimary), context);
        }
        return placeholder;
    }
}
