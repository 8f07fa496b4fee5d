package app.channel.account;

import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoResponse;

public interface LoginCallback {
    interface LoginResultListener {
        void onSuccess(UserInfoResponse response);

        /**
         * message is the user-facing text; in the tests, extra holds the server's codes, such as
         * "1011,0".
         */
        void onFailed(int code, String message, String extra);
    }

    /** A listener of a third party's authorization: it gets raw results and no visitor-bind prompt. */
    interface ThirdPartyLoginListener extends LoginResultListener {
    }
}
