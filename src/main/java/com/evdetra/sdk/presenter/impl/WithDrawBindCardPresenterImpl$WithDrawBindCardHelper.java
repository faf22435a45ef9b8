package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

class WithDrawBindCardPresenterImpl$WithDrawBindCardHelper
        extends HttpCloseApi
{
  /**
   * The presenter argument is not kept. Both methods only forward to HttpCloseApi.
   */
  WithDrawBindCardPresenterImpl$WithDrawBindCardHelper(WithDrawBindCardPresenterImpl presenter) {}
  
  protected void queryKabin(String cardnum)
  {
    super.queryKabin(cardnum);
  }
  
  public void queryIdCertification()
  {
    super.queryIdCertification();
  }
}
