package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单 (queryBills) 响应
 */
public class ResultBill extends BaseModel {
    private List<Bill> bills;

    public List<Bill> getBills() {
        return bills;
    }

    public void setBills(List<Bill> bills) {
        this.bills = bills;
    }

    /**
     * 一笔账单, type 见 HttpCloseApi.Bill_Type_*
     */
    public static class Bill {
        private String id;
        private int type;
        private BigDecimal amount;
        private long time;
        private String describe;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
