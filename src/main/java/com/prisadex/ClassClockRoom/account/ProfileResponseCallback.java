/*
 * Hands the raw body of a successful profile request to LoginHandler.onProfileLoaded, and shows
 * the load-failed toast when the request fails.
 */
package com.prisadex.ClassClockRoom.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

final  class ProfileResponseCallback extends RequestCallBack<String> {

        @Override
public void onFailure(HttpException arg0, String arg1) {
        ContextUtils.showToast(ContextUtils.getString(R.string.load_failed));
        }

@Override
public void onSuccess(ResponseInfo<String> responseInfo) {
        LoginHandler.onProfileLoaded(responseInfo.result);
        }
        }
