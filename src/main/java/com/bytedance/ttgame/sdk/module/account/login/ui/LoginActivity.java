package com.bytedance.ttgame.sdk.module.account.login.ui;

import app.channel.account.LocaleContextActivity;

/**
 * The SDK's login screen. The caller that opens it tells with the extra "pwd_login" whether the
 * user logs in with a password.
 */
public class LoginActivity extends LocaleContextActivity {
    /** Set when a CN third-party authorization is cancelled; its next failure is not logged. */
    public static boolean ISCNAuthLoginCancel;

    public boolean isPwdLogin() {
        // Without the extra this is false, and the screen counts as a code login.
        return getIntent().getBooleanExtra("pwd_login", false);
    }
}
