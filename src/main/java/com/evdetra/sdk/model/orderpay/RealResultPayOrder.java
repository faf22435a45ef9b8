package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

/**
 * Merged order query (queryMerge) reply: "000" paid, "111" in progress
 */
public class RealResultPayOrder extends BaseModel {
    private BigDecimal succAmount;

    public BigDecimal getSuccAmount() {
        return succAmount;
    }
}
