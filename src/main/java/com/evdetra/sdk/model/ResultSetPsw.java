package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply to sending the SMS code before setting the pay password; uuid is used for the check
 */
public class ResultSetPsw extends BaseModel {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
