package app.channel.account;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base of the SDK's screens: a loading indicator that a login shows and ends.
 */
public class SdkBaseActivity extends Activity {
    private ProgressDialog loading;

    public void showLoading() {
        // Only one dialog at a time; repeated calls keep the first.
        if (loading == null) {
            loading = ProgressDialog.show(this, null, null);
        }
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a later showLoading opens a new dialog and a second dismiss does
            // nothing.
            loading = null;
        }
    }
}
