/*
 * Handles a completed Umeng platform authorization by taking the platform user id from the
 * returned map and passing it, with the stored activity and share API, to
 * LoginHandler.loginWithPlatform.
 */
package com.prisadex.ClassClockRoom.account;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.Map;

final class AuthCompleteListener implements UMAuthListener {
    final Activity activity;
    final UMShareAPI shareApi;

    AuthCompleteListener(Activity activity, UMShareAPI shareApi){
        this.activity = activity;
        this.shareApi = shareApi;
    }
    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable t) {
        Log.e("", t.toString());
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        String uid = null;
        // WeChat and QQ return the id under "openid"; every other platform is read from "uid".
        if(media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.QQ){
            uid = data.get("openid");
        } else {
            uid = data.get("uid");
        }
        // A missing or empty id stops the login and only shows a failure toast.
        if(!TextUtils.isEmpty(uid)) {
            LoginHandler.loginWithPlatform(activity, shareApi, media, uid);
        } else {
            ContextUtils.showToast("授权失败...");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
    }
}
