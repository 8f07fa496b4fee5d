/*
 * Gives an activity a base context whose locale is set by the main internal service, then wraps it
 * in an AppCompat theme wrapper so the locale survives AppCompat's later override configuration.
 */
package app.channel.account;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.view.ContextThemeWrapper;

import com.bytedance.ttgame.channel.R;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

public class LocaleContextActivity extends SdkBaseActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        Context base = ModuleManager.INSTANCE.getService(IMainInternalService.class).changeContextLocale(newBase);

        // Keep the localized configuration when AppCompat applies its override configuration
        Configuration originConfiguration = base.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(base, R.style.Base_Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // A null override passes through unchanged; otherwise setTo overwrites every
                // field, so AppCompat's override carries the localized configuration instead of
                // its own.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(originConfiguration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }
}
