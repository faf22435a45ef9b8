/*
 * Checks the pay password and sends a withdrawal or balance-payment request through the helper,
 * then handles the replies that arrive in onRefresh. withdrawCash and payAmount store the amount
 * before sending, so the withdrawal branch of onRefresh can put it in the result page's bundle.
 * That branch also reads the card from the view at reply time. Event type 12 opens page 8008,
 * clears the password, or reports failure and opens page 1111. Type 24 either clears the password
 * or hands the code to PayControl's finish flow, and type 15 goes to PayControl's query flow.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.control.EvdeTraManagerControl;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.presenter.IVerifyPayPassWordPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayPassWordView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayPassWordPresenterImpl extends BasePresenterImpl implements IVerifyPayPassWordPresenter {
    /**
     * 提现时网络协助类
     */
    private VerifyPayPasswordHelper				helper;
    private IVerifyPayPassWordView	verifyPayPassWordView;
    /**
     * Amount of the last request sent. It is set only after the input checks pass, so a rejected
     * call keeps the previous value.
     */
    private String                                  amount;


    public VerifyPayPassWordPresenterImpl(IVerifyPayPassWordView verifyPayPassWordView) {
        this.verifyPayPassWordView = verifyPayPassWordView;
        helper = new VerifyPayPasswordHelper(this);
    }

    @Override
    public void withdrawCash(int id, String amount, String password) {
        // An id of -1 or an empty amount returns silently with no toast; only a missing password
        // is shown to the user.
        if (id == -1 || StringUtils.isNullString(amount)) return;
        if (StringUtils.isNullString(password)) {
            ToastUtil.show(R.string.eju_please_input_pay_password_text);
            return;
        }
        this.amount = amount;
        // The int id is turned into a string for the request, so 42 becomes "42".
        helper.withdrawCash(id + "", amount, password);
    }

    @Override
    public void payAmount(int paymentId, String payPassword, String amount) {
        if (paymentId == -1 || StringUtils.isNullString(amount)) return;
        if (StringUtils.isNullString(payPassword)) {
            ToastUtil.show(R.string.eju_please_input_pay_password_text);
        } else {
            this.amount = amount;
            helper.balancePay(paymentId, payPassword, amount);
        }
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 12) { //提现返回
            ResultTradeCode resultTradeCode = (ResultTradeCode) event.getData();
            // Codes "000" and "111" both open page 8008, and the code itself is put in the bundle
            // so the next page receives it.
            if (resultTradeCode != null && ("000".equals(resultTradeCode.responseCode) || "111".equals(resultTradeCode.responseCode))) {
                Bundle bundle = new Bundle();
                // The card label is the bank name followed by "(尾号", the formatted card number and
                // ")". getCard() must return a card when the reply arrives, because its fields are
                // read here.
                bundle.putString("withdrawresult_cardinfo_param", verifyPayPassWordView.getCard().getBankName() + "(尾号"
                        + StringUtils.formatCardNumber(verifyPayPassWordView.getCard().getCardNum()) + ")");
                bundle.putString("code", resultTradeCode.responseCode);
                bundle.putString("verify_password_amount_param", amount);
                FragmentSwitchUtils.switchFragment(8008, bundle);
            } else if (resultTradeCode != null && "cash04".equals(resultTradeCode.responseCode)) {  //清除密码输入框数据
                verifyPayPassWordView.cleanPassWord();
            } else {
                // Any other code is reported to the host app's result callback (when it set one)
                // before the failure page opens with source 1004.
                EvdeTraManagerControl.getInstance().setEjuResult(EvdeTraResultCode.WITHDRAW_FAIL_CODE.getCode(), resultTradeCode.responseMsg, null);
                //提现失败
                Bundle bundle = new Bundle();
                bundle.putInt("page_source_param", 1004);
                FragmentSwitchUtils.switchFragment(1111, bundle);
            }
        } else if (event.getType() == 24) {
            ResultPayOrder resultPayOrder = (ResultPayOrder) event.getData();
            // Only "cash04" keeps the user on this screen with the password field cleared. Every
            // other code, success or failure, goes to PayControl with 1000 and "balancePay".
            if (resultPayOrder != null && resultPayOrder.responseCode.equals("cash04")) {
                verifyPayPassWordView.cleanPassWord();
            } else {
                PayControl.getInstance().payFinishFlow(resultPayOrder.responseCode, 1000, "balancePay");
            }
        } else if (event.getType() == 15) { // 查询支付单
            // The query result is passed unchanged to PayControl.
            PayControl.getInstance().queryFinishFlow((RealResultPayOrder) event.getData());
        }
    }

    /**
     * 支付密码校验参数辅助提供类
     */
    static class VerifyPayPasswordHelper
            extends HttpCloseApi
    {
      /**
       * The presenter argument is not stored. The helper only exposes the two inherited requests
       * to the enclosing class.
       */
      VerifyPayPasswordHelper(VerifyPayPassWordPresenterImpl presenter) {}
      
      protected void balancePay(int paymentId, String payPassword, String amount)
      {
        super.balancePay(paymentId, payPassword, amount);
      }
      
      protected void withdrawCash(String cardInfoID, String amount, String password)
      {
        super.withdrawCash(cardInfoID, amount, password);
      }
    }
}
