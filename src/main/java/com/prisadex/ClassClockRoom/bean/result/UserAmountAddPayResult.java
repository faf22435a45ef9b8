/*
 * Holds a top-up order reply as three strings, each with a getter and setter. Nothing here checks
 * or converts them, so a caller compares code and trade_id as text.
 */
package com.prisadex.ClassClockRoom.bean.result;

/**
 * Reply of a top-up order: the trade to pay.
 */
public class UserAmountAddPayResult {

    /**
     * Unlike the int code of ThemeAttentionResult, this code is a String.
     */
    private String code;
    private String msg;
    private String trade_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

}
