/*
 * Turns the outcome of an asynchronous guest-release request into one ICallback result, plus
 * reporting, monitoring and a log line. Transport errors arrive in onFailure and become a built
 * result with code -3000. A reply arrives in onResponse, where only a successful HTTP response
 * whose body code is 0 counts as success. On success the body is passed on unchanged, after an
 * optional user-info sync is scheduled. Every failure path sends the same code and message to
 * onFailed, the account log reporter and the auth monitor.
 */
package app.channel.account

import app.wrapper.baselib.ttnet.Call
import app.wrapper.baselib.ttnet.Callback
import app.wrapper.baselib.ttnet.Response

import com.bytedance.ttgame.channel.R
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult

import timber.log.Timber

class ReleaseGuestCallback(private val callback: ICallback<ReleaseGuestResult>) : Callback<ReleaseGuestResult?> {
    override fun onFailure(
        call: Call<ReleaseGuestResult?>?,
        throwable: Throwable?
    ) {
        val fail = ReleaseGuestResult().apply {
            this.code = -3000
            // The exception message is used first; only when it is null is the localized
            // network-error string used, and a missing main service then throws instead of giving
            // a null message.
            this.message = throwable?.message
                ?: run {
                    val context = ModuleManager.getService(IMainInternalService::class.java)?.appContext
                        ?: throw NullPointerException()
                    context.resources.getString(R.string.gsdk_account_network_error)
                }
        }
        callback.onFailed(fail)
        AccountLogReporter.resetResult(fail.code, fail.message, false, false)
        Timber.tag("gsdk").w("reset_guest fail, code:${fail.code},msg:${fail.message}")
        AuthMonitor.releaseGuestFail(fail.code, fail.message)
    }

    override fun onResponse(
        call: Call<ReleaseGuestResult?>?,
        response: Response<ReleaseGuestResult?>?
    ) {
        // For example, HTTP 200 with body code 7 goes to the else branch, and that body is
        // forwarded as the failure.
        if (response != null && response.isSuccessful() && response.body()?.code == 0) {
            val originResult = response.body()!!

            if (originResult.data?.is_visitor == false) {
                // Outside the CN flavor, the returned user info is synced on the SDK executor
                if(!isCnFlavor() && originResult.data?.userInfo != null){
                    ModuleManager.getService(IMainInternalService::class.java)?.getExecutor(0)
                        ?.execute(UserInfoSyncTask(originResult.data?.userInfo!!))
                }
            }

            callback.onSuccess(originResult)
            AuthMonitor.releaseGuestSuccess()
            AccountLogReporter.resetResult(0, "success", true, originResult.data?.is_visitor ?: false)
            Timber.tag("gsdk").w("reset_guest success, :${originResult.data?.is_visitor}")
        } else {
            // A non-null body is reused even when its code is nonzero; only a missing response or
            // body produces the placeholder code -1 with message fail.
            val failResult = response?.body() ?: ReleaseGuestResult().apply {
                this.code = -1
                this.message = "fail"
            }
            Timber.tag("gsdk").w("reset_guest fail, code:${failResult.code},msg:${failResult.message}")
            callback.onFailed(failResult)
            AccountLogReporter.resetResult(failResult.code, failResult.message, false, false)

            AuthMonitor.releaseGuestFail(failResult.code, failResult.message)
        }
    }

}
