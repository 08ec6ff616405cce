/*
 * Reuses the sign-in screen as a screen that reports back to its caller: a successful sign-in
 * finishes with RESULT_OK instead of opening the cabinet, and pressing back reports
 * RESULT_CANCELED.
 */
package com.dorvilio.ukey.ui.screens.authorization.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvilio.ukey.ui.screens.authorization.signin.SignInActivity;

public class LoginActivity extends SignInActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void openCabinet() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
