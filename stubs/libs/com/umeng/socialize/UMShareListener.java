// Stand-in for Umeng social's UMShareListener: no service behind it; the callback of a share
// (see ShareAction), which here always ends in onCancel.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable t);

    void onCancel(SHARE_MEDIA media);
}
