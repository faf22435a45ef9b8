/*
 * Clears PaySdkManager.requesting when an SDK request ends either way; on success the body is
 * first passed to PaySdkManager.processResponse.
 */
package com.prisadex.ClassClockRoom.account;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SdkRequestCallback extends RequestCallBack<String> {

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        PaySdkManager.requesting = false;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        PaySdkManager.processResponse(info.result);
        // Cleared after processing, so the flag stays set while the response is handled.
        PaySdkManager.requesting = false;
    }
}
