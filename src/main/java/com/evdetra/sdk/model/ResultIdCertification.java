package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 实名认证 (idCertification) 响应
 */
public class ResultIdCertification extends BaseModel {
    private boolean isIdCertification;

    public boolean isIdCertification() {
        return isIdCertification;
    }

    public void setIdCertification(boolean idCertification) {
        isIdCertification = idCertification;
    }
}
