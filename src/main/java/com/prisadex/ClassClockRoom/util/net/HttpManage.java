package com.prisadex.ClassClockRoom.util.net;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import c.av;
import c.aw;
import c.ay;
import c.f;
import c.i;
import c.t;

/**
 * Sends the requests of ApiService and hands their replies to an HttpCallback on the main
 * thread, with the loading dialog shown meanwhile when asked.
 */
public class HttpManage {

    private static HttpManage instance;

    public static synchronized HttpManage getInstance() {
        if (instance == null) {
            instance = new HttpManage();
        }
        return instance;
    }

    /** The requests, to the server that the server lookup named. */
    public ApiService getApiService() {
        String server = ServerRequest.instance().serverUrl;
        return getApiService(server != null ? server : ApiUrls.FALLBACK_SERVER);
    }

    public ApiService getApiService(String baseUrl) {
        aw retrofit = new ay()
                .a(baseUrl)
                .a(t.a())
                .a();
        return retrofit.a(ApiService.class);
    }

    public <T> void getBaseEntity(f<T> call, HttpCallback<T> callback) {
        getBaseEntity(call, true, callback);
    }

    public <T> void getBaseEntity(f<T> call, boolean showLoading, HttpCallback<T> callback) {
        send(call, showLoading, callback);
    }

    public <T> void getObject(f<T> call, boolean showLoading, HttpCallback<T> callback) {
        send(call, showLoading, callback);
    }

    private <T> void send(f<T> call, final boolean showLoading, final HttpCallback<T> callback) {
        if (showLoading) {
            LoadingDialog.getInstance().show();
        }
        call.a(new i<T>() {
            @Override
            public void onResponse(av<T> response, aw retrofit) {
                if (showLoading) {
                    LoadingDialog.getInstance().dismiss();
                }
                callback.onSuccess(response.a());
                callback.onComplete();
            }

            @Override
            public void onFailure(Throwable t) {
                if (showLoading) {
                    LoadingDialog.getInstance().dismiss();
                }
                callback.onFailure(new BaseEntity("0", t.getMessage()));
                callback.onComplete();
            }
        });
    }
}
