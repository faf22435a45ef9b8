/*
 * Closes the withdrawal flow after a successful withdrawal. It reports success, with the held
 * server message and the amount, to the host app's result callback when one is set. It then either
 * finishes the current activity or returns to fragment 1620.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawFragment;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.IWithdrawResultPresenter;
import com.evdetra.sdk.presenter.iview.IWithdrawResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;

public class WithdrawResultPresenterImpl extends BasePresenterImpl implements IWithdrawResultPresenter {
    private IWithdrawResultView withdrawResultView;

    public WithdrawResultPresenterImpl(IWithdrawResultView withdrawResultView) {
        this.withdrawResultView = withdrawResultView;
    }

    /**
     * 界面关闭
     */
    @Override
    public void finishWithdraw(String amount) {
       // info stays empty when DataManager holds no withdrawal result.
       String info = "";
        if (DataManager.getInstance().getWithdrawCash() != null) {
            info = StringUtils.formatNullString(DataManager.getInstance().getWithdrawCash().responseMsg);
        }
        if (EvdeTraManager.getInstance().getBuilder().getEvdeTraResult() != null) {
            // The extra data is built as a brace string with no quotes, so an amount of "50.00"
            // gives {amount:50.00}.
            EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(EvdeTraResultCode.WITHDRAW_SUCCESS_CODE.getCode(), info, "{amount:" + amount + "}");// 提现成功回调
        }
        // A page source of 1000 recorded on WithdrawFragment ends the whole activity; any other
        // source clears back to fragment 1620.
        if (1000 == WithdrawFragment._pageSource)
            EvdeTraManager.currentActivity.finish();
        else FragmentSwitchUtils.clearTopChangeFragment(1620, null);
    }
}
