// Stand-in for the WeChat SDK's PayReq: no pay service behind it; the plain fields of a pay
// request, which the IWXAPI stand-in never sends.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
