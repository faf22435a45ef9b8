package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Account flows (queryFlow) reply
 */
public class ResultFlows extends BaseModel {
    private List<Flow> flows;

    public List<Flow> getFlows() {
        return flows;
    }

    /**
     * One flow: time in milliseconds, amount positive for income and negative for expense, balance after it
     */
    public static class Flow {
        private long time;
        private BigDecimal amount;
        private String describe;
        private BigDecimal balance;

        public long getTime() {
            return time;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getDescribe() {
            return describe;
        }

        public BigDecimal getBalance() {
            return balance;
        }
    }
}
