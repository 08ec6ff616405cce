/*
 * Lists buffer/signature pairs in a RecyclerView. Each row shows a 1-based number, the buffer text
 * and the signature, plus two buttons that copy one of them to the clipboard. The encoding is read
 * from each pair rather than from the adapter, so one list can mix encodings; the adapter-wide
 * encoded flag from setEncoded decides whether any decoding happens. The copy actions read the
 * text currently on screen, so with encoded on, the decoded buffer is copied rather than the
 * stored string.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignaturePair;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.Converter;

import java.util.List;

public class BufferSignaturePairAdapter
        extends BaseRecyclerViewAdapter<BufferSignaturePair, BufferSignaturePairAdapter.BufferAndSignatureViewHolder> {

    // When true, buffers are shown decoded according to each pair's encoding
    private boolean encoded;

    public BufferSignaturePairAdapter(List<BufferSignaturePair> items,
                                      OnRecyclerViewItemClickListener onItemClickListener) {
        // The list is passed on as given, with no null check here.
        super(items, onItemClickListener);
    }

    /**
     * Non-static inner class, so bindItem can read encoded and getItemCount.
     */
    public class BufferAndSignatureViewHolder extends ItemHolder {

        FrameLayout numberWrapper;
        TextView number;
        TextView buffer;
        TextView signature;

        public BufferAndSignatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * title becomes the clip label. If the clipboard service is null, nothing is copied and no
         * toast appears.
         */
        private void copyToClipboard(Context context, String title, String data) {
            ClipboardManager clipboardManager = (ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                ClipData clipData = ClipData.newPlainText(title, data);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, R.string.message_text_copied, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same mapping as in BufferPayloadAdapter: the Base64 kinds decode as Base64, HEX decodes
         * hex, and everything else passes through; a null encoding throws NullPointerException at
         * the switch.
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

        public void bindItem(BufferSignaturePair item,
                             int position) {
            number.setText(String.valueOf(position + 1));
            // With a single pair the number badge is hidden.
            numberWrapper.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            if (encoded) {
                // Each pair supplies its own encoding, so rows next to each other can decode
                // differently.
                String formattedBuffer = formatBuffer(item.getBuffer(), item.getBufferEncoding());
                buffer.setText(formattedBuffer);
            } else {
                buffer.setText(item.getBuffer());
            }
            // The signature is never decoded, whatever the flag.
            signature.setText(item.getSignature());
        }

        /**
         * Invoked by the binding's copyBuffer click; the clicked view is used only for its
         * Context.
         */
        public void copyBuffer(View view) {
            Context context = view.getContext();
            String title = context.getString(R.string.sign_details_buffer_label);
            // Copies what the row shows, which is the decoded text when encoded is on.
            copyToClipboard(context, title, buffer.getText().toString());
        }

        public void copySign(View view) {
            Context context = view.getContext();
            String title = context.getString(R.string.sign_details_sign_label);
            // The signature is copied exactly as stored, because bindItem never decodes it.
            copyToClipboard(context, title, signature.getText().toString());
        }
    }

    @Override
    public void onBindViewHolder(BufferAndSignatureViewHolder holder,
                                 int position) {
        holder.bindItem(getItem(position), position);
    }

    public void setEncoded(boolean encoded) {
        this.encoded = encoded;
        // A full rebind is needed because the flag takes effect only inside bindItem.
        notifyDataSetChanged();
    }

    @Override
    public BufferAndSignatureViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // Not attached to parent here; RecyclerView adds the row, and parent supplies the layout
        // params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buffer_signature_pair,
                parent, false);
        return new BufferAndSignatureViewHolder(v);
    }
}
