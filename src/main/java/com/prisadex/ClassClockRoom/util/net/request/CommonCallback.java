/*
 * Routes the reply of a common post either to the caller's callback or, when none was given, to
 * GlobalFlags under one of four numeric result codes chosen by type and flag. Failures always show
 * a toast picked by type, even when a delegate is set, because the delegate only sees successes.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class CommonCallback extends HttpCallback<BaseEntity> {
    final HttpCallback delegate;
    final String type;
    final String flag;

    /**
     * CommonRequest passes the request tag as type and the posted value as flag.
     */
    CommonCallback(HttpCallback callback, String type, String flag) {
        this.delegate = callback;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void onSuccess(BaseEntity t) {
        if (this.delegate != null) {
            this.delegate.onSuccess(t);
        } else if ("interest".equals(this.type)) {
            if ("1".equals(this.flag)) {
                GlobalFlags.getInstance().notifyResult(t, 8);
            } else {
                GlobalFlags.getInstance().notifyResult(t, 9);
            }
        } else if ("1".equals(this.flag)) {
            GlobalFlags.getInstance().notifyResult(t, 10);
        } else {
            GlobalFlags.getInstance().notifyResult(t, 11);
        }
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        if ("interest".equals(this.type)) {
            ContextUtils.showToast(R.string.label_attention_fail);
        } else {
            ContextUtils.showToast(R.string.label_cancel_attention_fail);
        }
    }
}
