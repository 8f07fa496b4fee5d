package app.channel.account;

/**
 * Stand-in (not the sign-in SDK's own class): a reply of the sign-in service.
 */
public class ApiResponse {
    public boolean result;
    public int error;
    public String errorMsg;
    public int mDetailErrorCode;
    public String mDetailErrorMsg;
    public String errorTip;
    public String dataTip;
    public String confirmTip;
    public String logId;
}
