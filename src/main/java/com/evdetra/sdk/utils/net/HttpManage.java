package com.evdetra.sdk.utils.net;

import c.av;
import c.aw;
import c.ay;
import c.f;
import c.i;
import c.k;
import c.t;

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
import com.squareup.a.ag;
import com.squareup.a.ah;
import com.squareup.a.al;
import com.squareup.a.au;

import java.io.IOException;
import java.util.Map;

final class HttpManage {
    private static HttpManage instance;
    private aw retrofit;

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

    protected IApiService getApiService(final String sign, final String partner) {
        setHeader(null, sign, partner);
        return retrofit.a(IApiService.class);
    }

    protected IApiService getApiService(final Map<String, String> params) {
        final String body = new Gson().toJson(params);
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.a(IApiService.class);

    }

    protected IApiService getApiServiceParmsObject(final Map<String, Object> params) {
        final String body = new Gson().toJson(params);
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId());
        return retrofit.a(IApiService.class);
    }

    protected IApiService getApiServiceForJson(final Map<String, String> params) {
        final String body = new Gson().toJson(params);
        setHeader(body, null, EvdeTraManager.getInstance().getBuilder().getMemberId(), JsonConverterFactory.create());
        return retrofit.a(IApiService.class);
    }

    private void setHeader(final String body, final String sign, final String partner) {
        setHeader(body, sign, partner, t.a());
    }

    private void setHeader(final String body, final String sign, final String partner, k factory) {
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
        al client = new al();
        // Adds partner, sign and version headers to every request
        client.u().add(new ag() {
            @Override
            public au intercept(ah chain) throws IOException {
                String signStr = sign == null ? SecurityUtil.getInstance().md5Hex(body + EvdeTraManager.getInstance().getBuilder().getSignatureKey()) : sign;
                return chain.a(chain.a().g().b("partner", partner)
                        .b("sign", signStr)
                        .b("version", "v1.1")
                        .a()
                );
            }
        });

        retrofit = new ay()
                .a(HttpUrl.BASE_URL)
                .a(factory)
                .a(client)
                .a();

    }

    protected <T extends BaseModel> void getObject(f<T> call, final Boolean isShowDialog,
                                                   final boolean isShowToast, final ResultCallImpl<T> resultCall) {
        resultCall.onStart();
        endDialog(isShowDialog);
        startDialog(isShowDialog);
        call.a(new i<T>() {
            @Override
            public void onResponse(av<T> response, aw retrofit) {
                final BaseModel result = response.a();
                if (result == null) {
                    resultCall.onError(new BaseModel("4444", "数据获取失败!"));
                    ToastUtil.show("网络较慢，获取数据失败");
                    resultCall.onCompleted();
                    endDialog(isShowDialog);
                } else {

                    if ("000".equals(result.responseCode) || "111".equals(result.responseCode)) {
                        resultCall.onNext((T) result);
                    } else {
                        resultCall.onError(new BaseModel(result.responseCode, result.responseMsg));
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
                resultCall.onError(new BaseModel("" + t.hashCode(), t.getMessage()));
                resultCall.onCompleted();
                endDialog(isShowDialog);
            }
        });
    }

    protected <T extends BaseModel> void getObject(f<T> call, final ResultCallImpl<T> resultCall) {
        getObject(call, true, true, resultCall);
    }

    protected void getObjectForJson(f<String> call, final ResultCallImpl<String> resultCall) {

        call.a(new i<String>() {
            @Override
            public void onResponse(av<String> response, aw retrofit) {
                resultCall.onNext(response.a());
            }

            @Override
            public void onFailure(Throwable t) {
                resultCall.onNext(null);
            }
        });
    }

    private void startDialog(Boolean isShowDialog) {
        if (isShowDialog) {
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
