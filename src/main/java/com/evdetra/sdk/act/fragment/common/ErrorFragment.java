/*
 * Builds a failure screen from the page source code and payment way passed in the argument bundle.
 * updateIntent picks the title, the message and the error-code text, reading the last stored
 * response from the DataManager singleton and falling back to a fixed message when none is stored.
 * initData writes those strings into the views, and initListener decides where the back button
 * goes, so the same source code drives both the text shown and the navigation taken on exit.
 */
package com.evdetra.sdk.act.fragment.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.presenter.IErrorPresenter;
import com.evdetra.sdk.presenter.impl.ErrorPresenterImpl;
import com.evdetra.sdk.presenter.iview.IErrorView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;

public class ErrorFragment extends BaseFragment<ErrorPresenterImpl> implements IErrorView {
    private LinearLayout ll_head;//head布局
    private IErrorPresenter presenter;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ImageView iv_fail_icon;
    private TextView tv_fail_result;
    private TextView tv_fail_cause;
    private Button btn_error_back;

    /**
     * Holds the page source code read by updateIntent, or -1 when the bundle lacks it; the click
     * handler compares it again later.
     */
    int page_Source;
    private String title;
    private String errorContent;
    private String errorState;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ErrorPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_error_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {

    }

    @Override
    public void initView() {
        ll_head = currentView.findViewById(R.id.ll_head);
        head_title = currentView.findViewById(R.id.head_title);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);
        iv_fail_icon = currentView.findViewById(R.id.iv_fail_icon);
        tv_fail_result = currentView.findViewById(R.id.tv_fail_result);
        tv_fail_cause = currentView.findViewById(R.id.tv_fail_cause);
        btn_error_back = currentView.findViewById(R.id.btn_error_back);
    }

    @Override
    public void initData() {
        head_title.setText(StringUtils.formatNullString(title));
        tv_fail_result.setText(StringUtils.formatNullString(errorContent));
        tv_fail_cause.setText(StringUtils.formatNullString(errorState));
        // On API levels up to 16 the button keeps the background from its layout.
        if (Build.VERSION.SDK_INT > 16) {
            btn_error_back.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_error_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1004 and 1002 reset the fragment stack to the page with the same code through
                // clearTopChangeFragment, while 1003, 1000, -1 and any other value finish the
                // current activity.
                if (page_Source == 1004) {//提现
                    FragmentSwitchUtils.clearTopChangeFragment(1004, null);
                } else if (page_Source == 1003) {
                    EvdeTraManager.currentActivity.finish();
                } else if (page_Source == 1002) {//充值
                    FragmentSwitchUtils.clearTopChangeFragment(1002, null);
                } else {
                    EvdeTraManager.currentActivity.finish();
                }
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // With -1 or any code other than 1004, 1000 or 1002, no branch below runs, so title,
            // errorContent and errorState keep whatever they held before.
            page_Source = bundle.getInt("page_source_param", -1);
            if (page_Source == 1004) {//提现
                title = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_withdraw_fail);
                ResultTradeCode withdrawCash = DataManager.getInstance().getWithdrawCash();
                if (withdrawCash != null) {
                    errorContent = withdrawCash.responseMsg;
                    // The code line is the error-code label string with the response code
                    // appended, so a responseCode of 12 gives the label followed directly by 12.
                    errorState = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code) + withdrawCash.responseCode;
                } else {
                    // Without a stored response only the fallback message is set; errorState is
                    // not assigned here and keeps any earlier value.
                    errorContent = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_withdraw_error_content);
                }
            } else if (page_Source == 1000 || page_Source == 1002) {//支付、充值
                title = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_pay_fail);
                // Only the three exact values compared below select a stored response; a null or
                // unknown payment way leaves payModel null and falls through to the fallback text.
                String payWay = bundle.getString("pay_error_param");
                BaseModel payModel = null;
                if ("balancePay".equals(payWay)) {
                    payModel = DataManager.getInstance().getBalancePay();
                } else if ("quickPay".equals(payWay)) {
                    payModel = DataManager.getInstance().getCheckQulcklyCode();
                } else if ("query_pay_param".equals(payWay)) {
                    payModel = DataManager.getInstance().getQueryPayment();
                }
                if (payModel != null) {
                    errorContent = payModel.responseMsg;
                    errorState = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code) + payModel.responseCode;
                } else {
                    // For example, page code 1002 with payment way quickPay and no stored
                    // quick-pay result gets the recharge fallback message and no new error-code
                    // line.
                    if (page_Source == 1000) {
                        errorContent = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_pay_error_content);
                    } else if (page_Source == 1002) {
                        errorContent = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_recharge_error_content);
                    }
                }
            }
        }
    }
}
