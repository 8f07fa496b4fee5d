/*
 * Holds compile-time constants for a release build in the i18n flavor; as static final literals,
 * javac inlines them into any reader.
 */
package app.channel.account;

public final class AccountApiBuildConfig {
  public static final String APPLICATION_ID = "com.bytedance.ttgame.module.account.api";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "i18n";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "2.11.0.0-alpha83";

  public static final boolean DEBUG = false;
}
