package com.prisadex.ClassClockRoom.control.share;

import com.prisadex.ClassClockRoom.social.share.ShareTask;

/**
 * The share content request of the share sheet: the same request as ShareTask's.
 */
class ShareRequest extends ShareTask {

    ShareRequest(int shareType, int mediaType, Object... values) {
        super(shareType, mediaType, values);
    }

    void execute(ShareCallback callback) {
        run(callback);
    }
}
