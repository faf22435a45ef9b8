/*
 * Progress dialog that shows an animated clock image in a window sized to its content. The layout
 * is inflated in the constructor, so iv_clock already exists before onCreate runs. show and
 * dismiss each load the animation resource into iv_clock and then start or stop it before handing
 * over to ProgressDialog.
 */
package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evdetra.sdk.R;

public class TimeClockDialog extends ProgressDialog {

    private Context context;
    private View view;
    private ImageView iv_clock;

    public TimeClockDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.evdetra_time_clock_dialog, null);
        iv_clock = (ImageView) view.findViewById(R.id.iv_clock);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The window size is set after setContentView, so the dialog wraps the inflated clock
        // layout rather than keeping the theme's default size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width =  WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    @Override
    public void show() {
        isShowAnim(true);
        super.show();
    }
    @Override
    public void dismiss() {
        isShowAnim(false);
        super.dismiss();
    }
    void isShowAnim(boolean isAnim){
        iv_clock.setImageResource(R.drawable.evdetra_time_clock_anim);
        // The cast requires evdetra_time_clock_anim to be a frame-animation drawable; any other
        // drawable type throws ClassCastException here.
        AnimationDrawable loadingAnim = (AnimationDrawable) iv_clock.getDrawable();
        if(isAnim){
            loadingAnim.start();
        }else{
            loadingAnim.stop();
        }
    }
}
