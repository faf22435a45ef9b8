/*
 * Holds what the top-up form loads: settable code and msg, the invoice_contacts list and two
 * strings with getters only. last_invoice_type and invoice_xmmc are text as sent, so callers
 * compare or show them as they stand.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.InvoiceContacts;
import java.util.ArrayList;

/**
 * What the top-up form needs: the invoice titles, the last invoice type and the invoice item name.
 */
public class PrepaidInvoiceResult {

    private String code;
    private String msg;
    /**
     * An ArrayList of InvoiceContacts with no setter; it may be null when the reply has none.
     */
    private ArrayList<InvoiceContacts> invoice_contacts;
    private String last_invoice_type;
    private String invoice_xmmc;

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

    public ArrayList<InvoiceContacts> getInvoice_contacts() {
        return invoice_contacts;
    }

    public String getLast_invoice_type() {
        return last_invoice_type;
    }

    public String getInvoice_xmmc() {
        return invoice_xmmc;
    }

}
