package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * 支付密码校验参数辅助提供类
 */
class VerifyPayPassWordPresenterImpl$VerifyPayPasswordHelper
        extends HttpCloseApi
{
  /**
   * The presenter argument is not kept. Both methods only forward their arguments to HttpCloseApi.
   */
  VerifyPayPassWordPresenterImpl$VerifyPayPasswordHelper(VerifyPayPassWordPresenterImpl presenter) {}
  
  protected void balancePay(int paymentId, String payPassword, String amount)
  {
    super.balancePay(paymentId, payPassword, amount);
  }
  
  protected void withdrawCash(String cardInfoID, String amount, String password)
  {
    super.withdrawCash(cardInfoID, amount, password);
  }
}
