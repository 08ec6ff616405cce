package com.dorvilio.ukey.ui.screens.cabinet.signature;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.dorvilio.ukey.TestKeys;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.RequestsDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.SignaturesDataManager;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.screens.cabinet.key.selector.CryptoKeyInitializer;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.util.helpers.FileHelper;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import server.FakeServer;

/**
 * A signed-in user's key and signatures, made the way the app makes them: the key imported from a PKCS#12 file
 * through KeysDataManager, signatures made with the unlocked key and saved through SignaturesDataManager.
 */
public final class SigningSupport {

    public final TestKeys material;
    public final Key key;

    private SigningSupport(TestKeys material, Key key) {
        this.material = material;
        this.key = key;
    }

    /** Imports a new RSA key under the name, as the PKCS#12 import screen does. */
    public static SigningSupport importKey(String name) throws Exception {
        TestKeys material = TestKeys.create("CN=Тарас Шевченко, SERIALNUMBER=1234567890", 365);
        return new SigningSupport(material, SigningTestCase.importKey(material, name));
    }

    /** The key opened with its password, as the key selector opens it. */
    public RxFileCryptoKey unlock() {
        return new CryptoKeyInitializer(RuntimeEnvironment.getApplication(), new CAProviderDataManager(),
                new KeysDataManager(), new CloudKeysDataManager()).createFileKey(key, SigningTestCase.KEY_PASSWORD).blockingGet();
    }

    /** Signs the text by hand, as the manual signing screen does, and returns what the server saved. */
    public BufferSignature signText(String text) {
        return signTexts(Collections.singletonList(text)).get(0);
    }

    /** Signs each text by hand with the key opened once, in order. */
    public List<BufferSignature> signTexts(List<String> texts) {
        SignaturesDataManager signatures = new SignaturesDataManager();
        RxFileCryptoKey cryptoKey = unlock();
        List<BufferSignature> saved = new ArrayList<>();
        for (String text : texts) {
            byte[] signature = cryptoKey.signBuffer(text.getBytes(), new SignatureParams.Builder().build()).blockingGet();
            BufferPayload payload = new BufferPayload(BufferEncoding.RAW,
                    Collections.singletonList(new BufferItem(1, text, null, null)));
            saved.add(signatures.signBuffer(payload, key, null, Collections.singletonList(signature))
                    .flatMap(signatures::saveBufferSignature).blockingGet());
        }
        return saved;
    }

    /** A new pending request from the portal to the user, as the portal would put it on the server; its id. */
    public static String portalRequest(FakeServer server, String user, String payload) throws Exception {
        return portalRequest(server, user, UUID.randomUUID().toString(), "Підписати", payload);
    }

    /** As portalRequest(server, user, payload), with the request's id and description. */
    public static String portalRequest(FakeServer server, String user, String id, String description, String payload)
            throws Exception {
        server.load(new JsonParser().parse("{\"requests\":[{\"user\":\"" + user + "\",\"requestId\":\"" + id + "\","
                + "\"module\":\"portal.example\",\"description\":\"" + description + "\",\"requestInitiator\":{\"initType\":\"WEB\","
                + "\"name\":\"Тестовий портал\"}," + payload + "}]}").getAsJsonObject());
        return id;
    }

    /** Signs a portal's buffer request, as the buffer request screen does, and returns what the server saved. */
    public BufferSignature signBufferRequest(String requestId) {
        RequestsDataManager requests = new RequestsDataManager();
        SignaturesDataManager signatures = new SignaturesDataManager();
        BufferRequest request = requests.getBufferRequest(requestId).blockingGet();
        List<byte[]> signed = unlock().signBuffers(request.getBuffersBytes(), new SignatureParams.Builder().build())
                .blockingGet();
        return signatures.signBuffer(request.getBufferPayload(), key, request, signed)
                .flatMap(signatures::saveBufferSignature).blockingGet();
    }

    /** Signs a portal's file request, as the file request screen does, and returns what the server saved. */
    public FileSignature signFileRequest(String requestId) {
        RequestsDataManager requests = new RequestsDataManager();
        SignaturesDataManager signatures = new SignaturesDataManager();
        FileRequest request = requests.getFileRequest(requestId).blockingGet();
        requests.downloadFiles(request).blockingAwait();
        List<File> files = request.getRequestFiles(RuntimeEnvironment.getApplication());
        List<File> signed = unlock().signFiles(files, FileHelper.getRequestSubdir(RuntimeEnvironment.getApplication(),
                requestId), new SignatureParams.Builder().build()).blockingGet();
        return signatures.signFile(request.getFilePayload(), key, request, signed)
                .flatMap(signatures::saveFileSignature).blockingGet();
    }

    /**
     * Plays Android's download service for what the app enqueued: fetches each pending download with the headers the
     * app gave, writes it where the app asked, marks it done (or failed on an HTTP error, or when told the device
     * fails it, e.g. out of space) and tells the app's observer. Returns the files written.
     */
    public static List<File> runDownloads(boolean deviceFails) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        List<ShadowDownloadManager.ShadowRequest> queue = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; queue.isEmpty(); Thread.sleep(20)) {
            assertTrue("nothing was enqueued", System.currentTimeMillis() < end);
            for (long id = 0; id <= downloads.getRequestCount() + 100; id++) {
                DownloadManager.Request request = downloads.getRequest(id);
                int status = request == null ? -1 : shadowOf(request).getStatus();
                // Robolectric's queue holds a new request at status 0; the service would call it pending.
                if (status == 0 || status == DownloadManager.STATUS_PENDING) {
                    queue.add(shadowOf(request));
                }
            }
        }
        List<File> written = new ArrayList<>();
        for (ShadowDownloadManager.ShadowRequest pending : queue) {
            long id = pending.getId();
            HttpURLConnection connection = (HttpURLConnection) new URL(pending.getUri().toString()).openConnection();
            for (Pair<String, String> header : pending.getRequestHeaders()) {
                connection.setRequestProperty(header.first, header.second);
            }
            if (!deviceFails && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File file = new File(pending.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                pending.setTotalSize(file.length());
                pending.setBytesSoFar(file.length());
                pending.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                written.add(file);
            } else {
                pending.setStatus(DownloadManager.STATUS_FAILED);
            }
            connection.disconnect();
            context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        }
        return written;
    }
}
