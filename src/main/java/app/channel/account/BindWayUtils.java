/*
 * Builds a bind-way name: user type 2 with password gives "phone_password".
 */
package app.channel.account;

final class BindWayUtils {
    static String getBindWayByUserType(int userType, boolean isPwdLogin) {
        return PlatformUtils.getPlatformNameByUserType(userType) + (isPwdLogin ? "_password" : "_code");
    }
}
