/*
 * Receives the room-type HTTP response: a failure shows a network-error toast and closes the
 * shared loading dialog, and a success passes the raw string body to the activity's
 * handleRoomTypeResult.
 */
package com.prisadex.ClassClockRoom.act;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class ClassRoomTypeCallback extends RequestCallBack<String> {

    final ClassRoomTypeActivity activity;

    ClassRoomTypeCallback(ClassRoomTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ContextUtils.showToast("请求网络失败");
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Unlike onFailure, this path does not dismiss the loading dialog itself.
        activity.handleRoomTypeResult(responseInfo.result);
    }
}
