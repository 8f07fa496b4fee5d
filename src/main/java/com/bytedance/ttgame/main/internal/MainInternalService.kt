/*
 * Gives the SDK its app context, one shared SdkConfig, a background executor and locale switching.
 */
package com.bytedance.ttgame.main.internal

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import java.util.concurrent.Executors

class MainInternalService(override val appContext: Context) : IMainInternalService {
    override val sdkConfig = SdkConfig()
    /**
     * A single thread, so jobs given to executor 0 run one at a time in submission order.
     */
    private val background = Executors.newSingleThreadExecutor()

    override fun changeContextLocale(context: Context): Context {
        val language = sdkConfig.language ?: return context
        // Copies the context's configuration so the original is left unchanged; language "zh"
        // yields a context whose resources resolve in zh.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }

    override fun getExecutor(type: Int) = if (type == 0) background else null
}
