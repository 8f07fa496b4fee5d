package app.channel.account;

/**
 * Stand-in (not the sign-in SDK's own class): a login reply of the sign-in service.
 */
public class UserApiResponse extends ApiResponse {
    public UserInfo userInfo;

    /** A passport account. */
    public static class UserInfo {
        public long userId;
        public String token;
        public int userType;
        public boolean canBindVisitor;

        public long getUserId() {
            return userId;
        }
    }
}
