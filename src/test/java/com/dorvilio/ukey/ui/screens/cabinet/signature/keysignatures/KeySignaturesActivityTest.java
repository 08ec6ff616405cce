/*
 * Checks that a key's signature list shows only the signatures made with that key. Two keys are
 * imported; the first signs two texts and the second signs one. The test opens the first key's
 * details by its id and reads the count. It then follows each click by the intent it starts: from
 * the details to the list, then from a list row to that signature's details.
 */
package com.dorvilio.ukey.ui.screens.cabinet.signature.keysignatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** From a key's details, the user opens the list of signatures made with that key. */
public class KeySignaturesActivityTest extends AppTestCase {

    @Test
    public void aKeysSignaturesListOnlyThatKeysSignatures() throws Exception {
        grantStorage();
        signIn();
        SigningSupport mine = SigningSupport.importKey("Робочий ключ");
        SigningSupport other = SigningSupport.importKey("Інший ключ");
        // Two signatures with the key under test and one with the other key, so a list that does
        // not filter by key shows up as a wrong count of 3 or as a row naming the other key.
        List<BufferSignature> signed = mine.signTexts(Arrays.asList("Акт", "Рахунок"));
        other.signText("Лист");

        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        KeyDetailActivity details = launch(KeyDetailActivity.class, KeyDetailActivity.createIntent(cabinet, mine.key.getKeyId()));
        TextView count = details.findViewById(R.id.keySignaturesCount);
        // The count text is read only after the button is shown; the test reads keySignaturesCount
        // but waits on and clicks signaturesCountButton, a different view.
        waitUntil("the signatures count", () -> details.findViewById(R.id.signaturesCountButton).isShown());
        assertEquals("2", count.getText().toString());
        details.findViewById(R.id.signaturesCountButton).performClick();
        // The click is not followed into a new activity; the intent it asked for is taken and the
        // list screen is launched from that same intent, so it gets whatever extras the details
        // screen put in it.
        Intent open = nextStarted();
        assertEquals(KeySignaturesActivity.class.getName(), open.getComponent().getClassName());

        KeySignaturesActivity screen = launch(KeySignaturesActivity.class, open);
        RecyclerView list = screen.findViewById(R.id.signaturesRecyclerView);
        // Exactly two rows are expected, so the other key's one signature must be missing from the
        // list.
        waitUntil("the list", () -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TextView keyName = list.getChildAt(i).findViewById(R.id.keyName);
            assertEquals("Робочий ключ", keyName.getText().toString());
        }

        // Row order is not checked: the first row must only open buffer-signature details whose
        // signature_id is one of the two made with the first key.
        list.getChildAt(0).performClick();
        Intent opened = nextStarted();
        assertEquals(BufferSignatureDetailsActivity.class.getName(), opened.getComponent().getClassName());
        String id = opened.getStringExtra("signature_id");
        assertTrue(signed.stream().anyMatch(s -> s.getSignatureId().equals(id)));
    }
}
