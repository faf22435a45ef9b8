/*
 * Dialog shown after a card is bound. Unlike the others, it does not extend BaseDialog and builds
 * its own AlertDialog, which an outside tap cannot cancel. Its single button switches fragment
 * according to VerifyPayCodeFragment.page_Source, passes the stored page source in a Bundle, and
 * then dismisses. Callers chain setPageSource after getInstance and before showDialog.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.ParamConfig;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.TextViewColorUtil;

/**
 * 绑卡成功弹框
 */

public class BindSuccessDialog {

    AlertDialog dialog;
    /**
     * Stays -1 (ParamConfig.DefualtInt) when setPageSource is not called, and that -1 is what goes
     * into the bundle.
     */
    int pageSource = ParamConfig.DefualtInt;

    /**
     * This class's own static activity, separate from BaseDialog.mActivity.
     */
    private static Activity mActivity;
    private static BindSuccessDialog instance;

    public static synchronized BindSuccessDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BindSuccessDialog();
        }
        return instance;
    }

    public BindSuccessDialog() {
        mActivity = EvdeTraManager.currentActivity;
    }

    private void creatView() {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.evdetra_dialog_bind_success, null);
        dialog = new AlertDialog.Builder(mActivity, R.style.dateDialogTheme).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(dialogView);

        TextView tv_success_hint = (TextView) dialogView.findViewById(R.id.tv_success_hint);
        // Recolors the span bounded by 8 and 12 in the hint text from the layout, so editing that
        // text moves which characters turn red.
        tv_success_hint.setText(TextViewColorUtil.changeTextColor(tv_success_hint.getText().toString(), mActivity.getResources().getColor(R.color.red_do1632), 8, 12));

        Button btn_bind_iknow = (Button) dialogView.findViewById(R.id.btn_bind_iknow);
        btn_bind_iknow.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        btn_bind_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target fragment comes from the static page_Source, while the bundle carries
                // this dialog's pageSource: with page_Source 1000 the switch goes to 1003, and
                // with 1001 it returns to 1001.
                Bundle bundle = new Bundle();
                bundle.putInt(ParamConfig.Page_Source_Param,pageSource);
                //来源为1000或1002时跳转到1003，否则回到来源界面
                FragmentSwitchUtils.clearTopChangeFragment(VerifyPayCodeFragment.page_Source == 1000
                        || VerifyPayCodeFragment.page_Source == 1002?
                        1003:VerifyPayCodeFragment.page_Source,bundle);
                // Dismisses only after the fragment switch has been requested.
                dialog.dismiss();
            }
        });
    }



    /**
     * 显示弹框，已显示时关闭
     */
    public void showDialog() {
        // Toggle: a showing dialog is closed, and otherwise a new dialog is built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            creatView();
        }

    }

    public BindSuccessDialog setPageSource(int pageSource){
        this.pageSource = pageSource;
        // Returns the static instance, which is the same object as this when it was obtained from
        // getInstance.
        return instance;
    }
}
