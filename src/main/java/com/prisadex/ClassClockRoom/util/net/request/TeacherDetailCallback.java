/*
 * Publishes a teacher detail reply through GlobalFlags with result code 14, and shows the generic
 * network toast on failure after the base handling. The reply is passed on unchecked, so a null
 * result reaches listeners as is.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.TeacherDetailBean;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

final class TeacherDetailCallback extends HttpCallback<TeacherDetailBean> {
    TeacherDetailCallback() {
    }

    @Override
    public void onSuccess(TeacherDetailBean t) {
        GlobalFlags.getInstance().notifyResult(t, 14);
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }
}
