package com.prisadex.ClassClockRoom.social.share;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * Asks the server for the content to share: the share type (what is shared), the platform
 * (1 SMS, 2 WeChat, 3 Moments, 4 QQ, 5 Weibo) and the fields of that type, in the order the share
 * dialog gives them (sent as p1, p2, ...). The reply goes to the callback given to run.
 */
public class ShareTask {

	private final int shareType;
	private final int mediaType;
	private final Object[] values;

	ShareCallback callback;

	public ShareTask(int shareType, int mediaType, Object... values) {
		this.shareType = shareType;
		this.mediaType = mediaType;
		this.values = values;
	}

	public void run(ShareCallback callback) {
		this.callback = callback;
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "get_share_info");
		params.addBodyParameter("share_type", String.valueOf(shareType));
		params.addBodyParameter("media_type", String.valueOf(mediaType));
		for (int i = 0; i < values.length; i++) {
			params.addBodyParameter("p" + (i + 1), values[i] == null ? "" : String.valueOf(values[i]));
		}
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.API_URL, params,
				new ShareResponseCallback(this));
	}
}
