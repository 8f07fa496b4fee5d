/*
 * Handles the outcome of a passport login made with an authorization code, reporting timing and
 * result before routing on. On success the response is adapted into user info stamped with the
 * login way; third-party listeners receive it at once, bindable visitors (userType 2 with
 * canBindVisitor) get a bind prompt or, in cleanApp mode, go straight on, and all others go to the
 * manager's handleLoginResult. On error, codes and messages are reduced to one pair with
 * fallbacks, reported, and the listener gets -100001 with a message chosen from the error details.
 * The stored activity, request, manager and auth request are read later by the visitor-bind
 * callbacks through this object.
 */
package app.channel.account;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.channel.R;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.login.ui.dialog.TipsAuthBindVisitorDialog;
import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoResponse;

import timber.log.Timber;

class PassportLoginCallbackImpl extends PassportLoginCallback {

    final LoginCallback.LoginResultListener listener;
    final long startTime;
    final int loginWay;
    /**
     * May be null; the visitor branch checks it, and isFinishing, before showing anything.
     */
    final SdkBaseActivity activity;
    final LoginRequest request;
    final boolean bindAllowed;
    final String tag;
    final AccountResponseManager manager;
    /**
     * Not used here; VisitorBindDialogCallback.onBind reads it to start the visitor bind request.
     */
    final AuthLoginRequest authRequest;

    PassportLoginCallbackImpl(AccountResponseManager manager, Context context, String clientKey, String authCode, long startTime, int loginWay, LoginCallback.LoginResultListener listener, SdkBaseActivity activity, LoginRequest request, boolean bindAllowed, String tag, AuthLoginRequest authRequest) {
        super(context, clientKey, authCode);
        this.manager = manager;
        this.startTime = startTime;
        this.loginWay = loginWay;
        this.listener = listener;
        this.activity = activity;
        this.request = request;
        this.bindAllowed = bindAllowed;
        this.tag = tag;
        this.authRequest = authRequest;
    }

