/*
 * Finishes login after the visitor bind request returns, reaching the activity, listener and
 * manager through the dialog callback and its parent. Success and error both log and monitor the
 * bind, then call handleLoginResult with the original passport response and user info, so login
 * continues whether or not the bind worked. A null response on either path ends the callback
 * without calling handleLoginResult.
 */
package app.channel.account;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;

class VisitorBindResponseCallback extends ResponseCallback {

    final long startTime;
    final VisitorBindDialogCallback parent;

    VisitorBindResponseCallback(VisitorBindDialogCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        long bindEndTime = System.currentTimeMillis();
        if (response != null) {
            // Two timestamps taken moments apart: bindEndTime times the per-user monitor and
            // requestEnd the phone-bind monitor, both against startTime.
            long requestEnd = System.currentTimeMillis();
            // Null code and message mark a successful rebind under the manager's loginTag.
            AccountLogReporter.rebindResult(this.parent.parent.manager.loginTag, null, null, 2);
            // The per-user monitor needs LoginActivity.isPwdLogin, so it is sent only for a
            // LoginActivity; instanceof alone already rules out null.
            if (this.parent.parent.activity != null && this.parent.parent.activity instanceof LoginActivity) {
                AuthMonitor.authVisitorBindSuccessMonitor(this.parent.userInfo.userId, BindWayUtils.getBindWayByUserType(2, ((LoginActivity) this.parent.parent.activity).isPwdLogin()), bindEndTime - this.startTime);
            }
            AuthMonitor.phoneBindVisitorSuccessMonitor(requestEnd - this.startTime);
            // Only the CN flavor updates the stored visitor state after a successful bind.
            if (FlavorUtilKt.isCnFlavor()) {
                VisitorStateHelper.changeVisitorState(true);
            }
            // The user info is the one adapted before the bind; it is passed on unchanged.
            this.parent.parent.manager.handleLoginResult(this.parent.parent.activity, this.parent.parent.request, this.parent.parent.listener, this.parent.parent.bindAllowed, this.parent.response, this.parent.userInfo, this.parent.parent.tag);
        }
    }

    @Override
    public void onError(ApiResponse response, int code) {
        if (response != null) {
            // The toast and rebind report need a server message; the monitors below run either
            // way.
            if (!TextUtils.isEmpty(response.errorMsg)) {
                ToastUtils.showToast(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), response.errorMsg);
                AccountLogReporter.rebindResult(this.parent.parent.manager.errorLoginTag, String.valueOf(code), response.errorMsg, 2);
            }
            if (this.parent.parent.activity != null && this.parent.parent.activity instanceof LoginActivity) {
                AuthMonitor.authVisitorBindFailMonitor(-100018, response.error, response.errorMsg, BindWayUtils.getBindWayByUserType(2, ((LoginActivity) this.parent.parent.activity).isPwdLogin()));
            }
            AuthMonitor.phoneBindVisitorFailMonitor(-100018, code, response.errorMsg);

            // A failed bind does not stop login: the original passport result is still handed on.
            this.parent.parent.manager.handleLoginResult(this.parent.parent.activity, this.parent.parent.request, this.parent.parent.listener, this.parent.parent.bindAllowed, this.parent.response, this.parent.userInfo, this.parent.parent.tag);
        }
    }
}
