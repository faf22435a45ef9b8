/*
 * One-method callback that receives a finished ShareBean from its caller.
 */
package com.prisadex.ClassClockRoom.social.share;

import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;

public interface ShareCallback {

	void deliver(ShareBean shareBean);
}