    @Override
    public void onLoginSuccess(UserApiResponse response) {
        // The response time is stored in the config service and, minus startTime, reported as the
        // passport login duration; null code and message mark success.
        long authPassportLoginResTime = System.currentTimeMillis();
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAuthPassportLoginResDuration(authPassportLoginResTime);
        AccountLogReporter.sendAuthorizedPassportLoginRes(null, null, authPassportLoginResTime - this.startTime);
        UserInfoData userInfo = this.manager.adaptPassport(response);
        userInfo.loginWay = this.loginWay;
        // Third-party listeners skip the visitor-bind check entirely and get the adapted user info
        // wrapped in a response.
        if (this.listener instanceof LoginCallback.ThirdPartyLoginListener) {
            UserInfoResponse userInfoResponse = new UserInfoResponse();
            userInfoResponse.data = userInfo;
            this.listener.onSuccess(userInfoResponse);
            Timber.tag("gsdk_login").d("onLoginSuccess: 第三方授权登录成功");
        } else if (userInfo.userType == 2 && userInfo.canBindVisitor) {
            // When the activity is null or finishing, this branch ends without calling the
            // listener or the manager.
            if (this.activity != null && !this.activity.isFinishing()) {
                // In cleanApp mode the bind prompt is skipped and login continues just as a
                // declined prompt would, loading indicator first.
                if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().cleanApp) {
                    this.activity.showLoading();
                    this.manager.handleLoginResult(this.activity, this.request, this.listener, this.bindAllowed, response, userInfo, this.tag);
                    return;
                }
                // The dialog callback later either starts the bind or calls handleLoginResult on
                // cancel; the show event is logged after the dialog appears.
                TipsAuthBindVisitorDialog.create(this.activity, new VisitorBindDialogCallback(this, userInfo, response)).showDialog();
                AccountLogReporter.guestBindShow();
            }
        } else {
            // Ordinary users, and visitors that cannot bind, finish login here with no prompt.
            this.manager.handleLoginResult(this.activity, this.request, this.listener, this.bindAllowed, response, userInfo, this.tag);
        }
    }

    @Override
    public void onLoginError(UserApiResponse errorResponse) {
        Timber.tag("gsdk_login").d("onLoginFailed: 第三方授权登录失败:" + (errorResponse != null ? errorResponse.mDetailErrorCode + "," + errorResponse.error : "null"));
        String code = "";
        String msg = "";
        String originErrorCode = "";
        String originErrorMsg = "";
        // With a null response all four strings stay empty, so both fallbacks below reach their
        // last choice.
        if (errorResponse != null) {
            code = errorResponse.error + "";
            msg = errorResponse.errorMsg;
            originErrorCode = errorResponse.mDetailErrorCode + "";
            originErrorMsg = errorResponse.mDetailErrorMsg;
        }
        // The first non-empty value wins: error 0 with detail code 1011 gives "0"; a null response
        // gives "-1".
        String realErrorCode = !TextUtils.isEmpty(code) ? code : !TextUtils.isEmpty(originErrorCode) ? originErrorCode : "-1";
        // A null or empty errorMsg falls back to the detail message, then to "", since
        // TextUtils.isEmpty treats null as empty.
        String realErrorMsg = !TextUtils.isEmpty(msg) ? msg : !TextUtils.isEmpty(originErrorMsg) ? originErrorMsg : "";
        // Both failure reports run before the listener split, so third-party and normal listeners
        // are reported alike.
        AccountLogReporter.sendAuthorizedPassportLoginRes(realErrorCode, realErrorMsg, System.currentTimeMillis() - this.startTime);
        AuthMonitor.authLoginFailMonitor(-100001, realErrorCode, realErrorMsg, originErrorCode, originErrorMsg, PlatformUtils.getPlatformNameByUserType(this.loginWay), "passport_fail");
        // describeResponse yields "" for a null response, so this log never dereferences it.
        AccountLogger.d("AccountResponseManager", "auth login fail info: %s", describeResponse(errorResponse));

        final int FAILED_CODE = -100001;
        // Third-party listeners get the resolved message and the raw error string, not the
        // combined origin codes used below.
        if (this.listener instanceof LoginCallback.ThirdPartyLoginListener) {
            this.listener.onFailed(FAILED_CODE, realErrorMsg, code);
        } else {
            // 中国区特殊处理
            if (FlavorUtilKt.isCnFlavor() && (this.loginWay == 3 || this.loginWay == 4) && LoginActivity.ISCNAuthLoginCancel) {
                // On the CN flavor with login way 3 or 4 and the cancel flag set, the flag is
                // reset and the fail report is skipped; the listener is still told below.
                LoginActivity.ISCNAuthLoginCancel = false;
            } else {
                AccountLogReporter.sendLoginFail(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay(), String.valueOf(FAILED_CODE), errorResponse != null ? errorResponse.error : -1, realErrorMsg, AccountLogReporter.combineExtraMsg(originErrorCode, originErrorMsg), errorResponse != null ? errorResponse.logId : null, ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            }
            // 不同的错误码，返回不同的错误文案
            String errorMsg;

            // Message priority: detail code -100030, then CN-flavor error -2, then error 7
            // (server's own text), else the generic authorization-failed string.
            if (errorResponse != null && errorResponse.mDetailErrorCode == -100030) {
                errorMsg = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getString(R.string.gsdk_account_cert_date_invalid);
            } else if (FlavorUtilKt.isCnFlavor() && errorResponse != null && errorResponse.error == -2) {
                errorMsg = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getString(R.string.gsdk_account_three_login_cancel);
            } else if (errorResponse != null && errorResponse.error == 7) {
                errorMsg = errorResponse.errorMsg;
            } else {
                errorMsg = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getString(R.string.gsdk_account_authorization_failed);
            }
            // Carries every origin code combined from the response, unlike the third-party path's
            // single code.
            String allErrorCode = ErrorCodeUtils.combineOriginErrorCodes(errorResponse);
            this.listener.onFailed(FAILED_CODE, errorMsg, allErrorCode);
        }
    }

    /**
     * Builds a one-line dump of the response fields for the debug log; a null response gives an
     * empty string.
     */
    private String describeResponse(UserApiResponse response) {
        if (response == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("UserApiResponse{");
        builder.append("error: ").append(response.error);
        builder.append(", errorMsg: ").append(response.errorMsg);
        builder.append(", mDetailErrorCode: ").append(response.mDetailErrorCode);
        builder.append(", mDetailErrorMsg: ").append(response.mDetailErrorMsg);
        builder.append(", errorTip: ").append(response.errorTip);
        builder.append(", dataTip: ").append(response.dataTip);
        builder.append(", confirmTip: ").append(response.confirmTip);
        builder.append(", logId: ").append(response.logId);
        builder.append(", result: ").append(response.result);
        builder.append("}");
        return builder.toString();
    }
}
