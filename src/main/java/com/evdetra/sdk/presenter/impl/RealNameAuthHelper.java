/*
 * Network helper for real-name certification that forwards idCertification to HttpCloseApi, giving
 * RealNameAuthPresenterImpl an object to send the request through.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * @Description: 实名认证
 **/

class RealNameAuthHelper extends HttpCloseApi {
    final RealNameAuthPresenterImpl presenter;

    RealNameAuthHelper(RealNameAuthPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void idCertification(String certName, String certNumber) {
        super.idCertification(certName, certNumber);
    }
}
