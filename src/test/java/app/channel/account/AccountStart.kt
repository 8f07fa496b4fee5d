/*
 * Drives the module end to end under Robolectric. It sets the SDK language, opens the login screen
 * and prints one localized string, then runs two passport logins, answering Bind to any prompt
 * that shows. Last it points the account server URL at a local AccountServer, releases the
 * logged-in guest and passes a successful result on to processResult. Each stage prints its
 * outcome, so the run is read from its output.
 */
package app.channel.account

import android.app.AlertDialog
import android.os.Looper.getMainLooper
import com.bytedance.ttgame.channel.R
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity
import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoResponse
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The start, not a test: Robolectric hosts the module and this class plays the game, running every
 * job once and printing what the module answers. Run by `mvn test -Dtest=AccountStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AccountStart {
    @Test
    fun start() {
        // Set before the activity is built, so the screen's strings come out in zh.
        ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.language = "zh"
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        println("[screen] network error text in the SDK language: " + activity.getString(R.string.gsdk_account_network_error))

        // Auth code "auth-code-1" maps to a phone user, type 2, that can bind a visitor, which is
        // the case that raises the bind prompt.
        PassportService.addAccount("auth-code-1", UserApiResponse.UserInfo().apply { userId = 1001; token = "guest-token"; userType = 2; canBindVisitor = true })
        val listener = object : LoginCallback.LoginResultListener {
            override fun onSuccess(response: UserInfoResponse) = println("[login] success: user ${response.data.userId}, token ${response.data.token}")
            override fun onFailed(code: Int, message: String?, extra: String?) = println("[login] failed: $code, $message, $extra")
        }
        // The empty code has no registered account, so the second login fails, as
        // PassportLoginTest's failure case expects.
        for (code in listOf("auth-code-1", "")) {
            println("[login] auth code '$code'")
            AccountResponseManager.getInstance().authLogin(activity, LoginRequest(), listener, 1, true, "start", AuthLoginRequest("client-key", code))
            // Runs the queued main-looper work so the login's callbacks and any dialog happen
            // before the check below.
            shadowOf(getMainLooper()).idle()
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            // isShowing keeps the first login's already answered prompt from being clicked again
            // on the second pass.
            if (prompt != null && prompt.isShowing) {
                println("[bind prompt] ${shadowOf(prompt).message} -> Bind")
                prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                shadowOf(getMainLooper()).idle()
            }
        }

        val server = AccountServer()
        // Must be set before startReleaseGuest, whose request goes to this URL.
        ChannelConstants.BSDK_SERVER_URL = server.url()
        // Gives the server the user the logins left logged in, so the release request carries a
        // token it knows.
        server.addUser(AccountResponseManager.getInstance().ttUserInfo, true)
        // The release may answer on another thread; the latch holds start() until a final callback
        // counts it down.
        val done = CountDownLatch(1)
        ReleaseGuestManager.startReleaseGuest(object : ICallback<ReleaseGuestResult> {
            override fun onSuccess(result: ReleaseGuestResult) {
                println("[release guest] code ${result.code}, is_visitor ${result.data?.is_visitor}")
                // On a successful release, processResult decides the logged-in user's fate: per
                // ReleaseGuestTest a visitor result logs out and a non-visitor one leaves the
                // user.
                ReleaseGuestManager.processResult(result, object : ICallback<ReleaseGuestResult> {
                    override fun onSuccess(result: ReleaseGuestResult) {
                        println("[process result] success; logged-in user now: ${AccountResponseManager.getInstance().ttUserInfo}")
                        done.countDown()
                    }

                    override fun onFailed(result: ReleaseGuestResult) = done.countDown()
                })
            }

            override fun onFailed(result: ReleaseGuestResult) {
                println("[release guest] failed: ${result.code}, ${result.message}")
                done.countDown()
            }
        })
        // await's boolean is ignored: after 10 seconds without an answer the run goes on and stops
        // the server anyway.
        done.await(10, TimeUnit.SECONDS)
        server.stop()
    }
}
