/*
 * Posts file keys straight to the test server as if they were added on another device, then
 * deletes one of them through the API. It checks that the Keys tab lists only the keys not
 * deleted, ordered by createDate with the newest first.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import static org.junit.Assert.assertEquals;


import com.dorvilio.ukey.ui.screens.cabinet.key.KeyJobsTestCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The Keys tab of the cabinet lists the user's keys. */
public class KeysFragmentTest extends KeyJobsTestCase {

    /** A file key that the user added on another device. */
    private static void serverKey(String id, String name, String createDate, boolean deleted) throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("os", "Android");
        device.addProperty("uuid", "another-device");
        JsonObject key = new JsonObject();
        key.addProperty("keyId", id);
        key.addProperty("name", name);
        key.addProperty("createDate", createDate);
        key.addProperty("category", "FILE");
        key.addProperty("type", "pkcs12");
        key.addProperty("status", "ACTIVE");
        key.addProperty("cryptoProvider", "IIT");
        key.add("deviceInfo", device);
        // certsInfo is an empty array, so these keys carry no certificate data.
        key.add("certsInfo", new JsonArray());
        callServer("POST", "api/keys", key);
        // The deleted key is first posted, then removed through the DELETE endpoint by its id.
        if (deleted) {
            callServer("DELETE", "api/keys/" + id, null);
        }
    }

    @Test
    public void keysTabShowsTheServerKeysNewestFirstWithoutDeletedOnes() throws Exception {
        serverKey("key-old", "Старий ключ", "2021-03-01T10:00:00.000Z", false);
        serverKey("key-new", "Новий ключ", "2024-05-01T10:00:00.000Z", false);
        serverKey("key-deleted", "Видалений ключ", "2023-01-01T10:00:00.000Z", true);

        startCabinet();
        List<String> names = keysTabNames("Новий ключ");
        // The deleted key is absent, and the older key comes second even though it was posted
        // first.
        assertEquals(Arrays.asList("Новий ключ", "Старий ключ"), names);
    }
}
