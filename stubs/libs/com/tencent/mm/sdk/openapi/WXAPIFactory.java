// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat app or pay service behind it, a billing
// stand-in that leaves every payment unpaid. The IWXAPI it makes answers as on a device without
// WeChat: not installed, supported API level 0, registerApp and sendReq return false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalled();
    }

    private static final class NotInstalled implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(PayReq request) {
            return false;
        }
    }
}
