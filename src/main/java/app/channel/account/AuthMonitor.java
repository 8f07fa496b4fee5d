/*
 * Reports login-failure, visitor-bind and guest-release outcomes as info log lines tagged
 * AuthMonitor, each through AccountLogReporter.log with a fixed event name followed by the
 * method's arguments in their given order. Success events carry user ids and durations; failure
 * events carry whichever codes and messages the caller passes.
 */
package app.channel.account;

/**
 * Login and bind monitoring events, written to the log.
 */
final class AuthMonitor {
    /**
     * Logs both the mapped errorCode and errorMsg and the server's originCode and originMsg, with
     * platform and stage, so one line holds both sides of the failure.
     */
    static void authLoginFailMonitor(int code, String errorCode, String errorMsg, String originCode, String originMsg, String platform, String stage) {
        AccountLogReporter.log("AuthMonitor", "auth_login_fail", code, errorCode, errorMsg, originCode, originMsg, platform, stage);
    }

    static void authVisitorBindSuccessMonitor(long userId, String bindWay, long duration) {
        AccountLogReporter.log("AuthMonitor", "auth_visitor_bind_success", userId, bindWay, duration);
    }

    static void authVisitorBindFailMonitor(int code, int error, String errorMsg, String bindWay) {
        AccountLogReporter.log("AuthMonitor", "auth_visitor_bind_fail", code, error, errorMsg, bindWay);
    }

    static void phoneBindVisitorSuccessMonitor(long duration) {
        AccountLogReporter.log("AuthMonitor", "phone_bind_visitor_success", duration);
    }

    static void phoneBindVisitorFailMonitor(int code, int error, String errorMsg) {
        AccountLogReporter.log("AuthMonitor", "phone_bind_visitor_fail", code, error, errorMsg);
    }

    static void releaseGuestSuccess() {
        AccountLogReporter.log("AuthMonitor", "release_guest_success");
    }

    static void releaseGuestFail(int code, String msg) {
        AccountLogReporter.log("AuthMonitor", "release_guest_fail", code, msg);
    }
}
