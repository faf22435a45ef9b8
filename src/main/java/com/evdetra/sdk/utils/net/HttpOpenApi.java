/*
 * Public entry point for wallet calls. getAccountInfo queries the server only when DataManager
 * reports SdkState.StartSuccess; otherwise it answers at once without a network call. Its wrapper
 * callback forwards each event to the caller's ResultCallImpl, which may be null.
 */
package com.evdetra.sdk.utils.net;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SdkState;
import com.evdetra.sdk.model.ResultAccount;

import java.util.Map;

public final class HttpOpenApi {
    private static HttpOpenApi instance;

    public static HttpOpenApi getInstance() {
        // Locks on HttpManage.class, so it shares the same monitor as HttpManage.getInstance.
        synchronized (HttpManage.class) {
            if (instance == null) {
                instance = new HttpOpenApi();
            }
            return instance;
        }
    }

    public void getAccountInfo(final ResultCallImpl<ResultAccount> resultCall) {
        if (DataManager.getInstance().getSdkState() == SdkState.StartSuccess) {
            Map<String, String> maps = HttpApiParam.getAccountInfo();
            // The same maps object is signed inside getApiService and also passed as the call's
            // parameters. The dialog is off and toasts are on.
            HttpManage.getInstance().
                    getObject(HttpManage.getInstance().getApiService(maps).getAccountInfo(maps), false
                            , true, new ResultCallImpl<ResultAccount>() {
                        @Override
                        public void onNext(ResultAccount object) {
                            if (resultCall != null) {
                                resultCall.onNext(object);
                            }
                        }

                        @Override
                        public void onError(BaseModel t) {
                            // Each override runs the super method first and then forwards the
                            // event to the caller.
                            super.onError(t);
                            if (resultCall != null) {
                                resultCall.onError(t);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (resultCall != null) {
                                resultCall.onCompleted();
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            if (resultCall != null) {
                                resultCall.onStart();
                            }
                        }
                    });
        } else {
            if (resultCall != null) {
                // When the SDK has not started, the caller gets only onNext, with a ResultAccount
                // whose response code is the text of SdkState.NotStart.
                ResultAccount resultAccount = new ResultAccount();
                resultAccount.setResponseCode(SdkState.NotStart + "");
                resultCall.onNext(resultAccount);
            }
        }
    }
}
