/*
 * Receives the reply to the member-info edit sent by submitMemberInfo. A network failure shows a
 * fixed Chinese toast. Any reply body goes to handleInfoResult, which shows a message only when
 * the code is not "1".
 */
package com.prisadex.ClassClockRoom.widget.popup;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class InfoSubmitCallback extends RequestCallBack<String> {
    final MemberInfoPopup popup;

    InfoSubmitCallback(MemberInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        popup.handleInfoResult(responseInfo.result);
    }
}
