/*
 * Receives the user's choice from the visitor-bind dialog raised by PassportLoginCallbackImpl,
 * reaching the activity, request, listener and manager through that parent. Binding starts the
 * bind request with a timer; cancelling finishes login with the original passport response and
 * user info.
 */
package app.channel.account;

import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.account.login.ui.dialog.TipsAuthBindVisitorDialog;

class VisitorBindDialogCallback implements TipsAuthBindVisitorDialog.Callback {

    final UserApiResponse response;
    final UserInfoData userInfo;
    final PassportLoginCallbackImpl parent;

    VisitorBindDialogCallback(PassportLoginCallbackImpl parent, UserInfoData userInfo, UserApiResponse response) {
        this.parent = parent;
        this.userInfo = userInfo;
        this.response = response;
    }

    @Override
    public void onBind() {
        if (this.parent.activity != null) {
            this.parent.activity.showLoading();
        }
        // Taken just before the request so VisitorBindResponseCallback can measure how long the
        // bind took.
        long startTime = System.currentTimeMillis();
        this.parent.authRequest.bindVisitorAccount(new VisitorBindResponseCallback(this, startTime));
    }

    @Override
    public void onCancel() {
        if (this.parent.activity != null) {
            this.parent.activity.showLoading();
        }
        // Declining the bind finishes login exactly as the no-prompt path does, with the stored
        // response and user info.
        this.parent.manager.handleLoginResult(this.parent.activity, this.parent.request, this.parent.listener, this.parent.bindAllowed, this.response, this.userInfo, this.parent.tag);
    }
}
