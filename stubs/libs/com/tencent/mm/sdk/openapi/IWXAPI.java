// Stand-in for the WeChat SDK's IWXAPI: no WeChat app or pay service behind it (see
// WXAPIFactory for the answers).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(PayReq request);
}
