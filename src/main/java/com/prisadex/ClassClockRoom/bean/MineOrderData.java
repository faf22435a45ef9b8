/*
 * Represents one order with its status, payment fields, expiry and a list of Order2 booking lines,
 * plus three client-side values: a countdown int and two selection flags. Most scalar fields have
 * setters, while real_fee and order2 have only getters.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order (level 1, one payment) with its booking lines; time is the seconds left to pay.
 */
public class MineOrderData implements Serializable {

    private String id;
    private String status;
    private String expire_time;
    private String real_fee;
    private String trade_id;
    private String pay_method;
    /**
     * Declared as ArrayList, so callers get the concrete type; it stays null until filled and has
     * no setter, so code cannot replace it.
     */
    private ArrayList<Order2> order2;
    /**
     * A plain int, not a string like expire_time, so a countdown can lower it through setTime; it
     * defaults to 0.
     */
    private int time;
    /**
     * cbChoose and choose are separate booleans, both false by default, and neither is derived
     * from the other.
     */
    private boolean cbChoose;
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getReal_fee() {
        return real_fee;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public ArrayList<Order2> getOrder2() {
        return order2;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isCbChoose() {
        return cbChoose;
    }

    public void setCbChoose(boolean cbChoose) {
        this.cbChoose = cbChoose;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

}
