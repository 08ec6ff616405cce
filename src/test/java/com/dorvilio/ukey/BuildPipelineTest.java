/*
 * Parses another app's sign request from the JSON string in the "sign_request" extra, and writes a
 * result back as the "sign_result" extra. It runs under Robolectric with a plain Application, so
 * the R.string lookup must resolve from the packaged resources.
 */
package com.dorvilio.ukey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.dorvilio.ukey.lib.adapter.data.SignRequest;
import com.dorvilio.ukey.lib.adapter.util.UKeyRequestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build joins code, R and the resource apk: another app's sign request is read as the app reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPipelineTest {

    @Test
    public void signRequestFromAnotherAppIsReadWithItsEncoding() {
        Intent intent = new Intent().putExtra("sign_request",
                "{\"buffer\":\"aGk=\",\"bufferEncoding\":\"BASE64\",\"initiator\":{}}");
        SignRequest request = UKeyRequestUtil.getSignRequest(intent);
        assertEquals("aGk=", request.getBuffer());
        assertEquals(SignRequest.BufferEncoding.BASE64, request.getBufferEncoding());
        // An intent with no "sign_request" extra yields null, not an exception.
        assertNull(UKeyRequestUtil.getSignRequest(new Intent()));
        assertEquals("x", UKeyRequestUtil.createResultIntent("x").getStringExtra("sign_result"));
    }

    @Test
    public void appResourcesComeFromTheResourceApk() {
        assertEquals("Security", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void unknownEncodingFallsBackToRaw() {
        // The encoding name is matched as written, so lower-case "base64" is not taken as BASE64
        // and the request falls back to RAW.
        Intent intent = new Intent().putExtra("sign_request", "{\"buffer\":\"a\",\"bufferEncoding\":\"base64\"}");
        assertEquals(SignRequest.BufferEncoding.RAW, UKeyRequestUtil.getSignRequest(intent).getBufferEncoding());
    }
}
