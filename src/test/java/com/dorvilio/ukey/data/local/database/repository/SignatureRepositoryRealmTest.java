/*
 * Tests the Realm-backed signature repository. Four signatures over two keys are saved, one of
 * them deleted and one linked to a request. The test checks lookup by key id, newest first and
 * with or without deleted signatures, the counts, and the key and request read back through each
 * signature. After a user's signatures are deleted, raw Realm counts show that their key details
 * rows are gone, while the keys and the linked request remain.
 */
package com.dorvilio.ukey.data.local.database.repository;

import static org.junit.Assert.assertEquals;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.constants.enums.request.ActionType;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/**
 * The signatures repository as the app builds it, on the Realm stand-in: a key's signatures are found through the
 * link path keyDetails.key.keyId, and deleting a user's signatures takes their key details but not the key or request.
 */
public class SignatureRepositoryRealmTest extends AppTestCase {

    /**
     * Two keys of the same user, so that lookups by key id must tell them apart.
     */
    private static final Key KEY_A = new Key("key-a", "user", "Ключ A", new Date(), "FILE", "ACTIVE", "PKCS12", true, null, null, null, null);
    private static final Key KEY_B = new Key("key-b", "user", "Ключ B", new Date(), "FILE", "ACTIVE", "PKCS12", true, null, null, null, null);

    /**
     * Each signature's key details take the signature id, so every signature owns one details row.
     * The status is set after construction, which lets a test store deleted signatures too.
     */
    private static CommonSignature signature(String id, Key key, ModelStatus status, int minutesAgo, CommonRequest request) {
        CommonSignature s = new CommonSignature(id, "user", new Date(System.currentTimeMillis() - minutesAgo * 60_000L), null,
                null, PayloadType.BUFFER.name(), request, new SignatureKeyDetails(id, "serial-" + id, key));
        s.setModelStatus(status);
        return s;
    }

    private static List<String> ids(List<CommonSignature> signatures) {
        List<String> ids = new ArrayList<>();
        for (CommonSignature s : signatures) ids.add(s.getSignatureId());
        return ids;
    }

    /**
     * Counts the rows stored for a model type directly in Realm, bypassing the repository, and
     * closes the instance afterwards.
     */
    private static long stored(Class<? extends io.realm.RealmModel> type) {
        Realm realm = new RealmDatabase().getRealm();
        try {
            return realm.where(type).count();
        } finally {
            realm.close();
        }
    }

    @Test
    public void keysSignaturesAreFoundThroughTheKeyLinkAndDeletedWithTheirKeyDetails() {
        SignatureRepository signatures = new SignatureRepositoryRealm();
        RequestRepository requests = new RequestRepositoryRealm();
        // A processed request whose result id is s1, with no initiator or requirements.
        CommonRequest request = new CommonRequest("req", "user", RequestStatus.PROCESSED, new Date(), null, PayloadType.BUFFER,
                ActionType.SIGN, "s1", "portal.example", "Заява", null, null);
        // Dates are 3, 1, 2 and 0 minutes ago; s3 is deleted, s4 belongs to key-b, and only s1
        // links the request.
        signatures.saveSignatures(Arrays.asList(
                signature("s1", KEY_A, ModelStatus.EXIST, 3, request),
                signature("s2", KEY_A, ModelStatus.EXIST, 1, null),
                signature("s3", KEY_A, ModelStatus.DELETED, 2, null),
                signature("s4", KEY_B, ModelStatus.EXIST, 0, null)), "user", false).blockingAwait();

        // Newest first: s2 (1 minute) comes before s1 (3 minutes), s3 is left out as deleted, and
        // s4 is excluded because it belongs to key-b.
        assertEquals(Arrays.asList("s2", "s1"), ids(signatures.findSignatures("user", "key-a", false).blockingGet()));
        // With deleted signatures included, s3 (2 minutes) falls between s2 and s1.
        assertEquals(Arrays.asList("s2", "s3", "s1"), ids(signatures.findSignatures("user", "key-a", true).blockingGet()));
        assertEquals(2L, (long) signatures.countSignatures("user", "key-a", false).blockingGet());
        // Counted for the whole user rather than for one key: s1, s2 and s4, without the deleted
        // s3.
        assertEquals(3L, (long) signatures.countSignaturesByFlag("user", false).blockingGet());
        // Index 1 is s1, the only signature that carries the request.
        CommonSignature first = signatures.findSignatures("user", "key-a", false).blockingGet().get(1);
        assertEquals("Ключ A", first.getKeyDetails().getKey().getName());
        assertEquals("req", first.getRequest().getRequestId());

        signatures.deleteSignatures("user").blockingAwait();

        assertEquals(0L, (long) signatures.countSignaturesByFlag("user", true).blockingGet());
        // No key details rows remain, so deleting the signatures removed their linked details as
        // well.
        assertEquals(0L, stored(SignatureKeyDetailsEntity.class));
        // Both keys are still stored, because deleting signatures leaves the keys they point to in
        // place.
        assertEquals(2L, stored(Key.class));
        // The request linked from s1 survives and still reads back with its result id.
        assertEquals("s1", requests.getRequest("req", "user").blockingGet().getResultId());
    }
}
