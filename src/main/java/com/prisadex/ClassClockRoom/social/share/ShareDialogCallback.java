/*
 * Passes a delivered ShareBean to ShareHelper.share, together with the platform chosen in
 * ShareDialog.shareTo and the activity held in ShareDialog's static field.
 */
package com.prisadex.ClassClockRoom.social.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.prisadex.ClassClockRoom.account.ShareHelper;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;

class ShareDialogCallback implements ShareCallback {

	final SHARE_MEDIA media;
	
	final ShareDialog dialog;

	ShareDialogCallback(ShareDialog dialog,SHARE_MEDIA media) {
		this.dialog = dialog;
		this.media = media;

	}

	@Override
	public void deliver(ShareBean shareBean) {
		ShareHelper.share(ShareDialog.activity, media, shareBean);

	}
}
