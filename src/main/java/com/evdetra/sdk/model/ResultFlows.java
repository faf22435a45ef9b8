package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账户明细 (queryFlow) 响应
 */
public class ResultFlows extends BaseModel {
    private List<Flow> flows;

    public List<Flow> getFlows() {
        return flows;
    }

    public void setFlows(List<Flow> flows) {
        this.flows = flows;
    }

    /**
     * 一条明细: time 为毫秒时间, amount 收入为正、支出为负, balance 为发生后的余额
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
