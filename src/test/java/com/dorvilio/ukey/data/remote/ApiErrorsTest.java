/*
 * Tests how API failures reach the app. Login goes through the sign-in presenter, with a proxy
 * view that records the view methods the presenter calls, so the test can check that a wrong
 * password shows the server's message and a lost connection shows the no-connection dialog. A
 * request made with a bad token must fail as HTTP 401, after which the app opens sign-in with a
 * cleared task and drops the stored user id and token.
 */
package com.dorvilio.ukey.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInPresenter;
import com.dorvilio.ukey.ui.screens.authorization.signin.SignInView;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Failures of the API client reach the presenters' observers as RequestException: an error answer as HTTP with the
 * server's message, a lost connection as NETWORK; a 401 is posted on the bus and UKeyApplication signs the user out.
 */
public class ApiErrorsTest extends AppTestCase {

    /** The sign-in presenter with a view that records what the presenter shows on it. */
    private final List<String> shown = new ArrayList<>();
    /**
     * A dynamic proxy records calls instead of showing anything. The Object methods are answered
     * by identity so the presenter can compare and hash the view. Calls to setLoading are skipped
     * so that only what the presenter shows is recorded. Methods returning boolean get false and
     * all others get null.
     */
    private final SignInView view = (SignInView) Proxy.newProxyInstance(SignInView.class.getClassLoader(),
            new Class<?>[]{SignInView.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "SignInView";
                }
                if (!method.getName().equals("setLoading")) {
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                }
                return method.getReturnType() == boolean.class ? false : null;
            });

    /**
     * A new presenter is made for each login, and the test waits for the first recorded call,
     * because the answer arrives asynchronously.
     */
    private void signInThroughPresenter(String password) {
        SignInPresenter presenter = new SignInPresenter();
        presenter.attachView(view);
        presenter.login(USER, password);
        waitUntil("the presenter to answer", () -> !shown.isEmpty());
    }

    @Test
    public void httpErrorShowsTheServersMessage() {
        signInThroughPresenter("wrong-password");
        // Exactly one call, carrying the server's own error text.
        assertEquals(Arrays.asList("showMessage[Invalid username or password]"), shown);
    }

    @Test
    public void lostConnectionShowsTheNoConnectionDialog() {
        goOffline();
        signInThroughPresenter(PASSWORD);
        assertEquals(Arrays.asList("showNoConnectionDialog"), shown);
        // A failed login stores no user id.
        assertNull(new UserDataManager().getUserId());
    }

    @Test
    public void wrongTokenIsRefusedWith401AndSignsTheUserOut() {
        signIn();
        // The stored token is replaced with one the server refuses, while the signed-in user stays
        // in place.
        new AuthTokenManager().storeToken("Bearer not-a-token");
        AtomicReference<RequestException> error = new AtomicReference<>();
        new ProfileDataManager().fetchProfile().subscribe(new RequestSingleObserver<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
            }

            @Override
            public void onRequestError(RequestException e, ErrorResponse errorResponse) {
                error.set(e);
            }
        });

        // The error is read without waiting, so the test expects it to be delivered by the time
        // subscribe returns.
        assertEquals(RequestException.Kind.HTTP, error.get().getKind());
        assertEquals(401, error.get().getResponse().code());
        Intent next = next(SignInActivity.class);
        // Sign-in opens with FLAG_ACTIVITY_CLEAR_TASK, so the screens opened before it are
        // removed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Signing out drops both the user id and the token.
        assertNull(new UserDataManager().getUserId());
        assertNull(new AuthTokenManager().getToken());
    }
}
