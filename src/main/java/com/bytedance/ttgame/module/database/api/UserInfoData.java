package com.bytedance.ttgame.module.database.api;

import java.util.List;

/**
 * A logged-in SDK user.
 */
public class UserInfoData {
    public long userId;
    public String token;
    public int userType;
    public int loginWay;
    public boolean canBindVisitor;
    /**
     * Snake-case name, as the JSON key Gson maps by name; null unless set or sent.
     */
    public List<ConnectInfo> connect_infos;

    /** One account connected to this user. */
    public static class ConnectInfo {
        public int user_type;
    }
}
