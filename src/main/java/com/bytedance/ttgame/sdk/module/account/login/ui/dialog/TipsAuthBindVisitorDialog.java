/*
 * Builds the bind-visitor prompt from string resources and routes its two buttons to a Callback:
 * the positive button calls onBind, the negative calls onCancel.
 */
package com.bytedance.ttgame.sdk.module.account.login.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.bytedance.ttgame.channel.R;

/**
 * Asks a phone user whether to bind the guest account; Bind and Cancel answer the callback.
 */
public class TipsAuthBindVisitorDialog extends AlertDialog {
    public interface Callback {
        void onBind();

        void onCancel();
    }

    /**
     * Private, so instances come only from create.
     */
    private TipsAuthBindVisitorDialog(Context context, Callback callback) {
        super(context);
        setMessage(context.getString(R.string.gsdk_account_bind_visitor_tips));
        // An AlertDialog button dismisses the dialog after its listener runs, so each answer also
        // closes the prompt.
        setButton(BUTTON_POSITIVE, context.getString(R.string.gsdk_account_bind), (dialog, which) -> callback.onBind());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.gsdk_account_cancel), (dialog, which) -> callback.onCancel());
    }

    public static TipsAuthBindVisitorDialog create(Context context, Callback callback) {
        return new TipsAuthBindVisitorDialog(context, callback);
    }

    public void showDialog() {
        show();
    }
}
