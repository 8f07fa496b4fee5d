/*
 * Shows msg as a short Android toast in the given context.
 */
package app.channel.account;

import android.content.Context;
import android.widget.Toast;

final class ToastUtils {
    static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
