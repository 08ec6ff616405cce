/*
 * Opens the auth-request screen for a request id, as a push or a notification would, and checks
 * each way it ends. Approving or rejecting changes the request's status on the test server and
 * closes the screen. Every failure also closes the screen, with a toast made of a fixed prefix, a
 * space and the reason: a missing request, a request no longer pending, or no connection. The
 * helpers seed requests into the server and read their status back, so assertions go by the
 * server's state rather than by what the screen shows.
 */
package com.dorvilio.ukey.ui.screens.authorization.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.datamanagers.auth.AuthDataManager;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A portal asks the user to confirm a login; the user approves or rejects it on this screen. */
public class AuthRequestActivityTest extends AccountTestCase {

    /**
     * Appears both in the seeded request and in the message the screen is expected to show.
     */
    private static final String PORTAL = "Тестовий портал";

    /**
     * The request is valid for 60 minutes and belongs to USER, so the signed-in user can load it.
     */
    private static void seedAuthRequest(String id) throws Exception {
        server.load(new JsonParser().parse("{\"authRequests\":[{\"user\":\"" + USER + "\",\"id\":\"" + id
                + "\",\"portal\":{\"name\":\"" + PORTAL + "\"},\"validMinutes\":60}]}").getAsJsonObject());
    }

    /**
     * Fails with the id named rather than returning null, so a missing request is reported as
     * missing and not as a wrong status.
     */
    private static String statusOnServer(String id) {
        for (JsonElement request : server.authRequests(USER)) {
            if (id.equals(request.getAsJsonObject().get("id").getAsString())) {
                return request.getAsJsonObject().get("status").getAsString();
            }
        }
        throw new AssertionError("no auth request " + id);
    }

    /** The screen as the push or the notification opens it, once the request is on it. */
    private static AuthRequestActivity open(String id) {
        grantStorage();
        AuthRequestActivity screen = launch(AuthRequestActivity.class, AuthRequestActivity.createIntent(app(), id));
        // A failing load finishes the screen, so either outcome ends the wait. The expected
        // message has its bold tags removed because the screen shows rendered text without the
        // markup.
        waitUntil("the request or its end", () -> screen.isFinishing()
                || visibleTexts(screen).contains(screen.getString(R.string.auth_request_message, PORTAL).replace("<b>", "").replace("</b>", "")));
        return screen;
    }

    @Test
    public void approvingConfirmsTheLoginAndCloses() {
        signIn();
        AuthRequestActivity screen = open("auth-request-1");
        click(screen, R.id.approve);

        waitUntil("the screen to close", screen::isFinishing);
        assertEquals("APPROVED", statusOnServer("auth-request-1"));
    }

    @Test
    public void rejectingCancelsItAndReopeningOnlySaysSo() throws Exception {
        seedAuthRequest("auth-request-2");
        signIn();
        AuthRequestActivity screen = open("auth-request-2");
        click(screen, R.id.cancel);
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals("CANCELLED", statusOnServer("auth-request-2"));

        // Reopening an already cancelled request finishes at once and only reports its status.
        AuthRequestActivity again = open("auth-request-2");
        assertTrue(again.isFinishing());
        assertEquals(again.getString(R.string.auth_request_status_already_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresSayWhatWentWrong() throws Exception {
        seedAuthRequest("auth-request-3");
        signIn();
        String loading = app().getString(R.string.auth_request_loading_error);
        // The server's reason for an unknown id is appended to the loading error after a space.
        assertTrue(open("no-such-request").isFinishing());
        assertEquals(loading + " Request not found", ShadowToast.getTextOfLatestToast());

        // Approved from elsewhere while the screen is open: rejecting it here fails with the server's reason.
        AuthRequestActivity screen = open("auth-request-3");
        // Approved straight through the data manager and awaited, so the request is no longer
        // pending on the server before the tap.
        new AuthDataManager().approveRequest("auth-request-3").blockingAwait();
        click(screen, R.id.cancel);
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals(app().getString(R.string.auth_request_change_status_error)
                + " The request is no longer pending, it is APPROVED", ShadowToast.getTextOfLatestToast());

        // Offline, the reason after the loading error is the no-connection title.
        goOffline();
        assertTrue(open("auth-request-3").isFinishing());
        assertEquals(loading + " " + app().getString(R.string.no_internet_connection_title), ShadowToast.getTextOfLatestToast());
    }
}
