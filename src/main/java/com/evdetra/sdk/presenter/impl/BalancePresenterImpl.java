/*
 * Presenter for the balance screen. It asks for account info through a nested HttpCloseApi
 * subclass and shows the type 1 result, and it routes recharge, withdrawal and detail actions to
 * fragments by id. One Bundle is created per presenter and reused by every navigation, so keys put
 * by one action remain in later ones.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IBalancePresenter;
import com.evdetra.sdk.presenter.iview.IBalanceView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class BalancePresenterImpl extends BasePresenterImpl implements IBalancePresenter {

    private IBalanceView balanceView;
    private BalanceHelper helper;

    private Bundle bundle;

    public BalancePresenterImpl(IBalanceView balanceView) {
        this.balanceView = balanceView;
        helper = new BalanceHelper();

        bundle = new Bundle();
    }

    @Override
    public void reCharge() {
        bundle.putInt("page_source_param", 1620);
        FragmentSwitchUtils.switchFragment(1002, bundle);
    }

    @Override
    public void withDraw() {
        bundle.putInt("page_source_param", 1620);
        // Withdrawal checks ID certification first and then the payment password. Certified with a
        // password goes to 1004, certified without one goes to 1616, and uncertified goes to 1618.
        // The last two also put btn_action, which then stays in the shared bundle for any later
        // call.
        if (UserCacheUtil.isIdCertification()){
            if (UserCacheUtil.isSetPayPassword()){
                // 去提现
                FragmentSwitchUtils.switchFragment(1004, bundle);
            }else {
                // 去设置密码
                bundle.putString("btn_action", "btn_withdraw");
                FragmentSwitchUtils.switchFragment(1616, bundle);
            }
        }else {
            // 去实名认证
            bundle.putString("btn_action", "btn_withdraw");
            FragmentSwitchUtils.switchFragment(1618, bundle);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if (classEvent.getType() == 1){
            ResultAccount account = (ResultAccount) classEvent.getData();
            balanceView.updateUI(account);
        }
    }

    @Override
    public void getAccountInfo() {
        helper.getAccountInfo();
    }

    @Override
    public void skipBalanceDeail(String accountId, String entryType) {
        // These keys also persist into the bundle used by later recharge or withdrawal switches.
        bundle.putString("accountId", accountId);
        bundle.putString("typeDetail", entryType);
        FragmentSwitchUtils.switchFragment(1621, bundle);
    }

    @SuppressLint("Override")
    class BalanceHelper extends HttpCloseApi{

        @Override
        public void getAccountInfo() {
            super.getAccountInfo();
        }
    }
}
