package app.channel.account;

final class PlatformUtils {
    /** The platform's name for the logs; user type 2 is a phone account. */
    static String getPlatformNameByUserType(int userType) {
        // Any other type, such as 5, gives "user_type_5".
        return userType == 2 ? "phone" : "user_type_" + userType;
    }
}
