package app.channel.account

import com.bytedance.ttgame.module.database.api.UserInfoData

/** Makes the user info that the server returned the logged-in user. */
class UserInfoSyncTask(private val userInfo: UserInfoData) : Runnable {
    override fun run() {
        // Replaces the logged-in user as a whole; the volatile field makes the write visible to
        // other threads.
        AccountResponseManager.getInstance().ttUserInfo = userInfo
    }
}
