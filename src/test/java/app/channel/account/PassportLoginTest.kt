/*
 * Tests passport login completion against accounts registered in PassportService by auth code: a
 * plain success, a third-party listener, the phone user's bind prompt and when it is skipped,
 * failure texts for given error codes, and both answers to the prompt. Each login runs through
 * authLogin and is settled by idling the main looper before asserting.
 */
package app.channel.account

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Looper.getMainLooper
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity
import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PassportLoginTest {
    /**
     * Records the last success or failure; open so ThirdPartyListener can also be a
     * ThirdPartyLoginListener.
     */
    open class Listener : LoginCallback.LoginResultListener {
        var user: UserInfoData? = null
        var failure: List<Any?>? = null
        override fun onSuccess(response: UserInfoResponse) { user = response.data }
        override fun onFailed(code: Int, message: String?, extra: String?) { failure = listOf(code, message, extra) }
    }

    class ThirdPartyListener : Listener(), LoginCallback.ThirdPartyLoginListener

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Every test account has user id 42; only the auth code tells them apart.
     */
    private fun account(code: String, userType: Int, canBindVisitor: Boolean) = UserApiResponse.UserInfo().also {
        it.userId = 42; it.userType = userType; it.canBindVisitor = canBindVisitor
        PassportService.addAccount(code, it)
    }

    /**
     * activity defaults to the test's login screen; passing null checks a login without one.
     */
    private fun login(code: String, listener: Listener = Listener(), activity: SdkBaseActivity? = this.activity): Listener {
        AccountResponseManager.getInstance().authLogin(activity, LoginRequest(), listener, 1, true, "test", AuthLoginRequest("key", code))
        shadowOf(getMainLooper()).idle()
        return listener
    }

    private fun click(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun successCompletesTheLogin() {
        account("plain", 1, true)
        val user = login("plain").user!!
        assertEquals(42L, user.userId)
        // loginWay 1 is the value authLogin was given.
        assertEquals(1, user.loginWay)
        assertSame(user, AccountResponseManager.getInstance().ttUserInfo)
        // The config holds the id as text, so 42 becomes "42".
        assertEquals("42", ModuleManager.getService(IGameSdkConfigService::class.java)!!.uniqueId)
    }

    @Test
    fun thirdPartyListenerGetsTheUserWithoutPrompt() {
        account("third", 2, true)
        assertEquals(42L, login("third", ThirdPartyListener()).user!!.userId)
        // A phone user who can bind would be prompted, but a third-party listener gets the user
        // with no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun phoneUserWhoCanBindIsPromptedUnlessCleanAppOrNoActivity() {
        account("phone", 2, true)
        // With no activity, the phone user's login neither prompts nor completes.
        assertNull(login("phone", activity = null).user)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // With an activity the prompt shows and success waits for an answer.
        assertNull(login("phone").user)
        assertEquals("Bind your guest account to this phone account?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // With cleanApp on, the same login completes at once and no prompt is left showing.
        ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.cleanApp = true
        assertEquals(42L, login("phone").user!!.userId)
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun failureGivesTheAuthorizationFailedText() {
        // An unknown code fails with -100001, the generic text and "1011,0", the error and detail
        // codes joined by a comma.
        assertEquals(listOf(-100001, "Authorization failed. Please try again.", "1011,0"), login("").failure)
    }

    @Test
    fun failureTextsFollowTheErrorCodes() {
        fun fail(error: Int, detailCode: Int, listener: Listener = Listener()): List<Any?>? {
            val response = UserApiResponse().also { it.error = error; it.errorMsg = "server text"; it.mDetailErrorCode = detailCode }
            // Calls onLoginError directly with a built response, skipping PassportService; the
            // activity is passed as the context too.
            PassportLoginCallbackImpl(AccountResponseManager.getInstance(), activity, "key", "code", 0, 1, listener, activity, LoginRequest(), true, "test", null).onLoginError(response)
            return listener.failure
        }
        // Detail code -100030 picks the certificate-date text; the extra joins error and detail as
        // "7,-100030".
        assertEquals(listOf(-100001, "The certificate date is invalid. Check the device date and try again.", "7,-100030"), fail(7, -100030))
        // Detail 0 with error 7 keeps the server's own message.
        assertEquals(listOf(-100001, "server text", "7,0"), fail(7, 0))
        // Error -2 gets the generic authorization text whatever the server said.
        assertEquals(listOf(-100001, "Authorization failed. Please try again.", "-2,0"), fail(-2, 0))
        // A third-party listener gets the server text and the error code alone, "5", even with
        // detail -100030.
        assertEquals(listOf(-100001, "server text", "5"), fail(5, -100030, ThirdPartyListener()))
    }

    @Test
    fun bindSucceedsOnceThenIsRefusedAndBothCompleteTheLogin() {
        account("bind", 2, true)
        // The same account twice: the first Bind succeeds with no toast, the second is refused
        // with the toast "visitor already bound", and both still complete the login.
        for (toast in listOf(null, "visitor already bound")) {
            val listener = login("bind")
            click(AlertDialog.BUTTON_POSITIVE)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            assertEquals(42L, listener.user!!.userId)
            // Either way the last dialog is the loading ProgressDialog, dismissed by the end.
            assertTrue(ShadowDialog.getLatestDialog().let { it is ProgressDialog && !it.isShowing })
        }
    }

    @Test
    fun cancelCompletesTheLogin() {
        account("cancel", 2, true)
        val listener = login("cancel")
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(42L, listener.user!!.userId)
        // Cancel also completes the login and leaves the loading indicator dismissed.
        assertTrue(ShadowDialog.getLatestDialog().let { it is ProgressDialog && !it.isShowing })
    }
}
