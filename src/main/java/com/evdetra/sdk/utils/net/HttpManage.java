/*
 * Sends wallet API calls through Retrofit and delivers their results to ResultCallImpl callbacks.
 * Each getApiService variant first rebuilds the shared Retrofit instance through setHeader, whose
 * OkHttp interceptor adds partner, sign and version headers to each request, and then creates the
 * IApiService from it. getObject queues a call, can show a progress dialog, and sends the
 * BaseModel reply to onNext or onError according to its responseCode, with onCompleted called on
 * every path. getObjectForJson returns the raw string body, or null on failure.
 */
package com.evdetra.sdk.utils.net;


import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.SendBroadcastUtil;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.datajson.JsonConverterFactory;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

final class HttpManage {
    private static HttpManage instance;
    /**
     * The field is replaced on every getApiService call and holds only the instance built by the
     * latest call. Each method therefore runs setHeader before retrofit.create, so that the
     * returned service carries that call's headers.
     */
    private Retrofit retrofit;

    protected static HttpManage getInstance() {
        synchronized (HttpManage.class) {
            if (instance == null) {
                instance = new HttpManage();
            }
            return instance;
        }
    }

    private HttpManage() {
    }

    /**
     * The given sign is sent unchanged and no body is hashed. The partner header is the caller's
     * value rather than the member id.
     */
    protected IApiService getApiService(final String sign, final String partner) {
        setHeader(null, sign, partner);
        return retrofit.create(IApiService.class);
    }

    protected IApiService getApiService(final Map<String, String> params) {
        // The sign is computed over this Gson text of params, and the partner header is the
        // current member id.
        final String body = new Gson().toJson(params);
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.create(IApiService.class);

    }

    protected IApiService getApiServiceParmsObject(final Map<String, Object> params) {
        final String body = new Gson().toJson(params);
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.create(IApiService.class);
    }

    protected IApiService getApiServiceForJson(final Map<String, String> params) {
        final String body = new Gson().toJson(params);
        // Uses JsonConverterFactory as the converter in place of the GsonConverterFactory that the
        // other overloads use.
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId(), JsonConverterFactory.create());
        return retrofit.create(IApiService.class);
    }

    private void setHeader(final String body, final String sign, final String partner) {
        setHeader(body, sign, partner, GsonConverterFactory.create());
    }

    private void setHeader(final String body, final String sign, final String partner, Converter.Factory factory) {
        // These null checks only write log messages; the client and Retrofit are still built.
        if (EvdeTraManager.getInstance().getBuilder().getPartnerToken() == null) {
            LogUtil.e("EvdeTraSDK", "_partner:null");
        }
        if (EvdeTraManager.getInstance().getBuilder().getSignatureKey() == null) {
            LogUtil.e("EvdeTraSDK", "_secretKey:null");
        }
        if (body == null && sign == null) {
            LogUtil.e("EvdeTraSDK", "body&sign:null");
        }
        if (EvdeTraManager.getInstance().getBuilder().getCipherKey() == null) {
            LogUtil.e("EvdeTraSDK", "_deSecretKey:null");
        }
        OkHttpClient client = new OkHttpClient();
        // Adds partner, sign and version headers to every request
        client.interceptors().add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                // The key is read when each request is sent. For example, with the body
                // {"service":"x"} and the signature key k, the sign is md5Hex of the text
                // {"service":"x"}k.
                String signStr = sign == null ? SecurityUtil.getInstance().md5Hex(body + EvdeTraManager.getInstance().getBuilder().getSignatureKey()) : sign;
                return chain.proceed(chain.request().newBuilder().header("partner", partner)
                        .header("sign", signStr)
                        .header("version", "v1.1")
                        .build()
                );
            }
        });

        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.BASE_URL)
                .addConverterFactory(factory)
                .client(client)
                .build();

    }

    protected <T extends BaseModel> void getObject(Call<T> call, final Boolean isShowDialog,
                                                   final boolean isShowToast, final ResultCallImpl<T> resultCall) {
        // onStart runs before any dialog work. endDialog is called before startDialog, so a dialog
        // left open by an earlier call is dismissed before a new one is shown.
        resultCall.onStart();
        endDialog(isShowDialog);
        startDialog(isShowDialog);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response, Retrofit retrofit) {
                final BaseModel result = response.body();
                if (result == null) {
                    // A missing body is reported with the code "4444" and a toast, even when
                    // isShowToast is false.
                    resultCall.onError(new BaseModel("4444", "数据获取失败!"));
                    ToastUtil.show("网络较慢，获取数据失败");
                    resultCall.onCompleted();
                    endDialog(isShowDialog);
                } else {

                    // Both "000" and "111" count as success. Any other code goes to onError.
                    if ("000".equals(result.responseCode) || "111".equals(result.responseCode)) {
                        resultCall.onNext((T) result);
                    } else {
                        resultCall.onError(new BaseModel(result.responseCode, result.responseMsg));
                        // Codes starting with "gateway" are broadcast through sendSignError and
                        // never shown as a toast. Other codes are toasted only when the message is
                        // non-empty and isShowToast is true.
                        if (result.responseCode.startsWith("gateway")) {
                            SendBroadcastUtil.sendSignError(result.responseMsg);
                        } else if (StringUtils.isNotNullString(result.responseMsg) && isShowToast)
                            ToastUtil.show(result.responseCode, result.responseMsg);
                    }
                    resultCall.onCompleted();
                    endDialog(isShowDialog);
                }


            }

            @Override
            public void onFailure(Throwable t) {
                // The error code is the decimal hash code of the throwable, not a fixed value. No
                // toast is shown on this path.
                resultCall.onError(new BaseModel("" + t.hashCode(), t.getMessage()));
                resultCall.onCompleted();
                endDialog(isShowDialog);
            }
        });
    }

    protected <T extends BaseModel> void getObject(Call<T> call, final ResultCallImpl<T> resultCall) {
        // Shows the dialog and toasts by default.
        getObject(call, true, true, resultCall);
    }

    protected void getObjectForJson(Call<String> call, final ResultCallImpl<String> resultCall) {

        // No onStart or onCompleted is sent here. The callback gets only onNext, with null when
        // the transport fails.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit) {
                resultCall.onNext(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                resultCall.onNext(null);
            }
        });
    }

    private void startDialog(Boolean isShowDialog) {
        if (isShowDialog) {
            // EvdeTraManager.currentActivity is read at the moment of each show or dismiss.
            DialogProgressUtils.
                    getInstance(EvdeTraManager.currentActivity)
                    .showDialog();
        }
    }

    final void endDialog(Boolean isShowDialog) {
        if (isShowDialog) {
            DialogProgressUtils.getInstance(EvdeTraManager.currentActivity).dismiss();
        }
    }
}
