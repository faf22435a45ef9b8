/*
 * Serializable, so a date entry can be put into an Intent or Bundle as is. All four fields are
 * kept as strings with plain getters and setters.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A date taken off or added to a booking line.
 */
public class AdjustmentData implements Serializable {

    private String date;
    private String start_time;
    private String end_time;
    /**
     * The room count is a string, so it has to be parsed before any arithmetic, and that parse
     * fails on null or non-numeric text.
     */
    private String room_count;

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

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

}
