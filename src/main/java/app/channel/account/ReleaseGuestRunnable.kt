package app.channel.account

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult

/** Logs the current user out, then reports the release as a success. */
class ReleaseGuestRunnable(private val callback: ICallback<ReleaseGuestResult>, private val result: ReleaseGuestResult) : Runnable {
    override fun run() {
        // Cleared before onSuccess, so the callback already sees no logged-in user.
        AccountResponseManager.getInstance().ttUserInfo = null
        callback.onSuccess(result)
    }
}
