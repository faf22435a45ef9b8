/*
 * Handles the response of a detail request made for one sid. On failure it shows a fixed toast and
 * dismisses the shared LoadingDialog instance. On success it gives the raw body, the sid and the
 * item list to the fragment's handleDetailResult.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;

class CartListCallback extends RequestCallBack<String> {
    final MineOrderFragment owner;
    final String sid;
    final ArrayList items;

    CartListCallback(MineOrderFragment owner, String sid, ArrayList items) {
        this.owner = owner;
        this.sid = sid;
        this.items = items;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
        com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The loading dialog is not dismissed on this path, so it stays open unless
        // handleDetailResult closes it.
        owner.handleDetailResult(info.result, sid, items);
    }
}
