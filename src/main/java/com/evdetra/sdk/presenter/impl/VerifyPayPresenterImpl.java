/*
 * Sends a quick-pay request after checking the amount and password. On a "111" reply it opens page
 * 1617 with the request details and the reply; checkRechargeCode later takes the payment id from
 * that same reply to submit the verification code. sendRechargeCode fills a bundle kept for the
 * presenter's lifetime, and onRefresh adds to it for event type 20. The calls therefore run in
 * this order: send, reply, check.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.IVerifyPayPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayPresenterImpl extends BasePresenterImpl implements IVerifyPayPresenter {
    private VerifyPayHelper helper;
    private IVerifyPayView verifyPayView;
    Bundle bundle;

    public VerifyPayPresenterImpl(IVerifyPayView view) {
        verifyPayView = view;
        helper = new VerifyPayHelper(this);
        bundle = new Bundle();
    }

    @Override
    public void sendRechargeCode(String _service, int _orderId, String _payAmount, int _cardId, String _payPassword) {
        // Returns only when all three of service, order id and card id are missing. If any one is
        // present the call goes on, so a null service with orderId 5 proceeds.
        if(_service==null&&_orderId==-1&&_cardId==-1){
            return;
        }
        if (StringUtils.isNullString(_payAmount))
            return;
        if (StringUtils.isNullString(_payPassword))
            ToastUtil.show(R.string.eju_please_input_pay_password_text);
        else {
            // The request fields go into the shared bundle, so the page opened in onRefresh
            // receives them along with the reply.
            bundle.putString("service", _service);
            bundle.putInt("orderId", _orderId);
            bundle.putString("payAmount", _payAmount);
            bundle.putInt("cardId", _cardId);
            bundle.putString("payPassword", _payPassword);
            helper.quickPay(_service, _orderId, _payAmount, _cardId, _payPassword);
        }
    }

    @Override
    public void checkRechargeCode(String _verifyCode, String _payMode) {
        if (StringUtils.isNullString(_verifyCode)) {
            ToastUtil.show(R.string.eju_bind_verify_code_hint);
            return;
        }
        // Reads the reply saved by onRefresh, so a type-20 event must have arrived before this
        // call or resultQuickPay is still null.
        helper.checkQulcklyCode(resultQuickPay.getPaymentId() + "", _verifyCode);
    }
    ResultQuickPay resultQuickPay;
    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == 20) {
            resultQuickPay = (ResultQuickPay) event.getData();
            // "111" closes this fragment and moves on to page 1617; any other code only clears the
            // password field.
            if (resultQuickPay.responseCode.equals("111")) {
                verifyPayView.finshFragment();
                bundle.putInt("page_source_param", verifyPayView.getCurrentPageType());
                bundle.putParcelable("resultQuickPay", resultQuickPay);
                // The later put for the same key wins, so page 1617 receives 6006.
                bundle.putInt("page_source_param", 6006);
                FragmentSwitchUtils.switchFragment(1617, bundle);
            } else {
                verifyPayView.cleanPassWord();
            }
        }
    }

    static class VerifyPayHelper
            extends HttpCloseApi
    {
      VerifyPayHelper(VerifyPayPresenterImpl presenter) {}
      
      protected void checkQulcklyCode(String _id, String _verifyCode)
      {
        super.checkQulcklyCode(_id, _verifyCode);
      }
      
      protected void quickPay(String _service, int _orderId, String _payAmount, int _cardId, String _payPassword)
      {
        super.quickPay(_service, _orderId, _payAmount, _cardId, _payPassword);
      }
    }
}
