/*
 * Feeds a RecyclerView with a home screen made of four kinds of row. Position 0 holds a horizontal
 * list driven by the supplied MinKeyAdapter, position 1 a title with the request count, positions
 * 2 onward one row per loaded CommonRequest, and the final position a loading spinner.
 * getItemViewType maps positions to view types 0 to 3, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder routes to a bind step for each type. Requests live in one internal
 * ArrayList whose contents are replaced or extended, and every list index is shifted by 2 when it
 * is turned into an adapter position, both for lookups and for change notifications.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.ui.adapters.key.MinKeyAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.IconEntityView;
import com.dorvilio.ukey.util.DateFormatter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.FitCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The total shown in the title row; it is set from outside and is independent of how many
     * requests are loaded.
     */
    private long requestCount;
    /**
     * Whether the last row's progress bar is visible; it is read when that row binds.
     */
    private boolean loading;
    /**
     * The adapter owns this list. Callers' lists are copied into it rather than stored, so the
     * reference stays the same while DiffUtil reads it.
     */
    private List<CommonRequest> requests = new ArrayList<>();
    private MinKeyAdapter keyAdapter;

    /**
     * Receives clicks on request rows together with the adapter position, offset included; when it
     * is null, clicks are ignored.
     */
    protected OnRecyclerViewItemClickListener itemClickListener;

    /**
     * Copies the initial requests instead of keeping the caller's list. The title count starts at
     * 0 and the loader starts hidden.
     */
    public HomePageAdapter(List<CommonRequest> requests,
                           MinKeyAdapter keyAdapter,
                           OnRecyclerViewItemClickListener itemClickListener) {
        this.keyAdapter = keyAdapter;
        setRequests(requests);
        this.itemClickListener = itemClickListener;
    }

    private RecyclerView.ViewHolder createLoaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_list_loader, parent, false);
        return new LoaderViewHolder(v);
    }

    private RecyclerView.ViewHolder createRequestViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_request, parent, false);
        return new RequestViewHolder(v);
    }

    private RecyclerView.ViewHolder createTitleViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_requests_title, parent, false);
        return new RequestsTitleViewHolder(v);
    }

    /**
     * Appends without any notification; addRequests sends the notifications itself.
     */
    private void appendRequests(List<CommonRequest> requests) {
        this.requests.addAll(requests);
    }

    /**
     * Clears first, so an empty list leaves the adapter with no requests; the remaining items are
     * copied by reference into the internal list.
     */
    private void setRequests(List<CommonRequest> requests) {
        this.requests.clear();
        if (!Util.isListEmpty(requests)) {
            this.requests.addAll(requests);
        }
    }

    private void updateRequests(List<CommonRequest> newRequests) {
        // The diff must be computed before setRequests runs, because the callback reads the same
        // internal list that setRequests clears and refills. In the reverse order the old and new
        // lists would already be identical.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RequestsDiffCallback(requests, newRequests));
        setRequests(newRequests);
        // DiffUtil reports indices within the request list, so each one is shifted by 2 to skip
        // the keys and title rows; for example, an insert at index 0 is announced at adapter
        // position 2.
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + 2, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + 2, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + 2, toPosition + 2);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + 2, count, payload);
            }
        });
    }

    /**
     * Returns how many requests are loaded, not the requestCount value shown in the title.
     */
    public int getRequestCount() {
        return requests.size();
    }

    /**
     * Converts an adapter position to a list index, so position 2 becomes index 0. Only
     * request-row positions map into range: positions 0 and 1 give negative indices, and the
     * loader position gives one past the end.
     */
    public CommonRequest getRequest(int position) {
        return requests.get(position - 2);
    }

    public void setRequestCount(long requestCount) {
        // Only a real change rebinds the title row at position 1, so repeating an equal value
        // causes no redraw.
        if (requestCount != this.requestCount) {
            this.requestCount = requestCount;
            notifyItemChanged(1);
        }
    }

    protected void bindTitleViewHolder(RecyclerView.ViewHolder holder) {
        RequestsTitleViewHolder titleViewHolder = (RequestsTitleViewHolder) holder;
        titleViewHolder.bindCount(requestCount);
    }

    protected void bindRequestViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonRequest request = getRequest(position);
        RequestViewHolder viewHolder = (RequestViewHolder) holder;
        viewHolder.bind(request);
    }

    public void addRequests(List<CommonRequest> requests) {
        if (!Util.isListEmpty(requests)) {
            // Rebinds the loader at its current last position before the append; after the
            // insertion it moves down by the number of inserted rows.
            notifyItemChanged(this.getItemCount() - 1); // item loader
            // Captured before appending, because the old size plus 2 is where the first new row
            // lands. With 3 requests the loader sits at 5, so 2 new rows go to positions 5 and 6
            // and the loader moves to 7.
            int startPosition = this.requests.size() + 2;
            this.appendRequests(requests);
            this.notifyItemRangeInserted(startPosition, requests.size());
        }
    }

    /**
     * Sets the flag and rebinds only the last row, since that is the only bind step that reads
     * loading.
     */
    public void setLoading(boolean val) {
        loading = val;
        notifyItemChanged(this.getItemCount() - 1); // item loader
    }

    protected void bindLoaderViewHolder(RecyclerView.ViewHolder holder) {
        ((LoaderViewHolder) holder).setVisible(loading);
    }

    public void refreshRequests(List<CommonRequest> requests) {
        // An empty result clears everything with a full refresh and skips the diff. Otherwise
        // DiffUtil sends targeted insert, remove, move and change events for the request rows
        // only.
        if (Util.isListEmpty(requests)) {
            setRequests(requests);
            notifyDataSetChanged();
        } else {
            updateRequests(requests);
        }
    }

    @Override
    public int getItemCount() {
        // There are always 3 fixed rows (keys, title and loader) plus one per request. With no
        // requests the count is 3 and the loader sits at position 2.
        return requests.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The loader check comes first so that it wins when the list is empty and position 2 is
        // the last row rather than a request.
        if (position == this.getItemCount() - 1) {
            return 3;
        }
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so it must match the type
        // onCreateViewHolder was given for the holder now at this position.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 3:
                bindLoaderViewHolder(holder);
                break;
            case 0:
                // The keys row gets the same shared keyAdapter on every bind.
                KeysViewHolder viewHolder = (KeysViewHolder) holder;
                viewHolder.bind(keyAdapter);
                break;
            case 1:
                bindTitleViewHolder(holder);
                break;
            default:
                bindRequestViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2, like any value not listed, falls through to a request row.
        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_horizontal_list, parent, false);
                return new KeysViewHolder(v);
            case 3:
                return createLoaderViewHolder(parent);
            case 1:
                return createTitleViewHolder(parent);
        }

        return createRequestViewHolder(parent);
    }

    /**
     * A row with a heading and a nested RecyclerView. The heading text is fixed, and the list
     * content comes entirely from the adapter passed to bind.
     */
    class KeysViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        KeysViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(RecyclerView.Adapter adapter) {
            title.setText(title.getContext().getString(R.string.keys_title));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * One request row; it listens for taps on the whole item view and forwards them to the
     * adapter's listener.
     */
    class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.status)
        ImageView status;

        @BindView(R.id.initiatorType)
        IconEntityView initiatorType;

        @BindView(R.id.payloadType)
        IconEntityView payloadType;

        @BindView(R.id.actionType)
        IconEntityView actionType;

        @BindView(R.id.statusWrapper)
        LinearLayout statusWrapper;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.description)
        TextView description;

        RequestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Bold name and date with a black description; only the pending status uses this style.
         */
        private void applyBoldStyle() {
            name.setTypeface(null, Typeface.BOLD);
            date.setTypeface(null, Typeface.BOLD);
            description.setTextColor(description
                    .getContext()
                    .getResources()
                    .getColor(R.color.black));
        }

        /**
         * Normal weight with a grey description; used for every status except pending.
         */
        private void applyNormalStyle() {
            name.setTypeface(null, Typeface.NORMAL);
            date.setTypeface(null, Typeface.NORMAL);
            description.setTextColor(description
                    .getContext()
                    .getResources()
                    .getColor(R.color.greyTextColor));
        }

        /**
         * Every branch sets both the badge and the text style, because a recycled holder keeps
         * whatever the previous request set. Pending shows an empty circle with bold text. Signed,
         * cancelled and expired show a white-tinted icon on a green or red circle. Any other
         * status hides the badge wrapper.
         */
        private void bindStatus(CommonRequest request, Context context) {
            RequestStatus status = request.getRequestStatus();

            switch (status) {
                case PENDING:
                    this.status.setBackgroundResource(R.drawable.bg_circle);
                    this.status.setImageDrawable(null);
                    statusWrapper.setVisibility(View.VISIBLE);
                    applyBoldStyle();
                    break;
                case SIGNED:
                    this.status.setBackgroundResource(R.drawable.bg_circle_green);
                    this.status.setImageDrawable(ViewUtil.tintDrawable(
                            R.drawable.ic_done,
                            context.getResources().getColor(R.color.white),
                            context));
                    statusWrapper.setVisibility(View.VISIBLE);
                    applyNormalStyle();
                    break;
                case CANCELLED:
                    this.status.setBackgroundResource(R.drawable.bg_circle_red);
                    this.status.setImageDrawable(ViewUtil.tintDrawable(
                            R.drawable.ic_close,
                            context.getResources().getColor(R.color.white),
                            context));
                    statusWrapper.setVisibility(View.VISIBLE);
                    applyNormalStyle();
                    break;
                case EXPIRED:
                    this.status.setBackgroundResource(R.drawable.bg_circle_red);
                    this.status.setImageDrawable(ViewUtil.tintDrawable(
                            R.drawable.ic_timer_off,
                            context.getResources().getColor(R.color.white),
                            context));
                    statusWrapper.setVisibility(View.VISIBLE);
                    applyNormalStyle();
                    break;
                default:
                    applyNormalStyle();
                    statusWrapper.setVisibility(View.GONE);
            }
        }

        /**
         * Falls back to the module when the description is empty, and hides the view only when
         * both are empty. Visibility is set on every bind so that recycled rows do not keep an
         * earlier state.
         */
        private void bindDescription(CommonRequest request) {
            String desc = request.getDescription();
            if (Util.isStringEmpty(desc)) {
                desc = request.getModule();
            }

            if (Util.isStringEmpty(desc)) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(desc);
            }
        }

        /**
         * Loads the initiator's logo into the icon through Picasso, cropped by
         * FitCircleTransformation. The initiator's own drawable is shown while the image loads and
         * also stays if loading fails.
         */
        private void loadLogo(RequestInitiator initiator) {
            Drawable placeholder = initiator.getLogoDrawable();
            RequestCreator requestCreator = Picasso
                    .get()
                    .load(initiator.getLogoPath());
            requestCreator.placeholder(placeholder);
            requestCreator.error(placeholder);
            requestCreator.transform(new FitCircleTransformation());
            requestCreator.into(icon);
        }

        /**
         * Fills the name, relative date and three type icons first, then the description, status
         * and logo. The context used for tinting comes from the icon view.
         */
        void bind(CommonRequest request) {
            Context context = icon.getContext();
            RequestInitiator initiator = request.getRequestInitiator();

            name.setText(initiator.getName());
            date.setText(DateFormatter.formatRelativeDate(request.getCreateDate()));
            initiatorType.setIconEntity(initiator.getRequestInitiatorType());
            payloadType.setIconEntity(request.getRequestPayloadType());
            actionType.setIconEntity(request.getRequestActionType());

            bindDescription(request);
            bindStatus(request, context);
            loadLogo(initiator);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        }
    }

    class RequestsTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.count)
        TextView count;

        RequestsTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title text is set on every bind. The count badge shows only for positive counts, so
         * a count of 0 hides it.
         */
        void bindCount(long count) {
            title.setText(title.getContext().getString(R.string.requests_title));
            if (count > 0) {
                this.count.setText(String.valueOf(count));
                this.count.setVisibility(View.VISIBLE);
            } else {
                this.count.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The final row; its progress bar is shown or removed from the layout according to the
     * adapter's loading flag.
     */
    class LoaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loader)
        ProgressBar loader;

        LoaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setVisible(boolean visible) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
