package com.prisadex.ClassClockRoom.control.share;

import com.prisadex.ClassClockRoom.account.ShareHelper;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the content the server made to the platform chosen in the sheet.
 */
class ShareCallback implements com.prisadex.ClassClockRoom.social.share.ShareCallback {

    final ShareDialog dialog;
    final SHARE_MEDIA media;

    ShareCallback(ShareDialog dialog, SHARE_MEDIA media) {
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void deliver(ShareBean shareBean) {
        ShareHelper.share(ShareDialog.context, media, shareBean);
    }
}
