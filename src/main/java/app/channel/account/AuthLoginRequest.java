package app.channel.account;

/**
 * A passport login by auth code; the same code later binds the visitor account.
 */
public class AuthLoginRequest {
    final String clientKey;
    final String authCode;

    public AuthLoginRequest(String clientKey, String authCode) {
        this.clientKey = clientKey;
        this.authCode = authCode;
    }

    /**
     * The bind reuses this login's auth code; its result goes to callback.
     */
    void bindVisitorAccount(ResponseCallback callback) {
        PassportService.bindVisitor(authCode, callback);
    }
}
