/*
 * Starts the guest-release request and handles its result afterwards. startReleaseGuest logs the
 * start, builds a Retrofit client for the channel server, fills the request parameters from the
 * stored user info and enqueues the call. The outcome therefore arrives later through
 * ReleaseGuestCallback rather than as a return value. processResult clears the visitor state
 * first, then either hands the result to ReleaseGuestRunnable on a background pool or reports
 * success at once.
 */
package app.channel.account

import android.os.AsyncTask

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.sdk.module.account.api.AccountApi
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

import timber.log.Timber

object ReleaseGuestManager {
    fun startReleaseGuest(iCallback: ICallback<ReleaseGuestResult>) {
        // start reset call
        AccountLogReporter.startResetCall()
        // Without the Retrofit service the call stops here with a NullPointerException, before any
        // request is built.
        val retrofit = ModuleManager.getService(IRetrofitService::class.java)
            ?.createNewRetrofit(ChannelConstants.BSDK_SERVER_URL) ?: throw NullPointerException()
        val accountApi: AccountApi = retrofit.create(AccountApi::class.java)
        val params = LinkedHashMap<String, String>().apply {
            val uniqueId = ModuleManager.getService(IGameSdkConfigService::class.java)?.uniqueId
            // Without a unique id the request only carries an empty token
            if (uniqueId.isNullOrEmpty()) {
                put("token","")
            } else {
                put("token",AccountResponseManager.getInstance().ttUserInfo?.token?:"")
                AccountResponseManager.getInstance().ttUserInfo?.connect_infos?.let {
                    if (!it.isNullOrEmpty()) {
                        // Only the last connect info's user_type is sent, and a null entry or type
                        // becomes an empty string; an empty list adds no user_type key.
                        put("user_type", it.last()?.user_type?.toString() ?: "")
                    }
                }

            }
        }
        val releaseGuestCall = accountApi.releaseGuest(true, params)

        releaseGuestCall.enqueue(ReleaseGuestCallback(iCallback))

    }

    fun processResult(result: ReleaseGuestResult, iCallback: ICallback<ReleaseGuestResult>) {
        VisitorStateHelper.changeVisitorState(false)
        val data = result.data
        if (data != null && data.is_visitor) { // 转游客成功
            AsyncTask.THREAD_POOL_EXECUTOR.execute(
                ReleaseGuestRunnable(iCallback, result)
            )
        } else {
            iCallback.onSuccess(result)
            Timber.tag("gsdk").w("releaseGuest in ttaccountservice onSuccess no logout")
        }
    }

}
