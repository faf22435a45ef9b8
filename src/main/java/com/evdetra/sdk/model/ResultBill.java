/*
 * Carries the bills reply: BaseModel's code and message plus a list of Bill entries, each with an
 * id, a type code, an amount, a time and a description.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Bills (queryBills) reply
 */
public class ResultBill extends BaseModel {
    private List<Bill> bills;

    public List<Bill> getBills() {
        return bills;
    }

    /**
     * One bill; type as in HttpCloseApi.Bill_Type_*
     */
    public static class Bill {
        private String id;
        private int type;
        private BigDecimal amount;
        private long time;
        private String describe;
    }
}
