/*
 * Opens a key's details from the cabinet's key list, then one certificate from those details, and
 * checks the texts each screen shows. It also checks the two warning banners of the details
 * screen. For the second test, an expired key is built by passing -1 days to importKey. Its server
 * record is then copied under a new id and device uuid, which gives a key held on another device.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.screens.cabinet.key.KeyUseTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.certificate.CertificateDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** A key's details and its certificates, opened from the cabinet's key list. */
public class KeyDetailsTest extends KeyUseTestCase {

    @Test
    public void keyListOpensTheKeyWithItsCertificates() throws Exception {
        startCabinet();
        Key key = importKey("Мій ключ", 365, "1234567890", "12345678");
        // The returned names are ignored; the call comes first so that the key's row exists when
        // tapRow looks for it.
        keysTabNames("Мій ключ");
        tapRow(cabinet.get(), R.id.keysRecyclerView, "Мій ключ");

        KeyDetailActivity details = follow(KeyDetailActivity.class);
        // The key id appearing on screen marks the details as loaded, and only then are the texts
        // read.
        waitUntil("the key's details", () -> visibleTexts(details).contains(key.getKeyId()));
        List<String> texts = visibleTexts(details);
        // The device line is expected as the device name, followed by the current-device label in
        // parentheses, because the key was imported on this device.
        assertTrue(texts.containsAll(List.of("Мій ключ", "pkcs12", details.getString(R.string.key_category_file_name),
                "Robolectric (" + details.getString(R.string.label_current_device) + ")", "Тарас Шевченко")));
        // A valid key held on this device shows neither warning.
        assertEquals(View.GONE, details.findViewById(R.id.expirationWarningWrapper).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.availabilityWarningWrapper).getVisibility());

        tapRow(details, R.id.certificatesList, "Тарас Шевченко");
        CertificateDetailsActivity certificate = follow(CertificateDetailsActivity.class);
        assertTrue(visibleTexts(certificate).containsAll(List.of(key.getCertificatesInfo().get(0).getSerialNumber(),
                "ТОВ Кобзар", "Київ", "UA", "1234567890", "12345678")));
    }

    @Test
    public void warnsOfAnExpiredCertificateAndOfAKeyKeptOnAnotherDevice() throws Exception {
        startCabinet();
        // -1 gives a certificate whose validity has already ended, so only the expiration warning
        // shows.
        Key expired = importKey("Старий ключ", -1, null, null);
        KeyDetailActivity details = openDetails(expired);
        assertEquals(View.VISIBLE, details.findViewById(R.id.expirationWarningWrapper).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.availabilityWarningWrapper).getVisibility());

        // The same key, added to the account from another phone.
        JsonObject other = serverKey(expired.getKeyId()).deepCopy();
        // A new keyId and a new deviceInfo uuid make the copy look as if it was added from another
        // device, while its certificate data stays the same.
        other.addProperty("keyId", "key-of-another-phone");
        other.getAsJsonObject("deviceInfo").addProperty("uuid", "another-device");
        callServer("POST", "api/keys", other);
        Key elsewhere = new Key();
        elsewhere.setKeyId("key-of-another-phone");
        details = openDetails(elsewhere);
        assertEquals(View.VISIBLE, details.findViewById(R.id.availabilityWarningWrapper).getVisibility());
    }
}
