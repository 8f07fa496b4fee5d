package com.bytedance.ttgame.sdk.module.account.api

import com.bytedance.ttgame.module.database.api.UserInfoData

/** The account server's reply to a guest release: code 0 is success. */
class ReleaseGuestResult {
    /**
     * Defaults to 0, so a reply without a code reads as success.
     */
    var code = 0
    var message: String? = null
    var data: Data? = null

    class Data {
        var is_visitor = false
        var userInfo: UserInfoData? = null
    }
}
