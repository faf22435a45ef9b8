/*
 * Adds to BaseModel's code and message one flag telling whether the member is certified.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Real-name certification (idCertification) reply
 */
public class ResultIdCertification extends BaseModel {
    private boolean isIdCertification;

    public boolean isIdCertification() {
        return isIdCertification;
    }
}
