/*
 * Wraps a logged-in user as the login listener's success payload.
 */
package com.bytedance.ttgame.sdk.module.account.pojo;

import com.bytedance.ttgame.module.database.api.UserInfoData;

public class UserInfoResponse {
    public UserInfoData data;
}
