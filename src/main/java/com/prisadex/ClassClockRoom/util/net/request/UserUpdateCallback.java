/*
 * Publishes the reply to a user update through GlobalFlags via notifyUserUpdated, and shows the
 * generic network toast on failure after the base handling. owner refers to the UserRequest that
 * made the call.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

class UserUpdateCallback extends HttpCallback<BaseEntity> {
    final UserRequest owner;

    UserUpdateCallback(UserRequest owner2) {
        this.owner = owner2;
    }

    @Override
    public void onSuccess(BaseEntity t) {
        GlobalFlags.getInstance().notifyUserUpdated(t);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }
}
