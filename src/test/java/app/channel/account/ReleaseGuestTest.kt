/*
 * Tests guest release against a local AccountServer whose URL goes into ChannelConstants for each
 * test. It covers a release that succeeds and the later sync of the returned user, failures from
 * an unknown token, a wrong path and a stopped server, and processResult for visitor and
 * non-visitor results. Recorder waits for the one callback each call gives.
 */
package app.channel.account

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.account.api.ReleaseGuestResult
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReleaseGuestTest {
    /**
     * Captures the single callback a release gives; await fails the test if none arrives within 10
     * seconds.
     */
    class Recorder : ICallback<ReleaseGuestResult> {
        val done = CountDownLatch(1)
        var success: Boolean? = null
        var result: ReleaseGuestResult? = null
        override fun onSuccess(result: ReleaseGuestResult) { success = true; this.result = result; done.countDown() }
        override fun onFailed(result: ReleaseGuestResult) { success = false; this.result = result; done.countDown() }
        fun await() = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    /**
     * A new server per test instance; its URL is set when the field is created, before any test
     * body runs.
     */
    private val server = AccountServer().also { ChannelConstants.BSDK_SERVER_URL = it.url() }

    @After
    fun stop() = server.stop()

    /**
     * Every user built here has id 99; each userTypes value becomes one connect info.
     */
    private fun user(token: String, vararg userTypes: Int) = UserInfoData().also { user ->
        user.token = token
        user.userId = 99
        user.connect_infos = userTypes.map { UserInfoData.ConnectInfo().apply { user_type = it } }
    }

    private fun release() = Recorder().also { ReleaseGuestManager.startReleaseGuest(it) }.await()

    private fun result(isVisitor: Boolean) = ReleaseGuestResult().apply { data = ReleaseGuestResult.Data().also { it.is_visitor = isVisitor } }

    @Test
    fun loggedInUserIsReleasedAndTheReturnedUserSynced() {
        // The logged-in user has id 1 and connected types 1 and 5; the server's copy has id 99.
        AccountResponseManager.getInstance().ttUserInfo = user("guest-token", 1, 5).also { it.userId = 1 }
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.uniqueId = "1"
        server.addUser(user("guest-token"), false)
        assertEquals(true, release().success)
        // Only the token and user_type "5" are posted, though connect types 1 and 5 both exist.
        assertEquals(mapOf("token" to "guest-token", "user_type" to "5"), server.lastParams)
        val drained = CountDownLatch(1)
        // Executor 0 runs jobs in order on one thread, so once this queued job runs, work queued
        // earlier, such as the user sync, has finished.
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(0)!!.execute { drained.countDown() }
        assertTrue(drained.await(10, TimeUnit.SECONDS))
        // The logged-in user is now the server's copy: id 99 in place of 1.
        assertEquals(99L, AccountResponseManager.getInstance().ttUserInfo!!.userId)
    }

    @Test
    fun failuresCarryTheServerOrTransportCodes() {
        AccountResponseManager.getInstance().ttUserInfo = user("guest-token", 5)
        var recorder = release()
        // Here only an empty token is posted, and the server refuses it with 1001 and "unknown
        // token".
        assertEquals(mapOf("token" to ""), server.lastParams)
        assertEquals(listOf(false, 1001, "unknown token"), listOf(recorder.success, recorder.result!!.code, recorder.result!!.message))
        // A path the server lacks gives code -1 and "fail".
        ChannelConstants.BSDK_SERVER_URL = server.url() + "missing/"
        recorder = release()
        assertEquals(listOf(false, -1, "fail"), listOf(recorder.success, recorder.result!!.code, recorder.result!!.message))
        // With the server stopped the request cannot connect, giving -3000 and a non-null message.
        server.stop()
        recorder = release()
        assertEquals(listOf(false, -3000), listOf(recorder.success, recorder.result!!.code))
        assertNotNull(recorder.result!!.message)
    }

    @Test
    fun visitorResultLogsOutBeforeSuccess() {
        AccountResponseManager.getInstance().ttUserInfo = user("guest-token")
        val visitor = result(true)
        // A visitor result clears the logged-in user and then reports the same result object as
        // success.
        val recorder = Recorder().also { ReleaseGuestManager.processResult(visitor, it) }.await()
        assertSame(visitor, recorder.result)
        assertNull(AccountResponseManager.getInstance().ttUserInfo)
    }

    @Test
    fun nonVisitorResultSucceedsAtOnce() {
        val user = user("guest-token")
        AccountResponseManager.getInstance().ttUserInfo = user
        val recorder = Recorder().also { ReleaseGuestManager.processResult(result(false), it) }
        // Count 0 right after the call shows success came back before processResult returned, and
        // the user is left in place.
        assertEquals(0, recorder.done.count)
        assertSame(user, AccountResponseManager.getInstance().ttUserInfo)
    }
}
