package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * 账户查询 (queryAccount) 响应
 */
public class ResultAccount extends BaseModel {
    private List<AccountInfo> accounts;

    public List<AccountInfo> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountInfo> accounts) {
        this.accounts = accounts;
    }
}
