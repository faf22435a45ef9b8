package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply to the SMS code check before setting the pay password
 */
public class ResultPayPwd4SMS extends BaseModel {
    private boolean passVerify;

    public boolean isPassVerify() {
        return passVerify;
    }
}
