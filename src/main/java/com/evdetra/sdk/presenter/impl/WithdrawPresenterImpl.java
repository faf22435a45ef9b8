/*
 * Runs the withdrawal entry screen: it gets the default withdrawal card and the account balance,
 * shows them on the view, and checks the entered amount before opening the password step. Cards
 * come from QueryCardHelper under the "withdraw2card" key and the balance from the helper, both
 * delivered through onRefresh as event types 4 and 1. The chosen card (bean) and the account are
 * fields shared by all methods. next, whithdrawAll and skipSelectCardFragment therefore act on
 * whatever those replies have set, and refreshCardInfo also lets a card picked elsewhere replace
 * the default.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.presenter.IWithdrawPresenter;
import com.evdetra.sdk.presenter.iview.IWithdrawView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;

import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;
import java.util.List;

public class WithdrawPresenterImpl extends BasePresenterImpl implements IWithdrawPresenter {
    private WithdrawHelper helper;
    private IWithdrawView withdrawView;

    private List<Card> beans;
    private Card bean;//默认提现卡信息
    private AccountInfo account;

    public WithdrawPresenterImpl(IWithdrawView withdrawView) {
        this.withdrawView = withdrawView;
        helper = new WithdrawHelper(this);
    }

    /**
     * 查询提现银行卡信息
     */
    @Override
    public void queryCards() {
        // When card data is already held, the view is refreshed from it without a new query.
        if (beans != null && bean != null) {
            refreshCardInfo(bean);
        } else {
            QueryCardHelper.getInstance().queryCards("withdraw2card");
        }
    }

    /**
     * 查询当前账户的相关信息
     */
    @Override
    public void getAccountInfo() {
        helper.getAccountInfo();
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 4) {
            List<Card> cards = (List<Card>) event.getData();
            // A card list sets the default only when none is chosen yet, so a later list does not
            // replace a card the user picked. The first entry is used, and an empty or null list
            // leaves bean null, which shows the no-card prompt.
            if (bean == null) {
                if (cards != null && cards.size() > 0) {
                    if (cards.get(0) != null) {
                        bean = cards.get(0);
                    }
                }
                refreshCardInfo(bean);
            }
        } else if (event.getType() == 1) {
            ResultAccount resultAccount = (ResultAccount) event.getData();
            // Only the first account in the reply supplies the balance.
            if (resultAccount != null && resultAccount.getAccounts().size() > 0) {
                account = (AccountInfo) resultAccount.getAccounts().get(0);
                if (account != null) {
                    withdrawView.setBalanceValue(account.getBalance().toString());
                }
            }
        }
    }

    /**
     * 跳转到选择银行卡界面选择银行卡
     */
    @Override
    public void skipSelectCardFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("selectcard_tool_key", "withdraw2card");
        // The id is added as select_cardid_param only when a card is chosen; -1 counts as no card.
        if (bean != null && bean.getId() != -1) {
            bundle.putInt("select_cardid_param", bean.getId());
        }
        FragmentSwitchUtils.switchFragment(5005, bundle);
    }

    /**
     * 全部提现
     */
    @Override
    public void whithdrawAll() {
        if (account != null) {
            withdrawView.setWithdrawAmount(account.getBalance().toString());
        }
    }

    /**
     * 跳转到下一个界面选则密码
     */
    @Override
    public void next(String withdrawAmount) {
        if (StringUtils.isNullString(withdrawAmount)) {
            return;
        }
        // With no account loaded yet, nothing happens after the card check.
        if (bean == null || bean.getId() == -1) {
            ToastUtil.show(R.string.eju_please_select_withdraw_card);
        } else if (account != null) {
            // parseDouble throws NumberFormatException on text that is not a number. With a
            // balance of 100.0, "150" shows the too-large toast, "0" does nothing, and "50" opens
            // page 7007.
            double amount = Double.parseDouble(withdrawAmount);
            if (account.getBalance().doubleValue() < amount) {
                ToastUtil.show("提现金额不能大于账户余额");
            } else if (account.getBalance().doubleValue() == 0 || !(amount > 0)) {
            } else {
                Bundle args = new Bundle();
                args.putParcelable("select_card_param", bean);
                args.putString("verify_password_amount_param", withdrawAmount);
                args.putInt("page_source_param", 1004);
                FragmentSwitchUtils.switchFragment(7007, args);
            }
        }
    }

    /**
     * 添加提现银行卡
     */
    @Override
    public void addBankCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", 1004);
        FragmentSwitchUtils.switchFragment(1622, bundle);
    }

    /**
     * 没有银行卡，提示用户去选择
     */
    private void notificationNoCard() {
        withdrawView.notificationNoCard();
    }

    @Override
    public void refreshCardInfo(Card card) {
        // The card is assigned before the null check, so passing null also clears the default
        // card.
        bean = card;
        if (bean == null) {
            notificationNoCard();
        } else {
            notificationBankChange();
        }
    }

    /**
     * 更新默认的提现银行卡信息
     */
    private void notificationBankChange() {
        withdrawView.notificationBankChange(StringUtils.formatNullString(bean.getBankCode()), StringUtils.formatNullString(bean.getCardNum()), StringUtils.formatNullString(bean.getBankName()));
    }

    /**
     * 提现界面网络请求辅助类
     */
    static class WithdrawHelper
            extends HttpCloseApi
    {
      WithdrawHelper(WithdrawPresenterImpl presenter) {}
      
      public void getAccountInfo(ResultCallImpl<ResultAccount> resultCall)
      {
        super.getAccountInfo(resultCall);
      }
    }
}
