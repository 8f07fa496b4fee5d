package app.channel.account;

final class ErrorCodeUtils {
    /** The server's error and detail codes as one text; a missing response gives "-1". */
    static String combineOriginErrorCodes(ApiResponse response) {
        // Error 1011 with detail 0 gives "1011,0".
        return response == null ? "-1" : response.error + "," + response.mDetailErrorCode;
    }
}
