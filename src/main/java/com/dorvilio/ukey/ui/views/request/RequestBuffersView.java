package com.dorvilio.ukey.ui.views.request;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.ui.adapters.request.BufferPayloadAdapter;

/**
 * Lists the buffers of a request through BufferPayloadAdapter. For an encoded payload a switch
 * shows the buffers decoded; a click on a buffer goes to the callback with the payload's encoding.
 */
public class RequestBuffersView extends LinearLayout {

    private RecyclerView buffersRecyclerView;
    private SwitchCompat showReadable;

    private BufferPayloadAdapter adapter;
    private BufferEncoding encoding = BufferEncoding.RAW;
    private OnBufferClickCallback onBufferClickCallback;

    public RequestBuffersView(Context context) {
        super(context);
        init(context);
    }

    public RequestBuffersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RequestBuffersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.request_buffers_view, this);

        buffersRecyclerView = findViewById(R.id.buffersRecyclerView);
        showReadable = findViewById(R.id.showReadable);

        adapter = new BufferPayloadAdapter(null, (item, position) -> {
            if (onBufferClickCallback != null) {
                onBufferClickCallback.onBufferClick(adapter.getItem(position), encoding);
            }
        });
        buffersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        buffersRecyclerView.setAdapter(adapter);
        // The list sits inside the screen's scroll view, so scrolling is left to it.
        buffersRecyclerView.setNestedScrollingEnabled(false);
        showReadable.setOnCheckedChangeListener((compoundButton, readable) -> adapter.setEncoded(readable));
        showReadable.setVisibility(GONE);
    }

    /**
     * A RAW payload has no switch. Any other encoding gets one, checked at first unless the
     * buffers are hashes (BASE64_HASH), which do not decode to readable text.
     */
    public void setBufferPayload(BufferPayload payload) {
        encoding = payload == null ? BufferEncoding.RAW : payload.getBufferEncoding();
        adapter.updatePayload(payload);

        if (encoding == BufferEncoding.RAW) {
            showReadable.setChecked(false);
            showReadable.setVisibility(GONE);
        } else {
            showReadable.setVisibility(VISIBLE);
            showReadable.setChecked(encoding != BufferEncoding.BASE64_HASH);
        }
    }

    public void setOnBufferClickCallback(OnBufferClickCallback onBufferClickCallback) {
        this.onBufferClickCallback = onBufferClickCallback;
    }

    public interface OnBufferClickCallback {
        void onBufferClick(BufferItem item, BufferEncoding encoding);
    }
}
