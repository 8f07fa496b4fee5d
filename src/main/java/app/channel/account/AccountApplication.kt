/*
 * On app start, plants Timber's debug tree so the module's Timber calls print, then registers one
 * implementation each of the main internal, SDK config and Retrofit services in ModuleManager,
 * keyed by interface. Lookups must come after this, since getService returns null for an interface
 * not yet registered.
 */
package app.channel.account

import android.app.Application
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.network.RetrofitService
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.GameSdkConfigService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.MainInternalService
import timber.log.Timber

/** The module's start: plants the log tree and registers the SDK services. */
class AccountApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        ModuleManager.registerService(IMainInternalService::class.java, MainInternalService(this))
        ModuleManager.registerService(IGameSdkConfigService::class.java, GameSdkConfigService())
        ModuleManager.registerService(IRetrofitService::class.java, RetrofitService())
    }
}
