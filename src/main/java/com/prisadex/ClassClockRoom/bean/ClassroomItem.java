package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One room of a booking line with its dates (Order3 rows), as a row of the refund list.
 */
public class ClassroomItem implements Serializable {

    private List<Order3> list;
    private boolean cb_status;

    public List<Order3> getList() {
        return list;
    }

    public boolean isCb_status() {
        return cb_status;
    }

    public void setCb_status(boolean cb_status) {
        this.cb_status = cb_status;
    }

}
