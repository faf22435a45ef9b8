/*
 * Handles the reply to saving an uploaded photo address. The result, typed as MineOrder, is
 * published through GlobalFlags, and a failure shows the network toast after the base handling.
 * owner refers to the PhotoUploadRequest that made the call.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

class MineOrderCallback extends HttpCallback<MineOrder> {
    final PhotoUploadRequest owner;

    MineOrderCallback(PhotoUploadRequest owner2) {
        this.owner = owner2;
    }

    @Override
    public void onSuccess(MineOrder t) {
        GlobalFlags.getInstance().notifyPhotoUrlSaved(t);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }
}
