/*
 * Holds one dated room entry of a booking line: its date, start and end time, room number, fee, a
 * device refund amount and a video value, all as strings. The id, date, times and fee can be
 * rewritten through setters, while room_no, device_refund and video_pas are read-only.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * One room on one date of a booking line (level 3).
 */
public class Order3 implements Serializable {

    private String id;
    private String date;
    private String start_time;
    private String end_time;
    private String room_no;
    /**
     * Text with a setter, so a changed fee is stored exactly as given, e.g. "80" stays "80" with
     * no rounding.
     */
    private String fee;
    private String device_refund;
    private String video_pas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDevice_refund() {
        return device_refund;
    }

    public String getVideo_pas() {
        return video_pas;
    }

}
