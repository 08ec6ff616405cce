/*
 * Shows one buffer item on a full screen. The intent carries the item and its encoding, and
 * readExtras passes them to the presenter. The presenter calls back showBufferItem for the
 * description, the link and the menu flags, and showBuffer for the text. The three boolean fields
 * hold the state that onCreateOptionsMenu reads, and each callback calls invalidateOptionsMenu so
 * the menu is rebuilt from the new values. Menu actions either copy the shown text or ask the
 * presenter to switch between original and readable text or to open the link.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.Util;

import java.util.Objects;

public class FullBufferActivity extends BaseMvpActivity<FullBufferView, FullBufferPresenter> implements FullBufferView {

    Toolbar toolbar;

    TextView buffer;

    TextView description;

    ConstraintLayout descriptionWrapper;

    TextView link;

    ConstraintLayout linkWrapper;

    /**
     * All three flags start false, so the link item and both readable/original toggles stay hidden
     * until the presenter reports otherwise.
     */
    private boolean hasLink = false;

    private boolean supportsReadable = false;

    private boolean showingReadable = false;

    /**
     * The encoding travels as its enum name and readExtras turns it back with
     * BufferEncoding.findByName, so both extra keys here must match the ones read there.
     */
    public static Intent createIntent(Context context, BufferItem bufferItem, BufferEncoding encoding) {
        Intent intent = new Intent(context, FullBufferActivity.class);
        intent.putExtra("buffer_item", bufferItem);
        intent.putExtra("buffer_encoding", encoding.name());
        return intent;
    }

    private void readExtras() {
        Util.withExtras(getIntent().getExtras(), (bundle) -> {
            BufferItem bufferItem = Objects.requireNonNull(bundle.getParcelable("buffer_item"));
            // If findByName yields null, requireNonNull throws a NullPointerException here instead
            // of loading the item.
            BufferEncoding encoding = Objects.requireNonNull(BufferEncoding.findByName(bundle.getString("buffer_encoding")));
            presenter.load(bufferItem, encoding);
        }, new String[]{"buffer_item", "buffer_encoding"});
    }

    private void initToolbar() {
        setupToolbar(toolbar, "");
    }

    private void updateDescription(String description) {
        if (Util.isStringEmpty(description)) {
            descriptionWrapper.setVisibility(View.GONE);
        } else {
            descriptionWrapper.setVisibility(View.VISIBLE);
            this.description.setText(description);
        }
    }

    private void updateLink(String link) {
        if (Util.isStringEmpty(link)) {
            linkWrapper.setVisibility(View.GONE);
        } else {
            linkWrapper.setVisibility(View.VISIBLE);
            this.link.setText(link);
        }
    }

    @Override
    public void showBufferItem(BufferItem bufferItem, BufferEncoding encoding, boolean canBeDecoded) {
        // The presenter passes true for every encoding other than RAW, so with RAW both toggle
        // items stay hidden.
        supportsReadable = canBeDecoded;
        updateDescription(bufferItem.getDescription());
        String link = bufferItem.getLink();
        hasLink = !Util.isStringEmpty(link);
        updateLink(link);
        // invalidateOptionsMenu makes Android call onCreateOptionsMenu again, which reads the
        // flags just set.
        invalidateOptionsMenu();
    }

    @Override
    public void showBuffer(String buffer, boolean isReadable) {
        this.buffer.setText(buffer);
        // Example: after a first HEX load the presenter starts in readable form, so
        // showingReadable is true and the menu offers show original instead of show readable.
        this.showingReadable = isReadable;
        invalidateOptionsMenu();
    }

    @Override
    public FullBufferPresenter createPresenter() {
        return new FullBufferPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_buffer);
        // Binding must follow setContentView because the views it looks up live in that layout.
        // readExtras comes last because presenter.load at once calls back into the bound views.
        ButterKnife.bind(this);
        initToolbar();
        readExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_full_buffer, menu);
        MenuItem openLinkItem = menu.findItem(R.id.action_open_link);
        MenuItem showReadableItem = menu.findItem(R.id.action_show_readable);
        MenuItem showOriginalItem = menu.findItem(R.id.action_show_original);
        // At most one toggle is visible: when supportsReadable is true, showingReadable picks show
        // original if true and show readable if false.
        showReadableItem.setVisible(supportsReadable && !showingReadable);
        showOriginalItem.setVisible(supportsReadable && showingReadable);
        openLinkItem.setVisible(hasLink);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_copy:
                // Copies whatever the buffer view now holds, so the result is the decoded text
                // while the readable form is shown.
                Util.copyToClipboard(this, null, buffer.getText().toString());
                return true;
            case R.id.action_open_link:
                presenter.openLink();
                return true;
            case R.id.action_show_original:
                presenter.showOriginal();
                return true;
            case R.id.action_show_readable:
                presenter.showReadable();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openLink(String link) {
        // The presenter only calls this for a non-empty link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
