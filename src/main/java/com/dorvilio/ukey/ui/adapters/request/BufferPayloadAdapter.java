/*
 * Shows the buffer items of a request payload in a RecyclerView. Each row has a 1-based number,
 * the buffer text, an optional description and a link icon that appears only when the item has a
 * link. The encoding is taken from the payload in the constructor and again in updatePayload; a
 * null payload gives a null item list and RAW encoding. The encoded flag, set through setEncoded,
 * decides whether the buffer text goes through formatBuffer. The inner holder reads both fields
 * only when it binds a row, so a change shows only after rows are rebound.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.Util;

import java.util.List;

public class BufferPayloadAdapter extends BaseRecyclerViewAdapter<BufferItem, BufferPayloadAdapter.BufferViewHolder> {

    // When true, buffers are shown decoded according to the payload's encoding
    private boolean encoded;
    /**
     * One encoding used for every row; RAW when the payload was null.
     */
    private BufferEncoding encoding;

    public BufferPayloadAdapter(BufferPayload payload,
                                OnRecyclerViewItemClickListener onItemClickListener) {
        // A null payload hands the base class a null item list.
        super(payload != null ? payload.getPayload() : null, onItemClickListener);
        encoding = (payload == null) ? BufferEncoding.RAW : payload.getBufferEncoding();
    }

    /**
     * Non-static inner class, so bindItem can read the adapter's encoded, encoding and
     * getItemCount.
     */
    public class BufferViewHolder extends ItemHolder {

        FrameLayout numberWrapper;
        TextView number;
        TextView buffer;
        ConstraintLayout descriptionWrapper;
        TextView description;
        ImageView linkIcon;

        public BufferViewHolder(View itemView) {
            super(itemView);
            // Fills the six fields through the generated binding; bindItem depends on them being
            // non-null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * BASE64 and BASE64_HASH both decode as Base64 to UTF-8, HEX decodes hex, and RAW or any
         * other constant returns the input unchanged; a null encoding throws NullPointerException
         * at the switch.
         */
        public String formatBuffer(String buffer, BufferEncoding encoding) {
            switch (encoding) {
                case BASE64:
                case BASE64_HASH:
                    return Converter.fromBase64ToUtf8(buffer);

                case HEX:
                    return Converter.hexToUtf8(buffer);

                default:
                case RAW:
                    return buffer;
            }
        }

        public void bindItem(BufferItem item,
                             int position) {
            // position starts at 0, so the first row shows "1".
            number.setText(String.valueOf(position + 1));
            // With a single item the number badge is hidden, so a one-item payload shows no "1".
            numberWrapper.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            if (encoded) {
                String formattedBuffer = formatBuffer(item.getBuffer(), encoding);
                buffer.setText(formattedBuffer);
            } else {
                buffer.setText(item.getBuffer());
            }
            String desc = item.getDescription();
            // When the description is empty only the wrapper is hidden; description keeps text
            // from a recycled row, but it is not visible.
            if (Util.isStringEmpty(desc)) {
                descriptionWrapper.setVisibility(View.GONE);
            } else {
                descriptionWrapper.setVisibility(View.VISIBLE);
                description.setText(desc);
            }
            linkIcon.setVisibility(Util.isStringEmpty(item.getLink()) ? View.GONE : View.VISIBLE);
        }
    }

    public void updatePayload(BufferPayload payload) {
        List<BufferItem> payloads;

        if (payload != null) {
            payloads = payload.getPayload();
            // The encoding is set before replaceItems, so rows bound for the new items read the
            // new encoding.
            encoding = payload.getBufferEncoding();
        } else {
            payloads = null;
            encoding = BufferEncoding.RAW;
        }

        super.replaceItems(payloads);
    }

    @Override
    public void onBindViewHolder(BufferViewHolder holder, int position) {
        holder.bindItem(getItem(position), position);
    }

    public void setEncoded(boolean encoded) {
        this.encoded = encoded;
        // Every row is rebound because bindItem is the only place the flag is read.
        notifyDataSetChanged();
    }

    @Override
    public BufferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_request_buffer,
                parent, false);
        return new BufferViewHolder(v);
    }
}
