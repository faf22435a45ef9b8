/*
 * Applies the result of a remember toggle to the AccompanyRead that was sent and shows a toast
 * naming the action. Whatever the outcome, it then publishes the read through GlobalFlags.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.AccompanyRead;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.control.GlobalFlags;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.HttpCallback;

class RememberToggleCallback extends HttpCallback<BaseEntity> {
    final AccompanyRequest owner;
    final AccompanyRead read;

    RememberToggleCallback(AccompanyRequest owner2, AccompanyRead accompanyRead) {
        this.owner = owner2;
        this.read = accompanyRead;
    }

    @Override
    public void onSuccess(BaseEntity t) {
        // Only code 1 flips hasRemember. For example, 1 becomes 0 with the cancel toast, and 0 or
        // any other value becomes 1 with the add toast.
        if (t.getIntCode() == 1) {
            if (this.read.getHasRemember() == 1) {
                this.read.setHasRemember(0);
                ContextUtils.showToast(R.string.accompany_cancel_remind_success);
            } else {
                this.read.setHasRemember(1);
                ContextUtils.showToast(R.string.accompany_add_remind_success);
            }
        } else if (this.read.getHasRemember() == 1) {
            ContextUtils.showToast(R.string.accompany_cancel_remind_fail);
        } else {
            ContextUtils.showToast(R.string.accompany_add_remind_fail);
        }
        // Listeners are told even on failure, so they see the unchanged flag.
        GlobalFlags.getInstance().notifyRememberChanged(this.read);
    }
}
