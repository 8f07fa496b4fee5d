/*
 * Checks that the language set in SdkConfig decides the login screen's strings even when an
 * override configuration with another locale is applied afterwards, and that with no SDK language
 * the default text is kept. Each case sets the language, builds a fresh screen and reads one
 * string resource.
 */
package app.channel.account

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import com.bytedance.ttgame.channel.R
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleContextActivityTest {
    /** A login screen whose base context then gets a French override configuration, as AppCompat would apply one. */
    class FrenchOverrideLoginActivity : LoginActivity() {
        /**
         * The cast expects the base context left by the parent's attachBaseContext to be a
         * ContextThemeWrapper; French is applied on top of it afterwards.
         */
        override fun attachBaseContext(newBase: Context) {
            super.attachBaseContext(newBase)
            (baseContext as ContextThemeWrapper).applyOverrideConfiguration(Configuration().apply { setLocale(Locale.FRENCH) })
        }
    }

    private fun networkError(language: String?): String {
        // Set before building, so the new activity's context is made under this language.
        ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.language = language
        val activity = Robolectric.buildActivity(FrenchOverrideLoginActivity::class.java).setup().get()
        return activity.getString(R.string.gsdk_account_network_error)
    }

    @Test
    fun sdkLanguageOutlivesAnOverrideConfiguration() {
        // Expects the zh text although French was applied after the SDK language.
        assertEquals("网络错误，请检查网络连接。", networkError("zh"))
    }

    @Test
    fun withoutSdkLanguageTheDeviceLocaleStays() {
        // null gives changeContextLocale nothing to apply, so the default English text is
        // expected.
        assertEquals("Network error. Please check your connection.", networkError(null))
    }
}
