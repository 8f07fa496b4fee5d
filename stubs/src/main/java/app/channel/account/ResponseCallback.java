package app.channel.account;

/**
 * Stand-in (not the sign-in SDK's own class): answer to a request of the sign-in service.
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(ApiResponse response);

    public abstract void onError(ApiResponse response, int code);
}
