/*
 * Receives the HTTP response of an order commit request. A failure only shows a fixed toast. A
 * success passes the raw response body to the fragment's launchPay, together with the commit, sid,
 * name and item list captured at construction.
 */
package com.prisadex.ClassClockRoom.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;

class CartCommitCallback extends RequestCallBack<String> {
    final MineOrderFragment owner;
    final CartCommit commit;
    final String sid;
    final String name;
    /**
     * Untyped list, carried through unchanged to launchPay.
     */
    final ArrayList items;

    CartCommitCallback(MineOrderFragment owner, CartCommit commit, String sid, String name, ArrayList items) {
        this.owner = owner;
        this.commit = commit;
        this.sid = sid;
        this.name = name;
        this.items = items;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        ContextUtils.showToast("\u8bf7\u6c42\u6570\u636e\u5931\u8d25");
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        owner.launchPay(info.result, commit, sid, name, items);
    }
}
