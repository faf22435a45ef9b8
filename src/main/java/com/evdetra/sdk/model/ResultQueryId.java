package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 实名查询 (queryIdCertification) 响应: responseCode "000" 表示已实名
 */
public class ResultQueryId extends BaseModel {
    private String certName;

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }
}
