// Stand-in for Umeng social's UMImage: no service behind it; the image a share would carry.
// Nothing is uploaded, so it keeps nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
