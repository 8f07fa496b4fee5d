package com.bytedance.ttgame.main.internal

/** The SDK's login state: set when a login starts and when it completes. */
interface IGameSdkConfigService {
    var loginWay: Int
    var loginType: Int
    /**
     * Null until a login completes; after that it holds the user id as text, such as "42".
     */
    var uniqueId: String?
    var authPassportLoginResDuration: Long
}

class GameSdkConfigService : IGameSdkConfigService {
    override var loginWay = 0
    override var loginType = 0
    override var uniqueId: String? = null
    override var authPassportLoginResDuration = 0L
}
