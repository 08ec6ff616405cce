/*
 * Subclass of the buffer signing screen for callers that expect a result: it returns the finished
 * signature to the caller and closes, rather than opening the signature details screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;

public class SignAppBufferRequestActivity extends SignBufferRequestActivity {

    /**
     * Uses the same "request_id" extra that the parent's loadRequestFromIntent reads, so the
     * presenter gets the id in the same way.
     */
    public static Intent newIntent(Context context, String requestId) {
        Intent intent = new Intent(context, SignAppBufferRequestActivity.class);
        intent.putExtra("request_id", requestId);
        return intent;
    }

    @Override
    public void onSignatureReady(BufferSignature signature) {
        Intent data = new Intent();
        data.putExtra("buffer_signature", signature);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
