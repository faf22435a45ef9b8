/*
 * Base for the SDK's dialogs. Subclasses supply a layout and a style, and showDialog builds an
 * AlertDialog on the activity captured at construction, then calls initView, initData and
 * initListener in that order. Gravity and outside-tap cancelling can be changed before showing.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evdetra.sdk.EvdeTraManager;

/**
 * 弹框基类
 */

public abstract class BaseDialog {

    /**
     * Static and shared by every subclass; each new dialog instance overwrites it with the current
     * activity.
     */
    public static Activity mActivity;
    private AlertDialog dialog;

    private int location = Gravity.CENTER;
    private Boolean isOutside = true;

    public BaseDialog(){
        mActivity = EvdeTraManager.currentActivity;
    }

    /**
     * 加载控件等基础配置
     */
    private void creatView(){
        View dialogView = LayoutInflater.from(mActivity).inflate(getLayoutId(),null);
        dialog = new AlertDialog.Builder(mActivity,setDialogStyle()).create();
        Window window = dialog.getWindow();
        // An empty drawable replaces the window's default background.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(location);
        dialog.setCanceledOnTouchOutside(isOutside);
        // show() runs before setContentView, and the inflated view then fills the dialog's window.
        dialog.show();
        dialog.setContentView(dialogView);

        initView(dialogView);//获取控件
        initData();//初始化数据
        initListener();//点击事件
    }

    /**
     * 弹框布局
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 设置弹框样式
     * @return
     */
    abstract int setDialogStyle();

    public void initView(View dialogView){};

    public void initData() {}

    public void initListener() {}

    /**
     * Acts as a toggle: a showing dialog is dismissed, and otherwise a fresh AlertDialog is built
     * and shown.
     */
    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            creatView();
        }

    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Takes effect only on the next creatView, not on a dialog already showing.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public void setIsOutside(Boolean isOutside) {
        this.isOutside = isOutside;
    }

}
