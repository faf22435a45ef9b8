package com.prisadex.ClassClockRoom.account;

import android.app.Activity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.result.UserInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.Locale;

/**
 * Third-party sign-in (QQ, WeChat, Sina through Umeng) and binding: authorize, read the
 * platform's profile, sign in to the server with it, then load the user's profile.
 */
public class LoginHandler {

    /** The screen the sign-in was started from; it is closed with RESULT_OK on success. */
    static Activity activity;
    /** The platform account id the last binding got (WeChat unionid, Sina uid). */
    public static String thirdPartyId;
    private static SHARE_MEDIA platform;

    public static void shareLogin(Activity activity, UMShareAPI shareApi, SHARE_MEDIA media) {
        LoginHandler.activity = activity;
        shareApi.doOauthVerify(activity, media, new AuthCompleteListener(activity, shareApi));
    }

    /** Binds a platform account to the signed-in user; the id goes to thirdPartyId. */
    public static void bindAccount(Activity activity, UMShareAPI shareApi, SHARE_MEDIA media) {
        shareApi.doOauthVerify(activity, media, new BindAccountListener());
    }

    static void loginWithPlatform(Activity activity, UMShareAPI shareApi, SHARE_MEDIA media, String uid) {
        platform = media;
        shareApi.getPlatformInfo(activity, media, new ThirdPartyLoginListener(media, uid));
    }

    static void loginWithAccount(Activity activity, String id, String unionId, int timeStamp, String name,
                                 String icon, String sign, String imei, String cid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "third_login");
        params.addBodyParameter("third_source", platform.name().toLowerCase(Locale.ROOT));
        params.addBodyParameter("openid", id);
        params.addBodyParameter("unionid", unionId);
        params.addBodyParameter("timestamp", String.valueOf(timeStamp));
        params.addBodyParameter("nickname", name);
        params.addBodyParameter("avatar", icon);
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("device_token", imei);
        params.addBodyParameter("cid", cid);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.LOGIN_URL, params, new LoginResponseCallback());
    }

    /** Keeps the platform the user signed in with, then loads the user's profile. */
    static void onLoginSuccess(String uid) {
        PrefsUtil.put(ContextUtils.getAppContext(), ContextUtils.getString(R.string.key_third_source), platform.name().toLowerCase(Locale.ROOT));
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_info");
        params.addBodyParameter("uid", uid);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.USER_URL, params, new ProfileResponseCallback());
    }

    /** Keeps the profile's mobile number; empty while the account has none bound. */
    static void onProfileLoaded(String json) {
        UserInfo info = JsonUtil.fromJson(json, UserInfo.class);
        if (info != null && info.getData() != null) {
            PrefsUtil.put(ContextUtils.getAppContext(), ContextUtils.getString(R.string.key_mobile), info.getData().getMobile());
        }
    }
}
