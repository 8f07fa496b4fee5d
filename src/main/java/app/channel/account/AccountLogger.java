/*
 * Writes a debug log line under tag, with format filled from args.
 */
package app.channel.account;

import timber.log.Timber;

final class AccountLogger {
    static void d(String tag, String format, Object... args) {
        Timber.tag(tag).d(format, args);
    }
}
