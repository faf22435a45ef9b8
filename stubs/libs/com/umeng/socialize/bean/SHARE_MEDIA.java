// Stand-in for Umeng social's SHARE_MEDIA: no service behind it; just the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, SMS, WEIXIN, WEIXIN_CIRCLE
}
