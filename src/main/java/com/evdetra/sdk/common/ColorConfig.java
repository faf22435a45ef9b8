/*
 * Builds rounded-rectangle GradientDrawable backgrounds for buttons: filled with the style colour
 * from EvdeTraManager's builder, filled gray from resources, or white with a one-pixel
 * style-colour outline. Each call returns a new drawable, and the single instance keeps no state
 * of its own.
 */
package com.evdetra.sdk.common;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

/**
 * 颜色工具类，获取圆角btn背景color生成
 */
public class ColorConfig {

    private static ColorConfig _instance;
    public static ColorConfig getInstance() {
        synchronized (ColorConfig.class) {
            if (_instance == null) {
                _instance = new ColorConfig();
            }
            return _instance;
        }
    }


    /**
     * 获取主题颜色，生成GradientDrawable，默认Shape为矩形
     * @return GradientDrawable
     */
    public GradientDrawable getStyleColorCornerDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
        // Corner radius is given in pixels, not dp, so the rounding does not scale with screen
        // density.
        drawable.setCornerRadius(100);
        return drawable;
    }

    /**
     * 获取默认灰色背景的Drawable
     */
    public GradientDrawable getBgGrayCornerDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        // EvdeTraManager.currentActivity must be set when this is called.
        drawable.setColor(ContextCompat.getColor(EvdeTraManager.currentActivity, R.color.gray_c3c3c3));
        drawable.setCornerRadius(100);
        return drawable;
    }

    /**
     * 获取描边Drawable
     */
    public  GradientDrawable getStyleColorStrokeCornerDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(100);
        // Stroke width is one pixel; the white fill keeps the inside plain while the outline
        // carries the style colour.
        drawable.setStroke(1, EvdeTraManager.getInstance().getBuilder().getStyleColor());
        return drawable;

    }
}
