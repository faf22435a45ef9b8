/*
 * Checks a recharge amount entered as text: an empty or zero amount shows the amount hint toast,
 * and any other amount opens screen 1003 with the amount and source 1002 in a bundle.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IRechargePresenter;
import com.evdetra.sdk.presenter.iview.IRechargeView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * @Description: 充值
 **/
public class RechargePresenterImpl extends BasePresenterImpl implements IRechargePresenter {
    private IRechargeView rechargeView;

    public RechargePresenterImpl(IRechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    @Override
    public void next(String money) {
        if (StringUtils.isNullString(money)) {
            ToastUtil.show(R.string.eju_recharge_amount_hint);
        } else if (BigDecimal.ZERO.compareTo(new BigDecimal(money)) == 0) {//不能为0
            ToastUtil.show(R.string.eju_recharge_amount_hint);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("page_source_param", 1002);
            // The original string is passed, not the parsed value, so "10.50" arrives as "10.50".
            bundle.putString("recharge_amount_param", money);
            FragmentSwitchUtils.switchFragment(1003, bundle);
        }
    }
}
