/*
 * Handles the video state reply. It publishes the reply through GlobalFlags, or shows a toast when
 * there is nothing to publish. Once the call completes, it records the request tag in preferences.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.bean.result.AccompanyReadResult;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

/**
 * owner is the AccompanyRequest that issued the call; tag is the value onComplete writes to
 * preferences.
 */
class AccompanyStateCallback extends HttpCallback<AccompanyReadResult> {
    final AccompanyRequest owner;
    final String tag;

    AccompanyStateCallback(AccompanyRequest owner2, String str) {
        this.owner = owner2;
        this.tag = str;
    }

    @Override
    public void onSuccess(AccompanyReadResult t) {
        // Code 20011 is checked first and published with null data. For that code, a missing or
        // empty list does not raise the failure toast.
        if (t != null && 20011 == t.getIntCode()) {
            GlobalFlags.getInstance().notifyVideoState(t.getIntCode(), null);
        } else if (t == null || t.getData() == null || t.getData().size() <= 0) {
            ContextUtils.showToast(R.string.fail_data_request);
        } else {
            // Only the first element of the list is published, so with three entries the other two
            // are not passed on.
            GlobalFlags.getInstance().notifyVideoState(t.getIntCode(), t.getData().get(0));
        }
    }

    @Override
    public void onFailure(BaseEntity baseEntity) {
        super.onFailure(baseEntity);
        ContextUtils.showToast(R.string.fail_network_request);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Remember the requested tag in the preferences
        PrefsUtil.putString(BaseApplication.getAppContext(), ContextUtils.getString(R.string.shared_accompany_read_pwd), this.tag);
    }
}
