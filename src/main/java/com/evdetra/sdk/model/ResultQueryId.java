package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Real-name query (queryIdCertification) reply: responseCode "000" means certified
 */
public class ResultQueryId extends BaseModel {
    private String certName;

    public String getCertName() {
        return certName;
    }
}
