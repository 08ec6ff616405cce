/*
 * Callbacks the full-buffer presenter makes on its screen: item details with whether a readable
 * form exists, the text to show, and a link to open.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.fullbuffer;

import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface FullBufferView extends BaseScreenMvpView {

    void showBufferItem(BufferItem item, BufferEncoding encoding, boolean canBeDecoded);

    void showBuffer(String buffer, boolean isReadable);

    void openLink(String link);
}
