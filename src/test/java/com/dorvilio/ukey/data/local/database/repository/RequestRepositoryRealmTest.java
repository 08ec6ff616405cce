/*
 * Tests the Realm-backed request repository through its public RequestRepository methods. Each
 * test saves requests with a builder that backdates them by whole minutes, so their order by date
 * is known. The tests then read the requests back page by page and as counts, with and without
 * deleted ones, and delete one user's requests. A Realm query checks directly that the linked
 * initiator rows went too.
 */
package com.dorvilio.ukey.data.local.database.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.constants.enums.request.ActionType;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.constants.enums.request.RequestInitiatorType;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.local.database.RealmDatabase;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.RequestRequirements;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/**
 * The requests repository as the app builds it (DataModule → RequestRepositoryRealm → RealmDatabase), on the Realm
 * stand-in: saving, querying, paging newest first without deleted requests, and deleting with the linked initiator.
 */
public class RequestRepositoryRealmTest extends AppTestCase {

    /**
     * The id is reused for the initiator and the requirements, so every request gets its own
     * linked rows. The date is minutesAgo minutes before now, so a smaller number means a newer
     * request. The true in RequestRequirements is read back later as getSignWithTimestamp.
     */
    private static CommonRequest request(String id, String userId, RequestStatus status, int minutesAgo) {
        return new CommonRequest(id, userId, status, new Date(System.currentTimeMillis() - minutesAgo * 60_000L),
                new RequestInitiator(id, RequestInitiatorType.WEB, "Портал " + id, null), PayloadType.BUFFER,
                ActionType.SIGN, null, "portal.example", "Заява " + id, null,
                new RequestRequirements(id, true, false, null));
    }

    private static List<String> ids(List<CommonRequest> requests) {
        List<String> ids = new ArrayList<>();
        for (CommonRequest r : requests) ids.add(r.getRequestId());
        return ids;
    }

    @Test
    public void pagesAreNewestFirstAndLeaveOutDeletedAndOtherUsersRequests() {
        RequestRepository repository = new RequestRepositoryRealm();
        List<CommonRequest> requests = new ArrayList<>();
        // r0 is dated now and r24 is dated 24 minutes ago, so newest first means the order r0, r1,
        // …, r24.
        for (int i = 0; i < 25; i++) requests.add(request("r" + i, "user", RequestStatus.PENDING, i));
        requests.add(request("deleted", "user", RequestStatus.DELETED, 100));
        requests.add(request("foreign", "other", RequestStatus.PENDING, 0));
        // One bulk save stores all 27 requests, including the other user's request, which must
        // never show up in the results for user.
        repository.saveRequests(requests, "user", false).blockingAwait();

        // 25 requests, limit 10 from offset 20: the five oldest, newest first (RealmDatabase.page).
        assertEquals(Arrays.asList("r20", "r21", "r22", "r23", "r24"), ids(repository.getRequests("user", 10, 20, false).blockingGet()));
        // With deleted requests included, the DELETED one is dated 100 minutes ago, the oldest of
        // all, so it comes last. Offset 20 then yields six of the ten allowed.
        assertEquals(Arrays.asList("r20", "r21", "r22", "r23", "r24", "deleted"), ids(repository.getRequests("user", 10, 20, true).blockingGet()));
        // Offset 30 is past the 26 requests the user can see, which gives an empty page rather
        // than an error.
        assertTrue(repository.getRequests("user", 10, 30, false).blockingGet().isEmpty());
        // The 25 pending requests are counted; the deleted request and the other user's request
        // are not. With the flag on, the deleted one raises the count to 26.
        assertEquals(25L, (long) repository.countRequestsByFlag("user", false).blockingGet());
        assertEquals(26L, (long) repository.countRequestsByFlag("user", true).blockingGet());
    }

    @Test
    public void savedRequestReadsBackAndIsDeletedWithItsInitiator() {
        RequestRepository repository = new RequestRepositoryRealm();
        repository.saveRequest(request("mine", "user", RequestStatus.VIEWED, 1)).blockingAwait();
        repository.saveRequest(request("theirs", "other", RequestStatus.PENDING, 1)).blockingAwait();

        CommonRequest mine = repository.getRequest("mine", "user").blockingGet();
        assertEquals(RequestStatus.VIEWED, mine.getRequestStatus());
        assertEquals("Портал mine", mine.getRequestInitiator().getName());
        assertEquals(RequestInitiatorType.WEB, mine.getRequestInitiator().getRequestInitiatorType());
        assertEquals(Boolean.TRUE, mine.getRequirements().getSignWithTimestamp());
        // The other user's request is counted separately, which shows that saving is scoped per
        // user.
        assertEquals(1L, (long) repository.countRequests("other").blockingGet());

        repository.deleteRequests("user").blockingAwait();

        assertEquals(0L, (long) repository.countRequestsByFlag("user", true).blockingGet());
        // A request that is gone fails with IllegalArgumentException instead of completing empty.
        repository.getRequest("mine", "user").test().assertError(IllegalArgumentException.class);
        assertEquals("Портал theirs", repository.getRequest("theirs", "other").blockingGet().getRequestInitiator().getName());
        // The Realm instance is opened directly so that the initiator table can be counted, and it
        // is closed in finally even if the assertion fails.
        Realm realm = new RealmDatabase().getRealm();
        try {
            // The deleted request's initiator went with it; the other user's stays.
            assertEquals(1L, realm.where(RequestInitiator.class).count());
        } finally {
            realm.close();
        }
    }
}
