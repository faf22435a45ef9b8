package com.evdetra.sdk.model;

import java.math.BigDecimal;

/**
 * 账户: type 1 可用余额, 2 冻结余额
 */
public class AccountInfo {
    private int id;
    private int type;
    private BigDecimal balance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
