/*
 * Integer result codes for pay, recharge, withdraw, password change and key check. Codes ending in
 * 000 mean success, 001 failure, 003 cancel.
 */
package com.evdetra.sdk.service;

public enum EvdeTraResultCode {
    PAY_SUCCESS_CODE(1000),
    PAY_FAIL_CODE(1001),
    PAY_CANCEL_C0DE(1003),
    RECHARGE_SUCCESS_CODE(2000),
    RECHARGE_FAIL_CODE(2001),
    RECHARGE_CANCEL_CODE(2003),
    WITHDRAW_SUCCESS_CODE(3000),
    WITHDRAW_FAIL_CODE(3001),
    ChangePassWord_SUCCESS_CODE(4000),
    ChangePassWord_FAIL_CODE(4001),
    KEY_VERIFY_FAIL(5000);

    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Changing the code on a constant affects every reader in the process, since enum constants
     * are single shared instances.
     */
    public void setCode(int code) {
        this.code = code;
    }

    EvdeTraResultCode(int code) {
        this.code = code;
    }
}
