/*
 * Publishes the user info reply through GlobalFlags via notifyUserInfo without inspecting it. If
 * the request fails, it shows the generic network toast after the base failure handling.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class UserInfoCallback extends HttpCallback<BaseEntity> {
    UserInfoCallback() {
    }

    @Override
    public void onSuccess(BaseEntity t) {
        GlobalFlags.getInstance().notifyUserInfo(t);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }
}
