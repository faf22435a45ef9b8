package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

/**
 * 合并支付单查询 (queryMerge) 响应: "000" 已支付, "111" 处理中
 */
public class RealResultPayOrder extends BaseModel {
    private BigDecimal succAmount;

    public BigDecimal getSuccAmount() {
        return succAmount;
    }

    public void setSuccAmount(BigDecimal succAmount) {
        this.succAmount = succAmount;
    }
}
