/*
 * Checks the cabinet's Home tab: seeded and new portal requests, the user's key, the pending
 * count, and where a tap on each kind of request leads. Requests are added with
 * SigningSupport.portalRequest, rows are found by their text, and assertOpens taps a row and reads
 * the intent that tap started. The third test drives the lifecycle by hand with
 * ActivityControllers to cover leaving a request screen unsigned and returning home.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.notifications.UKeyFirebaseMessagingService;
import com.dorvilio.ukey.ui.screens.cabinet.envelop.buffer.request.EnvelopBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.SigningTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.sign.buffer.request.SignBufferRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.sign.file.request.SignFileRequestActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.SigningSupport;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tab lists pending requests, keys and the pending count; a tap on a request opens its screen. */
public class HomeFragmentTest extends SigningTestCase {

    private static RecyclerView homeList(CabinetActivity cabinet) {
        return cabinet.findViewById(R.id.homeRecyclerView);
    }

    private static TextView pendingCount(CabinetActivity cabinet) {
        // The count sits in the row titled with the requests heading.
        return rowWithText(homeList(cabinet), app().getString(R.string.requests_title)).findViewById(R.id.count);
    }

    /**
     * Counts the user's requests on the server with status "PENDING" and returns the number as
     * text, ready to compare with the count view; three pending gives "3".
     */
    private static String pendingOnServer() {
        int count = 0;
        for (JsonElement request : server.requests(USER)) {
            count += "PENDING".equals(request.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
        }
        return String.valueOf(count);
    }

    @Test
    public void listsPendingRequestsKeysAndCountAndReloadsWhenANewRequestIsAnnounced() throws Exception {
        signInWithKey();
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView list = homeList(cabinet);
        waitUntil("the seed's requests on home", () -> rowWithText(list, "Підписати заяву") != null
                && rowWithText(list, "Підписати договір") != null);
        waitUntil("the key on home", () -> rowWithText(list, myKey) != null);
        // Read once, so the shown count is checked against the server as it stood after loading.
        String pending = pendingOnServer();
        waitUntil("the pending count", () -> pending.contentEquals(pendingCount(cabinet).getText()));

        // The portal puts a new request on the server and the push announces it.
        SigningSupport.portalRequest(server, USER, "new-request", "Підписати довіреність",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Довіреність\"}]}");
        // The messaging service is created through Robolectric and handed a REQUEST push for
        // "new-request", as if it had arrived.
        Robolectric.buildService(UKeyFirebaseMessagingService.class).create().get().onMessageReceived(push("type", "REQUEST",
                "title", "Тестовий портал", "body", "Підписати довіреність", "request_id", "new-request", "payloadType", "BUFFER",
                "actionType", "SIGN"));

        waitUntil("the announced request on home", () -> rowWithText(list, "Підписати довіреність") != null);
        // The new request raises the server's pending count by one, for example from 2 to 3.
        assertEquals(Integer.parseInt(pending) + 1, Integer.parseInt(pendingOnServer()));
        // pendingOnServer is read on every poll, so the wait ends when the shown count catches up.
        waitUntil("the pending count to grow", () -> pendingOnServer().contentEquals(pendingCount(cabinet).getText()));
    }

    @Test
    public void tapOpensTheScreenThatTheRequestsStatusActionAndPayloadCallFor() throws Exception {
        signInWithKey();
        // Beside the two seeded requests come one already processed with a result signature, one
        // cancelled and one asking to envelop.
        SigningSupport.portalRequest(server, USER, "signed-request", "Вже підписано",
                "\"status\":\"PROCESSED\",\"resultId\":\"signature-1\","
                + "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SigningSupport.portalRequest(server, USER, "cancelled-request", "Скасовано порталом", "\"status\":\"CANCELLED\","
                + "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        SigningSupport.portalRequest(server, USER, "envelop-request", "Зашифрувати відповідь", "\"actionType\":\"ENVELOP\","
                + "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        RecyclerView list = homeList(cabinet);
        waitUntil("the requests on home", () -> rowWithText(list, "Зашифрувати відповідь") != null);

        // Pending requests open by payload and action: a buffer to sign, a file to sign, an
        // ENVELOP action; a processed request opens the details of its resultId signature instead.
        assertOpens(list, "Підписати заяву", SignBufferRequestActivity.class, "request_id", "buffer-request-1");
        assertOpens(list, "Підписати договір", SignFileRequestActivity.class, "request_id", "file-request-1");
        assertOpens(list, "Зашифрувати відповідь", EnvelopBufferRequestActivity.class, "request_id", "envelop-request");
        assertOpens(list, "Вже підписано", BufferSignatureDetailsActivity.class, "signature_id", "signature-1");

        // A cancelled request only shows a toast; the intents of the earlier taps were read by
        // assertOpens, so a null here belongs to this tap.
        rowWithText(list, "Скасовано порталом").performClick();
        assertNull(nextStarted());
        assertEquals(app().getString(R.string.request_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestOpenedAndLeftUnsignedOpensAgainFromHome() throws Exception {
        signInWithKey();
        SigningSupport.portalRequest(server, USER, "second-look", "Переглянути ще раз",
                "\"bufferPayload\":{\"encoding\":\"RAW\",\"payload\":[{\"id\":1,\"buffer\":\"Текст\"}]}");
        // Built with setup() so the cabinet can be paused, stopped and restarted as when another
        // screen covers it.
        ActivityController<CabinetActivity> controller = Robolectric.buildActivity(CabinetActivity.class,
                CabinetActivity.createIntent(app())).setup();
        RecyclerView list = homeList(controller.get());
        waitUntil("the request on home", () -> rowWithText(list, "Переглянути ще раз") != null);
        rowWithText(list, "Переглянути ще раз").performClick();
        controller.pause().stop();
        ActivityController<SignBufferRequestActivity> opened = Robolectric.buildActivity(SignBufferRequestActivity.class,
                nextStarted()).setup();
        waitUntil("the request to show", () -> opened.get().findViewById(R.id.requestSignWrapper).isShown());
        // Back without signing leaves the request pending; the request screen is torn down and the
        // cabinet restarted, which reloads home.
        opened.get().onBackPressed();
        opened.pause().stop().destroy();
        controller.restart().start().resume();

        // After the reload the row must still open the same request.
        waitUntil("home to reload", () -> rowWithText(list, "Переглянути ще раз") != null);
        assertOpens(list, "Переглянути ще раз", SignBufferRequestActivity.class, "request_id", "second-look");
    }

    /**
     * Fails when no row shows the text; otherwise taps it and checks the started screen class and
     * the id in the named extra.
     */
    private static void assertOpens(RecyclerView list, String row, Class<?> screen, String extra, String id) {
        View view = rowWithText(list, row);
        assertFalse(view == null);
        view.performClick();
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra(extra));
    }
}
