/*
 * Fills a RecyclerView list of signatures, one item_signature_details row per CommonSignature. The
 * base adapter holds the items and the click listener. onCreateViewHolder inflates a row and lets
 * ButterKnife fill the holder's view fields. onBindViewHolder hands the holder its signature, the
 * current Profile and whether it is the last row. The profile is shared adapter state, used only
 * by rows without a request initiator. A tinted account icon is built once and reused as the
 * placeholder for those rows.
 */
package com.dorvilio.ukey.ui.adapters.signature;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.IconEntityView;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.FitCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class SignaturesAdapter extends BaseRecyclerViewAdapter<CommonSignature, SignaturesAdapter.SignDetailsViewHolder> {

    /**
     * May be null; rows that need it then load no user image and show only the placeholder.
     */
    private Profile profile;
    private Drawable placeholder;

    /**
     * profile may be null here, and it can be replaced later through setProfile.
     */
    public SignaturesAdapter(List<CommonSignature> items, Profile profile, OnRecyclerViewItemClickListener listener) {
        super(items, listener);
        this.profile = profile;
    }

    @Override
    public SignDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature_details, parent, false);
        return new SignDetailsViewHolder(itemView);
    }

    /**
     * Any value, null included, replaces the profile and redraws every row, because every
     * manual-signature row may show the profile image.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SignDetailsViewHolder holder, int position) {
        // Only the final position hides the divider: with 4 items, position 3 gets isLast true.
        holder.bind(getItem(position), profile, position == getItemCount() - 1);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them.
     */
    class SignDetailsViewHolder extends BaseRecyclerViewAdapter.ItemHolder {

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
         * Every view is set on both branches, because a recycled holder keeps whatever a previous
         * signature left in it. keyDetails and its key are read without null checks, so both must
         * be present.
         */
        public void bind(final CommonSignature signature, final Profile profile, final boolean isLast) {
            Context context = keyIcon.getContext();

            final SignatureKeyDetails keyDetails = signature.getKeyDetails();
            final CommonRequest request = signature.getRequest();
            final String keyNameText = keyDetails.getKey().getName();

            date.setText(DateFormatter.formatRelativeDate(signature.getCreateDate()));
            keyIcon.setFromKey(keyDetails.getKey());
            keyName.setText(keyNameText);

            RequestInitiator requestInitiator = null;
            if (request != null) {
                requestInitiator = signature.getRequest().getRequestInitiator();
            }
            // A signature with no request, or with a request that has no initiator, is treated as
            // a manual signature.
            if (requestInitiator != null) {
                //signature request
                requesterName.setText(requestInitiator.getName());
                requestType.setIconEntity(requestInitiator.getRequestInitiatorType());
                requestType.setVisibility(View.VISIBLE);
                // The initiator's own drawable serves as both the placeholder and the error image.
                // This local hides the cached field of the same name.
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

                // With no profile, imageURL stays null; Picasso then starts no download and shows
                // only the placeholder.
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

            // Hides the divider under the last row only.
            bottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tints the account icon with colorPrimary on first use and caches it on the adapter. Every
     * manual row, in both the placeholder and error slots, then shares this one Drawable instance.
     */
    private Drawable loadPlaceholder(Context context) {
        if (placeholder == null) {
            placeholder = ViewUtil.tintDrawable(R.drawable.ic_account_circle_white,
                    context.getResources().getColor(R.color.colorPrimary), context);
        }
        return placeholder;
    }
}
