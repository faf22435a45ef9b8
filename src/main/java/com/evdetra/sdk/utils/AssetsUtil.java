/*
 * Loads bitmaps from the app's assets folder and sets bank icons on ImageViews. Missing or empty
 * names fall back to the MR.png asset.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public class AssetsUtil {
    /**
     * 获取图片
     *
     * @param name    文件名
     */
    public static Bitmap getAssetsBitmap(Context context, String name) {
        // Returns null when the asset cannot be opened or decoded, because any exception is caught
        // here and the method returns normally.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(name);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.toString();
        }
        return image;
    }

    /**
     * 设置显示银行图标
     */
    public static void setBankImageView(Context context, ImageView view, String url) {
        if (StringUtils.isNotNullString(url)) {
            // The asset name is the upper-cased code plus ".png". For example, "abc" becomes
            // "ABC.png". If that asset is missing, MR.png is shown instead.
            Bitmap bm = AssetsUtil.getAssetsBitmap(context, url.toUpperCase() + ".png");
            if (bm != null) {
                view.setImageBitmap(bm);
            } else {
                view.setImageBitmap(AssetsUtil.getAssetsBitmap(context, "MR.png"));
            }
        } else {
            view.setImageBitmap(AssetsUtil.getAssetsBitmap(context, "MR.png"));
        }
    }
}
