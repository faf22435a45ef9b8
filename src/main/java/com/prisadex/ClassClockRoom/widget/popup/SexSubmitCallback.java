/*
 * Carries the sex value sent by submitSex so handleSexResult can store it on success. A network
 * failure only shows a toast and leaves the stored preference unchanged.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class SexSubmitCallback extends RequestCallBack<String> {
    final MemberInfoPopup popup;
    final String sex;

    SexSubmitCallback(MemberInfoPopup popup, String sex) {
        this.popup = popup;
        this.sex = sex;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ContextUtils.showToast("请求网络失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        popup.handleSexResult(responseInfo.result, sex);
    }
}
