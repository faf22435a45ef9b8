/*
 * Holds an order-creation reply: code, message, and a body with its sign, all plain strings with
 * getters and setters.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * Reply of create_order: the body and sign that the pay SDK takes.
 */
public class CreateOrderResult {

    private String code;
    private String msg;
    private String body;
    /**
     * body and sign are kept as given; nothing here checks that the sign matches the body.
     */
    private String sign;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
