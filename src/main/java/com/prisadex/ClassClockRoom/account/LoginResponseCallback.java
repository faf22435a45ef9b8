/*
 * Parses the JSON reply of an xUtils login request. On code 1 with a non-blank id it records the
 * login for analytics, stores the login flag and user id in preferences and notifies LoginHandler.
 * It then returns RESULT_OK and closes LoginHandler.activity. A network failure, any other code or
 * malformed JSON only shows a failure toast.
 */
package com.prisadex.ClassClockRoom.account;

import android.app.Activity;
import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback extends RequestCallBack<String> {

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        ContextUtils.showToast(
                "登录失败!");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(
                    responseInfo.result);
            int code = json.getInt("code");
            // Code 1 is success: {"code":1,"id":"42"} takes this path, while {"code":0} shows the
            // toast.
            if (code == 1) {
                // A missing "id" key throws JSONException and ends in the catch below with the
                // failure toast.
                String uid = json.getString("id");
                if (StringUtil.isNotBlank(uid)) {
                    // Recorded only while the foreground flag is set; when it is false,
                    // onPageResumed records the login on the next resume.
                    if (PrefsUtil.get(ContextUtils.getAppContext(), "count_isrunningforeground", true)) {
                        AnalyticsTracker.getInstance().recordLogin(uid);
                    }
                    Context applicationContext = BaseApplication.getInstance();
                    PrefsUtil.put(applicationContext, applicationContext.getResources().getString(R.string.sharedprf_isLogin), true);
                    PrefsUtil.put(applicationContext, applicationContext.getResources().getString(R.string.sharedprf_userid), uid);
                    LoginHandler.onLoginSuccess(uid);
                }

                // Runs for any code 1 reply, even when the id is blank and nothing was stored.
                LoginHandler.activity
                        .setResult(
                                Activity.RESULT_OK);
                LoginHandler.activity.finish();
            } else {
                ContextUtils.showToast(
                        "登录失败!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ContextUtils.showToast(
                    "登录失败!");
        }
    }
}
