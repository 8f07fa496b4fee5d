// Stand-in for an outside service, not its real code: see the class comment and the README.
package app.channel.account;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the passport sign-in service (not the real one): it answers from the accounts that
 * its caller adds, keyed by auth code, and binds each account's visitor once.
 */
public final class PassportService {
    private static final Map<String, UserApiResponse.UserInfo> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Set<UserApiResponse.UserInfo> BOUND = ConcurrentHashMap.newKeySet();

    public static void addAccount(String authCode, UserApiResponse.UserInfo account) {
        ACCOUNTS.put(authCode, account);
    }

    /** The account of a known auth code; an empty or unknown code has none. */
    private static UserApiResponse.UserInfo account(String authCode) {
        return TextUtils.isEmpty(authCode) ? null : ACCOUNTS.get(authCode);
    }

    static void login(PassportLoginCallback callback) {
        UserApiResponse response = new UserApiResponse();
        response.userInfo = account(callback.authCode);
        if (response.userInfo == null) {
            response.error = 1011;
            response.errorMsg = "invalid auth code";
            callback.onLoginError(response);
        } else {
            response.result = true;
            callback.onLoginSuccess(response);
        }
    }

    static void bindVisitor(String authCode, ResponseCallback callback) {
        UserApiResponse.UserInfo account = account(authCode);
        ApiResponse response = new ApiResponse();
        if (account != null && BOUND.add(account)) {
            response.result = true;
            callback.onSuccess(response);
        } else {
            response.error = 1012;
            response.errorMsg = "visitor already bound";
            callback.onError(response, response.error);
        }
    }
}
