/*
 * Turns account events into info log lines: each reporter method passes a fixed event name and its
 * own arguments to log, which tags the line and prints the event followed by every value in one
 * bracketed list.
 */
package app.channel.account;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Account events for the SDK's analytics, written to the log.
 */
final class AccountLogReporter {
    static void log(String tag, String event, Object... values) {
        // Arrays.toString renders the varargs, so code "0", msg "ok" and duration 120 print as
        // "[0, ok, 120]"; a call with no values prints "[]".
        Timber.tag(tag).i("%s %s", event, Arrays.toString(values));
    }

    static void sendAuthorizedPassportLoginRes(String code, String msg, long duration) {
        log("AccountLogReporter", "authorized_passport_login_res", code, msg, duration);
    }

    static void guestBindShow() {
        log("AccountLogReporter", "guest_bind_show");
    }

    static void sendLoginFail(int loginWay, String code, int error, String msg, String extraMsg, String logId, int loginType) {
        log("AccountLogReporter", "login_fail", loginWay, code, error, msg, extraMsg, logId, loginType);
    }

    /**
     * Only joins and logs nothing: code "E1" and msg "bad" give "E1:bad"; a null part prints as
     * "null".
     */
    static String combineExtraMsg(String code, String msg) {
        return code + ":" + msg;
    }

    static void startResetCall() {
        log("AccountLogReporter", "reset_call_start");
    }

    static void resetResult(int code, String msg, boolean success, boolean isVisitor) {
        log("AccountLogReporter", "reset_result", code, msg, success, isVisitor);
    }

    static void rebindResult(String tag, String code, String msg, int userType) {
        log("AccountLogReporter", "rebind_result", tag, code, msg, userType);
    }
}
