/*
 * Turns the user data from a Umeng authorization into a call to LoginHandler.loginWithAccount. It
 * reads the id, name and avatar under keys chosen by platform. When the platform id is blank it
 * uses the id given at construction. It signs the id with the current time and adds the device id
 * and push client id. A missing phone-state permission leads to a permission request instead of
 * the login; other failures are only logged.
 */
package com.prisadex.ClassClockRoom.account;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.receiver.PushClockReceiver;
import com.prisadex.ClassClockRoom.util.DigestUtil;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.Map;

final class ThirdPartyLoginListener implements UMAuthListener {
    final SHARE_MEDIA media ;
    final String fallbackId;
    ThirdPartyLoginListener(SHARE_MEDIA media, String fallbackId){
        this.media = media;
        this.fallbackId = fallbackId;
    }
    @Override
    public void onError(SHARE_MEDIA arg0, int arg1, Throwable t) {

    }

    @Override
    public void onComplete(SHARE_MEDIA arg0, int arg1, Map<String, String> data) {
        // A null map ends the callback with no login and no message.
        if(data != null) {
            
            // The push client id is restored from the "login_cid" preference when the receiver's
            // static field is blank; it can still be empty.
            if(StringUtil.isBlank(PushClockReceiver.cid)){
                PushClockReceiver.cid = PrefsUtil.get(BaseApplication.getInstance(), "login_cid", "");
            }
            // Seconds since the epoch, cast to int; the same value is put into the signed string
            // and sent with the login so the two match.
            int timeStamp = (int) (System.currentTimeMillis() / 1000);
            String id = null;
            String unionId = null;
            String name = null;
            String icon = null;
            // Only WeChat supplies a unionId; for QQ and other platforms it stays null.
            if(media == SHARE_MEDIA.WEIXIN) {
                id = data.get("openid");
                // String.valueOf turns a missing value into the text "null", so these fields are
                // never null, whereas id uses a plain get and can be null.
                unionId = String.valueOf(data.get("unionid"));
                name = String.valueOf(data.get("nickname"));
                icon = String.valueOf(data.get("headimgurl"));
            } else if(media == SHARE_MEDIA.QQ) {
                id = data.get("openid");
                name = String.valueOf(data.get("screen_name"));
                icon = String.valueOf(data.get("profile_image_url"));
            } else {
                id = data.get("uid");
                name = String.valueOf(data.get("screen_name"));
                icon = String.valueOf(data.get("profile_image_url"));
            }
            // Covers both a null and an empty platform id.
            if(StringUtil.isBlank(id)) {
                id = fallbackId;
            }
            try {
                //拼接参数，生成签名
                String paramsStr = id + "|" + timeStamp + "|SIGN_SALT_PLACEHOLDER";
                // The signed text is id, timestamp and a fixed suffix joined by "|": id abc at
                // timestamp 1000 gives "abc|1000|SIGN_SALT_PLACEHOLDER".
                String keys = DigestUtil.digest(paramsStr);
                TelephonyManager tm = (TelephonyManager)
                        BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                String IMEI = tm.getDeviceId();
                LoginHandler.loginWithAccount(LoginHandler.activity, id, unionId, timeStamp, name, icon, keys, IMEI, PushClockReceiver.cid);
            } catch (SecurityException e) {
                // Without the phone-state permission there is no device id: it is asked for, as
                // the password login does, and the user signs in again once it is granted.
                PermissionUtils.requestPermissions(LoginHandler.activity, PermissionUtils.PHONE_STATE_PERMISSIONS);
            } catch (Exception e) {
                // Any other failure is only printed, so the login does not happen and the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0, int arg1) {
    }
}
