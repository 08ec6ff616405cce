/*
 * Runs the app's data managers against the server the test case provides and compares what they
 * return with the server's own records. One test registers an account, logs in and reads the
 * profile. The other signs in, lists and fetches a seeded buffer request, and imports a cloud key.
 * It gets a cloud signature for the request's buffer, saves it through SignaturesDataManager and
 * checks that the server marks the request processed with that signature. The server's records are
 * read directly through server.profile and server.request to confirm each step.
 */
package com.dorvilio.ukey.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.auth.User;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.cloud.RemoteKeyProvider;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.util.Converter;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's data managers against the backend stand-in: an account's way from sign-up to its profile, and a
 * portal's buffer request from the seed listed, fetched and signed with a cloud key.
 */
public class ServerRoundTripTest extends AppTestCase {

    @Test
    public void signUpThenSignInThenProfile() {
        AuthDataManager auth = new AuthDataManager();
        // blockingAwait waits for registration to finish before logging in with the same
        // credentials.
        auth.registerUser(new User("Леся", "Українка", "lesya@example.com", "kvitka123", true)).blockingAwait();

        Profile signedIn = auth.login("lesya@example.com", "kvitka123").blockingGet();

        // The user id kept locally after login must be the one the server assigned.
        assertEquals(server.profile("lesya@example.com").get("userId").getAsString(), new UserDataManager().getUserId());
        // blockingFirst takes the first profile emitted.
        Profile profile = new ProfileDataManager().getProfile().blockingFirst();
        assertEquals(signedIn.getUserId(), profile.getUserId());
        assertEquals("Леся Українка", profile.getFullName());
        assertEquals("lesya@example.com", profile.getEmail());
        // An account that has logged in once is expected to list one device.
        assertEquals(1, profile.getDevices().size());
    }

    @Test
    public void portalBufferRequestIsListedFetchedAndSigned() {
        signIn();
        RequestsDataManager requests = new RequestsDataManager();
        List<String> listed = new ArrayList<>();
        // blockingLast takes the final list emitted; each entry is recorded as id plus status, so
        // one check covers both.
        for (CommonRequest r : requests.getRequests(25, 0).blockingLast()) listed.add(r.getRequestId() + " " + r.getRequestStatus());
        // The whole list is the failure message, which shows what was listed instead.
        assertTrue(listed.toString(), listed.contains("buffer-request-1 PENDING"));
        assertTrue(listed.toString(), listed.contains("file-request-1 PENDING"));

        BufferRequest request = requests.getBufferRequest("buffer-request-1").blockingGet();
        assertEquals(Collections.singletonList("Заява про надання довідки"), request.getReadableBuffers());
        // Before signing, the server still holds the request as PENDING.
        assertEquals("PENDING", server.request(USER, "buffer-request-1").get("status").getAsString());

        CloudKeysDataManager cloud = new CloudKeysDataManager();
        RemoteKeyProvider provider = cloud.getKeyProviders().blockingGet().get(0);
        Key key = new KeysDataManager().importCloudKey("Хмарний ключ", provider, "test-cloud-key", "cloud123", false).blockingGet();
        // The first buffer is sent to the cloud as Base64; the signature comes back as Base64 and
        // is decoded before saving.
        String signature = cloud.requestSignature(key, "cloud123", Converter.toBase64(request.getBuffersBytes().get(0)), false, false)
                .blockingGet().getSignature();
        SignaturesDataManager signatures = new SignaturesDataManager();
        // signBuffer builds the signature record and saveBufferSignature, chained through flatMap,
        // stores it; blockingGet waits for both.
        BufferSignature saved = signatures.signBuffer(request.getBufferPayload(), key, request,
                Collections.singletonList(Converter.fromBase64(signature)))
                .flatMap(signatures::saveBufferSignature).blockingGet();

        JsonObject held = server.request(USER, "buffer-request-1");
        // Saving must move the request to PROCESSED and link the saved signature as its result.
        assertEquals(RequestStatus.PROCESSED.name(), held.get("status").getAsString());
        assertEquals(saved.getSignatureId(), held.get("resultId").getAsString());
        // The key details record the key that signed and the serial of its certificate.
        assertEquals(key.getKeyId(), saved.getKeyDetails().getKey().getKeyId());
        // The signer's serial, read from the signature by the app, goes with it.
        assertEquals(server.remoteKeyCertificate("cloud-provider", "test-cloud-key").getSerialNumber().toString(16).toUpperCase(),
                saved.getKeyDetails().getCertificateSerialNumber());
        // The first signature listed must be the one just saved.
        assertEquals(saved.getSignatureId(), signatures.getSignatures(25, 0).blockingLast().get(0).getSignatureId());
    }
}
