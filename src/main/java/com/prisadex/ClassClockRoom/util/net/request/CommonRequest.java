/*
 * Sends common posts and message-read posts through HttpManage, wrapping their replies in
 * CommonCallback or MessageNoReadCallback. The shorter postCommon forwards with a null callback,
 * so CommonCallback publishes through GlobalFlags instead of a delegate.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

public class CommonRequest extends InstanceRegistry {

    public static CommonRequest instance() {
        return getInstance(CommonRequest.class);
    }

    public static void postCommon(String tag, String type, String groupId, String value) {
        postCommon(tag, type, groupId, value, null);
    }

    /**
     * tag and value also steer the callback: tag picks the failure toast and the interest branch,
     * and value chooses between the "1" result codes and the others.
     */
    public static void postCommon(String tag, String type, String groupId, String value, HttpCallback<BaseEntity> callback) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().baseCommonApi(RequestParams.common(tag, type, groupId, value)),
                new CommonCallback(callback, tag, value));
    }

    /**
     * The loading flag is false here. The same int is sent to the server and later passed back by
     * the callback through notifyMessageRead.
     */
    public static void markMessageRead(int tag) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().readMessge(RequestParams.readMessage(tag)),
                false, new MessageNoReadCallback(tag));
    }
}
