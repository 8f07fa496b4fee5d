package com.bytedance.ttgame.main.internal

import android.content.Context
import java.util.concurrent.Executor

interface IMainInternalService {
    val appContext: Context

    /**
     * One shared config; the tests set language and cleanApp on it before opening screens.
     */
    val sdkConfig: SdkConfig

    /** Returns [context] with the SDK language's locale, or [context] itself when no language is set. */
    fun changeContextLocale(context: Context): Context

    /** Type 0 is the SDK's background executor; an unknown type gives null. */
    fun getExecutor(type: Int): Executor?
}

class SdkConfig {
    @JvmField var cleanApp = false
    @JvmField var language: String? = null
}
