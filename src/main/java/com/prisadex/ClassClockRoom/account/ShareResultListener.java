/*
 * Shows a toast for the outcome of a share, keeping the platform given at construction to decide
 * on the success message.
 */
package com.prisadex.ClassClockRoom.account;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

final class ShareResultListener implements UMShareListener {
    final SHARE_MEDIA media;

    ShareResultListener(SHARE_MEDIA media){
        this.media = media;
    }
    @Override
    public void onResult(SHARE_MEDIA arg0) {
        // Success is not announced for SMS shares; errors and cancels are toasted for every
        // platform.
        if (media != SHARE_MEDIA.SMS) {
            ContextUtils.showToast(R.string.share_send_success);
        }
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        ContextUtils.showToast(R.string.share_send_failure);
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        ContextUtils.showToast(R.string.share_cancel);
    }
}
