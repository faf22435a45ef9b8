/*
 * Sends ApiService calls and passes each reply to an HttpCallback. getApiService builds a Retrofit
 * service on the server that ServerRequest holds, or on the fallback address when it holds none.
 * The three public request methods all go through send. send may show the shared loading dialog,
 * and it dismisses the dialog on both outcomes before the callback runs. A success status goes to
 * onSuccess. An HTTP error status goes to onFailure with that status as its code, and a transport
 * failure goes to onFailure with code "0". onComplete always runs last.
 */
package com.prisadex.ClassClockRoom.util.net;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Sends the requests of ApiService and hands their replies to an HttpCallback on the main
 * thread, with the loading dialog shown meanwhile when asked.
 */
public class HttpManage {

    /**
     * The one shared instance, created on first use inside the synchronized getInstance.
     */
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
        // When serverUrl is null, requests go to ApiUrls.FALLBACK_SERVER instead.
        return getApiService(server != null ? server : ApiUrls.FALLBACK_SERVER);
    }

    public ApiService getApiService(String baseUrl) {
        // A new Retrofit is built on every call, so a changed server address applies from the next
        // request on.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    public <T> void getBaseEntity(Call<T> call, HttpCallback<T> callback) {
        getBaseEntity(call, true, callback);
    }

    public <T> void getBaseEntity(Call<T> call, boolean showLoading, HttpCallback<T> callback) {
        send(call, showLoading, callback);
    }

    public <T> void getObject(Call<T> call, boolean showLoading, HttpCallback<T> callback) {
        send(call, showLoading, callback);
    }

    private <T> void send(Call<T> call, final boolean showLoading, final HttpCallback<T> callback) {
        // The dialog is shown before enqueue so it stays up while the request is in flight.
        if (showLoading) {
            LoadingDialog.getInstance().show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response, Retrofit retrofit) {
                // Dismissed only if this request showed it, so a silent request leaves another
                // request's dialog alone.
                if (showLoading) {
                    LoadingDialog.getInstance().dismiss();
                }
                if (response.isSuccess()) {
                    // Any success status reaches here whatever code the body carries, so callers
                    // must check that code themselves.
                    callback.onSuccess(response.body());
                } else {
                    // The HTTP status becomes the entity's code; for example, a 500 reply gives
                    // code "500".
                    callback.onFailure(new BaseEntity(String.valueOf(response.code()),
                            response.message()));
                }
                callback.onComplete();
            }

            @Override
            public void onFailure(Throwable t) {
                if (showLoading) {
                    LoadingDialog.getInstance().dismiss();
                }
                // Code "0" marks a request that got no reply at all, which ErrorCodeHandler.handle
                // reports as no connection.
                callback.onFailure(new BaseEntity("0", t.getMessage()));
                callback.onComplete();
            }
        });
    }
}
