package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

class VerifyPayPresenterImpl$VerifyPayHelper
        extends HttpCloseApi
{
  /**
   * The presenter argument is not kept. Both methods forward their arguments unchanged to
   * HttpCloseApi.
   */
  VerifyPayPresenterImpl$VerifyPayHelper(VerifyPayPresenterImpl presenter) {}
  
  protected void checkQulcklyCode(String _id, String _verifyCode)
  {
    super.checkQulcklyCode(_id, _verifyCode);
  }
  
  protected void quickPay(String _service, int _orderId, String _payAmount, int _cardId, String _payPassword)
  {
    super.quickPay(_service, _orderId, _payAmount, _cardId, _payPassword);
  }
}
