/*
 * Loads and updates the user through the same baseUserApi endpoint, with only the parameters built
 * by RequestParams differing. Replies go to UserInfoCallback or UserUpdateCallback, and both
 * publish through GlobalFlags.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

public class UserRequest extends InstanceRegistry {

    public static UserRequest instance() {
        return getInstance(UserRequest.class);
    }

    public static void loadUserInfo(String tag) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().baseUserApi(RequestParams.userInfo(tag)),
                new UserInfoCallback());
    }

    /**
     * urlPath is sent together with the tag. Unlike loadUserInfo, this is an instance method and
     * passes its own object to the callback.
     */
    public void updateUser(String tag, String urlPath) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().baseUserApi(RequestParams.updateUser(tag, urlPath)),
                new UserUpdateCallback(UserRequest.this));
    }
}
