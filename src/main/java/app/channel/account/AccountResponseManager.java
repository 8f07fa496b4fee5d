/*
 * Keeps the single logged-in user and runs passport logins. authLogin records the login way in the
 * SDK config, then hands PassportService.login a PassportLoginCallbackImpl that carries this
 * manager, the app context, the auth request's key and code, the caller's screen, request and
 * listener. handleLoginResult finishes a login by storing the user, copying its type and id into
 * the SDK config, ending the loading indicator and passing the user to the listener. adaptPassport
 * copies the server's user fields into a UserInfoData.
 */
package app.channel.account;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoResponse;

/**
 * Starts passport logins, completes them and keeps the logged-in user.
 */
public class AccountResponseManager {
    private static final AccountResponseManager INSTANCE = new AccountResponseManager();

    final String loginTag = "gsdk_login";
    final String errorLoginTag = "gsdk_login_error";
    /**
     * Volatile, so a user stored by one thread is seen by readers on any other.
     */
    public volatile UserInfoData ttUserInfo;

    public static AccountResponseManager getInstance() {
        return INSTANCE;
    }

    public void authLogin(SdkBaseActivity activity, LoginRequest request, LoginCallback.LoginResultListener listener, int loginWay, boolean bindAllowed, String tag, AuthLoginRequest authRequest) {
        // getService gives null until AccountApplication has registered the config service, so
        // this line needs that done first.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginWay(loginWay);
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        PassportService.login(new PassportLoginCallbackImpl(this, context, authRequest.clientKey, authRequest.authCode, System.currentTimeMillis(), loginWay, listener, activity, request, bindAllowed, tag, authRequest));
    }

    UserInfoData adaptPassport(UserApiResponse response) {
        UserInfoData userInfo = new UserInfoData();
        userInfo.userId = response.userInfo.getUserId();
        userInfo.token = response.userInfo.token;
        userInfo.userType = response.userInfo.userType;
        userInfo.canBindVisitor = response.userInfo.canBindVisitor;
        return userInfo;
    }

    void handleLoginResult(SdkBaseActivity activity, LoginRequest request, LoginCallback.LoginResultListener listener, boolean bindAllowed, UserApiResponse response, UserInfoData userInfo, String tag) {
        ttUserInfo = userInfo;
        IGameSdkConfigService config = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        config.setLoginType(userInfo.userType);
        // The id is kept as text: userId 42 becomes "42".
        config.setUniqueId(String.valueOf(userInfo.userId));
        // activity may be null when a login runs without a screen; then there is no indicator to
        // dismiss.
        if (activity != null) {
            activity.dismissLoading();
        }
        UserInfoResponse result = new UserInfoResponse();
        result.data = userInfo;
        listener.onSuccess(result);
    }
}
