package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Whether a pay password is set (isSetPayPassword) reply
 */
public class ResultIsSetPayPassword extends BaseModel {
    private boolean isSetPayPassword;

    public boolean isSetPayPassword() {
        return isSetPayPassword;
    }
}
