package com.prisadex.ClassClockRoom.bean;

/**
 * One lead time of the reminder: its name, its value in minutes and whether it is chosen.
 */
public class RemindAccompanyBean {
    private String name;
    private String time;
    private boolean ischeck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
