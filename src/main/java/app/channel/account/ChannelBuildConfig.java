/*
 * Holds compile-time release constants for the i18n flavor; VERSION_NAME stays "1.0" while the
 * separate VERSION field carries the full version string.
 */
package app.channel.account;

public final class ChannelBuildConfig {
  public static final String APPLICATION_ID = "com.bytedance.ttgame.channel";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "i18n";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final boolean DEBUG = false;

  public static final String VERSION = "2.11.0.0-alpha83";
}
