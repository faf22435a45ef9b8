package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.ResultCallImpl;

/**
 * 提现界面网络请求辅助类
 */
class WithdrawPresenterImpl$WithdrawHelper
        extends HttpCloseApi
{
  /**
   * The presenter argument is not kept. getAccountInfo passes its callback straight to
   * HttpCloseApi.
   */
  WithdrawPresenterImpl$WithdrawHelper(WithdrawPresenterImpl presenter) {}
  
  public void getAccountInfo(ResultCallImpl<ResultAccount> resultCall)
  {
    super.getAccountInfo(resultCall);
  }
}
