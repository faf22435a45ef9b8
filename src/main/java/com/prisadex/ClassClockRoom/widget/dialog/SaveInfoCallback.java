/*
 * Handles the server reply to a save started from EditInfoDialog, keeping the two values that were
 * sent. On a network failure, or when the reply's code is not 1, it only shows an error toast and
 * leaves the dialog open. On code 1 it stores both values in preferences, passes fresh info from
 * InfoProvider to the host's callback if one is set, shows a success toast and dismisses the host
 * dialog.
 */
package com.prisadex.ClassClockRoom.widget.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.data.InfoProvider;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SaveInfoCallback extends RequestCallBack<String> {
    final EditInfoDialog host;
    final String firstValue;
    final String secondValue;

    SaveInfoCallback(EditInfoDialog host, String firstValue, String secondValue) {
        this.host = host;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        ContextUtils.showToast(R.string.edit_error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when "code" is missing or not numeric. That lands in the
            // catch below and shows the same error toast as a rejected save.
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // Success
                PrefsUtil.putString(
                        host.activity,
                        host.activity.getResources().getString(R.string.role_description),
                        firstValue);
                PrefsUtil.putString(host.activity,
                        host.activity.getResources().getString(R.string.role_title),
                        secondValue);
                if (host.callback != null) {
                    host.callback.onInfoUpdated(InfoProvider
                            .getInstance().getInfo(host.keyOne, host.keyTwo, host.keyThree));
                }
                ContextUtils.showToast(R.string.edit_success);
                // The dialog is dismissed last, after the preferences and the callback have been
                // updated.
                host.dialog.dismiss();
            } else {
                ContextUtils.showToast(R.string.edit_error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ContextUtils.showToast(R.string.edit_error);
        }
    }
}
