/*
 * Holds the buffer item and its encoding for the full-buffer screen and decides which form of the
 * text the view shows. load stores both values and reports the item. On the first load it picks
 * the readable form if the encoding can be decoded, then shows the current text. showOriginal and
 * showReadable switch the mode and show the text again. The text is always derived from the stored
 * original, so switching back and forth never decodes twice.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.Util;

public class FullBufferPresenter extends BasePresenter<FullBufferView> {

    private BufferItem bufferItem;

    private BufferEncoding encoding;

    private boolean encoded = false;

    private boolean showingReadable = false;

    private boolean firstLoad = true;

    /**
     * BASE64_HASH is decoded the same way as BASE64; RAW and any other encoding return the input
     * unchanged.
     */
    private String decode(String input, BufferEncoding encoding) {
        switch (encoding) {
            case BASE64_HASH:
            case BASE64:
                return Converter.fromBase64ToUtf8(input);
            case HEX:
                return Converter.hexToUtf8(input);
            case RAW:
            default:
                return input;
        }
    }

    /**
     * Only BASE64_HASH is excluded, so it starts in original form even though the view still
     * offers the show readable toggle.
     */
    private boolean isDecodable() {
        return encoding != BufferEncoding.BASE64_HASH;
    }

    private void showCurrentBuffer() {
        String content;
        if (showingReadable) {
            content = decode(bufferItem.getBuffer(), encoding);
        } else {
            content = bufferItem.getBuffer();
        }
        // The text is copied into a final local because the lambda below cannot capture content,
        // which is assigned in two branches.
        final String buffer = content;
        ifViewAttached(view -> view.showBuffer(buffer, showingReadable));
    }

    public void load(BufferItem bufferItem, BufferEncoding encoding) {
        this.bufferItem = bufferItem;
        this.encoding = encoding;
        this.encoded = encoding != BufferEncoding.RAW;
        ifViewAttached(view -> view.showBufferItem(bufferItem, encoding, encoded));
        // firstLoad limits the readable default to the first call; a later load keeps whatever
        // mode was chosen.
        if (firstLoad && encoded && isDecodable()) {
            showingReadable = true;
        }
        firstLoad = false;
        showCurrentBuffer();
    }

    public void openLink() {
        String link = bufferItem.getLink();
        if (!Util.isStringEmpty(link)) {
            ifViewAttached(view -> view.openLink(link));
        }
    }

    public void showOriginal() {
        showingReadable = false;
        showCurrentBuffer();
    }

    public void showReadable() {
        showingReadable = true;
        showCurrentBuffer();
    }
}
