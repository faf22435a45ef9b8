/*
 * Issues the accompany-reading requests through the shared HttpManage client and hands each reply
 * to its own callback in this package. Video state replies go to AccompanyStateCallback, which
 * also keeps the tag for later. Remember toggles go to RememberToggleCallback, which changes the
 * AccompanyRead passed in. Hot search replies go to HotSearchCallback.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.instance.InstanceRegistry;
import com.prisadex.ClassClockRoom.util.net.HttpManage;
import com.prisadex.ClassClockRoom.util.net.RequestParams;

public class AccompanyRequest extends InstanceRegistry {

    public static AccompanyRequest instance() {
        return getInstance(AccompanyRequest.class);
    }

    /**
     * The loading flag is passed to getBaseEntity as is. The tag is used twice: once in the
     * request parameters and once in the callback, which stores it after the call.
     */
    public void loadVideoState(String tag, String videoId, boolean loading) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().getVideoState(RequestParams.videoState(videoId, tag)),
                loading, new AccompanyStateCallback(AccompanyRequest.this, tag));
    }

    /**
     * The current hasRemember value is sent. The callback later changes this same read object, so
     * callers should pass the instance their view shows.
     */
    public void toggleRemember(String mobile, final AccompanyRead read) {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService()
                        .baseClassRoomApi(RequestParams.remember(read.getHasRemember(), mobile, read.getVideo_id())),
                new RememberToggleCallback(AccompanyRequest.this, read));
    }

    public static void loadHotSearch() {
        HttpManage.getInstance().getBaseEntity(
                HttpManage.getInstance().getApiService().getSearchHot(RequestParams.searchHot()),
                new HotSearchCallback());
    }
}
