/*
 * Drives MessageActivity two ways: through the restore-password flow, where submitting a login
 * leads to the message screen, and directly with a hand-built error Message. The checks cover the
 * texts shown, the image and background resources, the reset reaching the fake server, OK
 * finishing the screen, and a hidden description when an error's description is empty.
 */
package com.dorvilio.ukey.ui.screens.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UserJourneys;
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.authorization.restore.RestorePasswordActivity;

import org.junit.Test;

import java.util.Arrays;

/** The message screen that closes the sign-up and restore-password flows. */
public class MessageActivityTest extends AppTestCase {

    @Test
    public void restorePasswordEndsOnTheMessageScreen() {
        grantStorage();
        RestorePasswordActivity restore = launch(RestorePasswordActivity.class, RestorePasswordActivity.createIntent(app()));
        type(restore, R.id.loginEditText, USER);
        restore.findViewById(R.id.resetPasswordButton).performClick();

        // The message screen is launched from the intent the restore step produced, as next
        // returns it, not from one built here, so it shows exactly what the flow sent.
        MessageActivity message = launch(MessageActivity.class, next(MessageActivity.class));

        // Only the first two visible texts are compared: the success title, then the description
        // formatted with the login; any later texts are not checked.
        assertEquals(Arrays.asList(message.getString(R.string.restore_password_success_title),
                message.getString(R.string.restore_password_success_description, USER)), visibleTexts(message).subList(0, 2));
        // The fake server must have received exactly one reset request, for this login.
        assertEquals(Arrays.asList(USER), server.passwordResets());
        assertEquals(R.drawable.ic_emailing,
                shadowOf(((ImageView) message.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // This success message expects bg_pattern, while the error case below expects
        // bg_pattern_error, so the background is tied to the message type.
        assertEquals(R.drawable.bg_pattern, shadowOf(message.findViewById(R.id.rootLayout).getBackground()).getCreatedFromResId());
        message.findViewById(R.id.okButton).performClick();
        assertTrue(message.isFinishing());
    }

    @Test
    public void anErrorWithoutDescriptionShowsNoDescription() {
        // The description is an empty string rather than null; that alone must make the
        // description view GONE.
        Message error = new Message(Message.MessageType.ERROR, "Не вдалося", "", R.drawable.ic_emailing);
        MessageActivity message = launch(MessageActivity.class, MessageActivity.newIntent(app(), error));

        assertEquals(View.GONE, message.findViewById(R.id.description).getVisibility());
        assertEquals(R.drawable.bg_pattern_error,
                shadowOf(message.findViewById(R.id.rootLayout).getBackground()).getCreatedFromResId());
    }
}
