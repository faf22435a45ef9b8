package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.ClassroomItem;
import java.util.ArrayList;

/**
 * Reply of a booking line's detail at level 3: its rooms, each with its dates.
 */
public class ClassroomItemResult {

    private String code;
    private String msg;
    private ArrayList<ClassroomItem> data;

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

    public ArrayList<ClassroomItem> getData() {
        return data;
    }

    public void setData(ArrayList<ClassroomItem> data) {
        this.data = data;
    }

}
