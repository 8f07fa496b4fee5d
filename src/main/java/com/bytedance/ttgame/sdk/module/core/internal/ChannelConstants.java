package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * The release test changes it between calls, and the next call goes to the new server.
 */
public final class ChannelConstants {
    /** The account server; a run sets it to the server it uses. */
    public static String BSDK_SERVER_URL = "http://localhost/";
}
