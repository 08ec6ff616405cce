/*
 * Reads the JSON sign request from the "sign_request" extra of the incoming intent, and builds the
 * result intent that carries the answer under "sign_result".
 */
package com.dorvilio.ukey.lib.adapter.util;

import android.content.Intent;

import com.dorvilio.ukey.lib.adapter.data.SignRequest;

public class UKeyRequestUtil {
    public static SignRequest getSignRequest(Intent intent) {
        String data = intent.getStringExtra("sign_request");
        // If the extra is absent, data is null and Gson returns null.
        return Util.fromJson(data, SignRequest.class);
    }

    public static Intent createResultIntent(String result) {
        Intent intent = new Intent();
        intent.putExtra("sign_result", result);
        return intent;
    }
}
