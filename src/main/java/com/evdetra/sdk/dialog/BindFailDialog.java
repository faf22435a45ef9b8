/*
 * Dialog shown when binding a card fails, with cancel and retry buttons styled from ColorConfig
 * and the builder's style color. Cancel dismisses it and switches to the fragment stored in
 * VerifyPayCodeFragment.page_Source; retry dismisses it and clears the stack, switching to
 * fragment id 2002. getInstance keeps one instance per current activity.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

/**
 * 绑卡失败弹框
 */

public class BindFailDialog extends BaseDialog {

    private static BindFailDialog instance;

    private TextView tv_bind_card_error_code;
    private TextView tv_bind_card_error_cause;
    private Button btn_bind_card_cancel;
    private Button btn_bind_card_agin;

    /**
     * Set by setBindCard, which callers chain before showing the dialog.
     */
    private BaseModel baseModel;

    public static synchronized BindFailDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BindFailDialog();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_dialog_bind_fail;
    }

    @Override
    int setDialogStyle() {
        return R.style.dateDialogTheme;
    }

    @Override
    public void initView(View dialogView) {
        super.initView(dialogView);
        tv_bind_card_error_code = (TextView) dialogView.findViewById(R.id.tv_bind_card_error_code);
        tv_bind_card_error_cause = (TextView) dialogView.findViewById(R.id.tv_bind_card_error_cause);
        btn_bind_card_cancel = (Button) dialogView.findViewById(R.id.btn_bind_card_cancel);
        btn_bind_card_agin = (Button) dialogView.findViewById(R.id.btn_bind_card_agin);
    }

    @Override
    public void initData() {
        super.initData();
        // Styling happens in initData, which runs after initView has found these buttons.
        btn_bind_card_agin.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        btn_bind_card_cancel.setBackground(ColorConfig.getInstance().getStyleColorStrokeCornerDrawable());
        btn_bind_card_cancel.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());

        if (baseModel != null){

        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_bind_card_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Goes back to the fragment recorded in the static page_Source, with no bundle.
                FragmentSwitchUtils.switchFragment(VerifyPayCodeFragment.page_Source,null);
            }
        });

        btn_bind_card_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Passes the fixed id 2002 with no bundle.
                FragmentSwitchUtils.clearTopChangeFragment(2002,null);
            }
        });

    }

    /**
     * Returns the static instance rather than this; the two match when the object came from
     * getInstance.
     */
    public BindFailDialog setBindCard(BaseModel baseModel){
        this.baseModel = baseModel;
        return instance;
    }

}
