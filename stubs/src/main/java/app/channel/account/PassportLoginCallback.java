// Stand-in for an outside service, not its real code: see the class comment and the README.
package app.channel.account;

import android.content.Context;

/**
 * Stand-in (not the sign-in SDK's own class): answer to an auth-code login of the sign-in service.
 */
public abstract class PassportLoginCallback {
    final String authCode;

    protected PassportLoginCallback(Context context, String clientKey, String authCode) {
        this.authCode = authCode;
    }

    public abstract void onLoginSuccess(UserApiResponse response);

    public abstract void onLoginError(UserApiResponse errorResponse);
}
