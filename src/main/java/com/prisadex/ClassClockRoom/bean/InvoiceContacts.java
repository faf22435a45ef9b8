package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * An invoice title: typeid "1" a company, "2" a person; mc is the title.
 */
public class InvoiceContacts implements Serializable {

    private String id;
    private String typeid;
    private String mc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getMc() {
        return mc;
    }

}
