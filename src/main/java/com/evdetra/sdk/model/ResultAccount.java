/*
 * Adds the list of accounts to BaseModel's code and message; the list is null until filled.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Account query (queryAccount) reply
 */
public class ResultAccount extends BaseModel {
    private List<AccountInfo> accounts;

    public List<AccountInfo> getAccounts() {
        return accounts;
    }
}
