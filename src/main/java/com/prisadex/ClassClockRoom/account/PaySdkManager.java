package com.prisadex.ClassClockRoom.account;

import com.evdetra.sdk.EvdeTraConfiguration;
import com.evdetra.sdk.EvdeTraManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.bean.WorkingPayResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * Starts the wallet SDK with the signed-in user's keys (getWorkingKey), fetching them first when
 * the sign-in did not, and runs the waiting listener once the SDK is ready.
 */
public class PaySdkManager {

    /** The wallet gateway the SDK talks to; its path must end in "acquirer/interact". */
    public static final String GATEWAY_URL =
            System.getProperty("classclockroom.wallet.gateway", "http://wallet.example/acquirer/interact");

    static boolean sdkReady;
    static boolean requesting;
    static OnReadyListener readyListener;

    /** Runs the listener now if the SDK is ready; otherwise keeps it and starts the SDK. */
    static void runWhenReady(OnReadyListener listener) {
        if (sdkReady) {
            listener.onReady();
            return;
        }
        readyListener = listener;
        if (PayHelper.payResult != null) {
            init(PayHelper.payResult);
        } else {
            requestKeys();
        }
    }

    /** Asks the server for the user's SDK keys; one request at a time. */
    static void requestKeys() {
        if (requesting) {
            return;
        }
        requesting = true;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "getWorkingKey");
        params.addBodyParameter("uid", StringUtil.getUid());
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.WORKING_KEY_URL, params, new SdkRequestCallback());
    }

    static void processResponse(String json) {
        WorkingPayResult result = JsonUtil.fromJson(json, WorkingPayResult.class);
        if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
            PayHelper.savePayResult(result);
            init(result);
        } else if (result != null) {
            ContextUtils.showToast(result.getMsg());
        }
    }

    private static void init(WorkingPayResult keys) {
        WorkingPayResult.Data data = keys.getData();
        if (data == null) {
            return;
        }
        EvdeTraConfiguration configuration = new EvdeTraConfiguration(ContextUtils.getAppContext());
        configuration.setMemberId(data.getMemberId())
                .setPartnerToken(data.getPartnerToken())
                .setSignatureKey(data.getSignatureKey())
                .setCipherKey(data.getCipherKey())
                .setBaseUrl(GATEWAY_URL);
        EvdeTraManager.getInstance().init(configuration, new SdkInitCallback());
    }
}
