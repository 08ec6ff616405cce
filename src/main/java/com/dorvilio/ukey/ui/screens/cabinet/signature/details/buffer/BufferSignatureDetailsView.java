/*
 * Callbacks the presenter makes on the screen: loading, a loaded signature, load and delete
 * outcomes, a missing signature, and starting a share.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer;

import android.content.Intent;

import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface BufferSignatureDetailsView extends BaseScreenMvpView
{
    void showSignature(BufferSignature signature);

    void showLoading();

    void showLoadError();

    void showDeleteError();

    void showDeleteSuccess();

    void showNotFound();

    void startShare(Intent shareIntent);
}
