package com.evdetra.sdk.model;

/**
 * 收银台列表的一行: type 为 pay_balance_param (data 为余额 BigDecimal)、pay_card_param
 * (data 为 Card) 或 pay_tool_param (data 为 Tool)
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
