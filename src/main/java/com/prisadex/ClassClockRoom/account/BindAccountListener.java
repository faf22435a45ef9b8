/*
 * Stores the third-party id from a Umeng authorization in LoginHandler.thirdPartyId and asks the
 * current binding screen to refresh what it shows.
 */
package com.prisadex.ClassClockRoom.account;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.PersonalCenter_BindingThreeWayAccountActivity;

import java.util.Map;

final class BindAccountListener implements UMAuthListener {

    @Override
    public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {

    }

    @Override
    public void onComplete(SHARE_MEDIA media, int arg1, Map<String, String> data) {
        // WeChat is read by "unionid"; every other platform by "uid".
        if(media == SHARE_MEDIA.WEIXIN) {
            LoginHandler.thirdPartyId = data.get("unionid");
            ((PersonalCenter_BindingThreeWayAccountActivity)BaseApplication.currentActivity).refreshBinding();
        } else {
            LoginHandler.thirdPartyId = data.get("uid");
            ((PersonalCenter_BindingThreeWayAccountActivity)BaseApplication.currentActivity).refreshBinding();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0, int arg1) {
    }
}
