/*
 * Shows the outcome of a recharge: the amount from the incoming bundle is written with a currency
 * prefix, and a styled finish button leaves the screen. The finish button and back both run
 * onBackMethod. It reads RechargeFragment's static page_source and either reports a success code
 * and finishes the whole activity, or clears back to another fragment through FragmentSwitchUtils.
 */
package com.evdetra.sdk.act.fragment.recharge;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.presenter.IRechargeResultPresenter;
import com.evdetra.sdk.presenter.impl.RechargeResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRechargeResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;

/**
 * 充值结果
 **/
public class RechargeResultFragment extends BaseFragment<RechargeResultPresenterImpl> implements IRechargeResultView {
    private LinearLayout ll_head;
    private TextView head_title;

    private TextView tv_recharge_amountnum;
    private TextView tv_recharge_state;
    private TextView tv_recharge_amount;
    private Button btn_recharge_finish;
    private IRechargeResultPresenter rechargeResultPresenter;
    /**
     * Null until updateIntent sees a bundle; Bundle.getString with a default gives an empty string
     * when the key is missing.
     */
    private String amount;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        rechargeResultPresenter=new RechargeResultPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return rechargeResultPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_recharge_result_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head= (LinearLayout)currentView.findViewById(R.id.ll_head);
        head_title= (TextView)currentView.findViewById(R.id.head_title);

        tv_recharge_amountnum= (TextView)currentView.findViewById(R.id.tv_recharge_amountnum);
        tv_recharge_state= (TextView)currentView.findViewById(R.id.tv_recharge_state);
        tv_recharge_amount= (TextView)currentView.findViewById(R.id.tv_recharge_amount);
        btn_recharge_finish= (Button)currentView.findViewById(R.id.btn_recharge_finish);

        // The keyboard that RechargeFragment opened is closed as soon as the views are bound.
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_recharge_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();

            }
        });
    }

    @Override
    public void initData() {
        head_title.setText(R.string.eju_recharge_detail);

        if(StringUtils.isNotNullString(amount)){
            // Prefix and amount are joined directly, with no separator or formatting, so an amount
            // of "100" appears exactly as it was passed.
            tv_recharge_amountnum.setText(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb)+amount);
        }

        // setBackground exists from API 16, but the strict comparison sends API 16 to the fixed
        // drawable as well; only API 17 and above get the configured style drawable.
        if (Build.VERSION.SDK_INT>16) {
            btn_recharge_finish.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        } else{
            btn_recharge_finish.setBackgroundResource(R.drawable.evdetra_bg_red_corners_10);
        }
    }
    @Override public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            amount=bundle.getString("recharge_amount_param","");
        }
    }

    @Override
    public void onBackMethod() {
        // The value from the most recent RechargeFragment bundle decides. 1000 reports
        // RECHARGE_SUCCESS_CODE with empty extra strings and finishes the activity. Any other
        // value, including the -1 default, switches to fragment 1620 with no bundle.
        if (RechargeFragment.page_source==1000){
            EvdeTraManagerControl.getInstance().setPayResult(EvdeTraResultCode.RECHARGE_SUCCESS_CODE.getCode(), "", "");
            EvdeTraManager.currentActivity.finish();
        }else
            FragmentSwitchUtils.clearTopChangeFragment(1620,null);
    }
}
