/*
 * Shares a ShareBean through Umeng's ShareAction. share accepts WeChat friends, WeChat moments,
 * QQ, Sina Weibo and SMS, and ignores other platforms and a null bean. shareWithPlatform builds
 * the action from the bean's text, optional link, optional image and title. It attaches a
 * ShareResultListener that reports the outcome by toast.
 */
package com.prisadex.ClassClockRoom.account;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;
import com.prisadex.ClassClockRoom.util.StringUtil;

public class ShareHelper {

    public static void share(Activity activity, SHARE_MEDIA media, ShareBean shareBean) {
        // A null bean shares nothing and gives the user no feedback.
        if(shareBean != null) {
            if(media == SHARE_MEDIA.WEIXIN) {// 微信好友
                shareWithPlatform(activity, SHARE_MEDIA.WEIXIN, shareBean);
            } else if(media == SHARE_MEDIA.WEIXIN_CIRCLE) {// 微信朋友圈
                shareWithPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
            } else if(media == SHARE_MEDIA.QQ) {// QQ
                shareWithPlatform(activity, SHARE_MEDIA.QQ, shareBean);
            } else if(media == SHARE_MEDIA.SINA) {// 微博
                shareWithPlatform(activity, SHARE_MEDIA.SINA, shareBean);
            } else if(media == SHARE_MEDIA.SMS) {// 短信
                shareWithPlatform(activity, SHARE_MEDIA.SMS, shareBean);
            }
        }
    }

    private static void shareWithPlatform(Activity activity, SHARE_MEDIA media, ShareBean shareBean) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(media);
        shareAction.withText(shareBean.getContent());
        shareAction.setCallback(new ShareResultListener(media));
        // The target link is added only when the URL is non-blank.
        if(StringUtil.isNotBlank(shareBean.getUrl())) {
            shareAction.withTargetUrl(shareBean.getUrl());
        }

        // A picture URL takes priority over the icon data; with neither, the share goes out
        // without an image.
        if(StringUtil.isNotBlank(shareBean.getPicurl())) {// get picture by url
            UMImage imageMedia = new UMImage(activity, shareBean.getPicurl());
            shareAction.withMedia(imageMedia);
        } else if(shareBean.getPicicon() != null) {// get picture by data
            UMImage imageMedia = new UMImage(activity, shareBean.getPicicon());
            shareAction.withMedia(imageMedia);
        }

        if(media != SHARE_MEDIA.SINA) {// no title for sina
            shareAction.withTitle(shareBean.getTitle());
        }
        shareAction.share();
    }
}
