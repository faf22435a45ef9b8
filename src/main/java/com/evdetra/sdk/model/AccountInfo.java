/*
 * Holds one account's id, type code and balance as a read-only value with getters only.
 */
package com.evdetra.sdk.model;

import java.math.BigDecimal;

/**
 * An account: type 1 available balance, 2 frozen balance
 */
public class AccountInfo {
    private int id;
    private int type;
    private BigDecimal balance;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
