/*
 * Holds the reply to adding an invoice title. code and msg have setters; invoice_contact_id has
 * only a getter.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * Reply of adding an invoice title.
 */
public class AddInvoiceContactBean {

    private String code;
    private String msg;
    private String invoice_contact_id;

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

    public String getInvoice_contact_id() {
        return invoice_contact_id;
    }

}
