/*
 * Order list reply with code, msg, time and data, all settable and not derived from BaseEntity.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.MineOrderData;
import java.util.ArrayList;

/**
 * Reply of the order requests: code "1" is success; time is the server's now in seconds.
 */
public class MineOrder {

    private String code;
    private String msg;
    /**
     * An int of seconds; convert as long, time * 1000L, before making a Date, since time * 1000
     * overflows int for any value past 2147483.
     */
    private int time;
    private ArrayList<MineOrderData> data;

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

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public ArrayList<MineOrderData> getData() {
        return data;
    }

    public void setData(ArrayList<MineOrderData> data) {
        this.data = data;
    }

}
