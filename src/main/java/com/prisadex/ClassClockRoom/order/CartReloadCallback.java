/*
 * Callback for reloading the order list. A failure shows a fixed toast and closes the shared
 * LoadingDialog. A success passes the raw body and the owner to the static
 * MineOrderFragment.onOrderListLoaded.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class CartReloadCallback extends RequestCallBack<String> {
    final MineOrderFragment owner;

    CartReloadCallback(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        ContextUtils.showToast("\u8bf7\u6c42\u7f51\u7edc\u5931\u8d25");
        com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // Calls the static helper with the owner as its first argument instead of an instance
        // method.
        MineOrderFragment.onOrderListLoaded(owner, info.result);
    }
}
