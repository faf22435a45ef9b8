package com.evdetra.sdk.model;

/**
 * A row of the cashier's list: type is pay_balance_param (data: the balance, a BigDecimal),
 * pay_card_param (data: a Card) or pay_tool_param (data: a Tool)
 */
public class BasePayToolBean {
    private String type;
    private Object data;
    private boolean enable;

    public BasePayToolBean(String type, Object data, boolean enable) {
        this.type = type;
        this.data = data;
        this.enable = enable;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
