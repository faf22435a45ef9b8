/*
 * Models one booking line: store, use, room type, student group, date and time range, fee, devices
 * split into free and non-free lists, and an optional RoomAdjust of changed dates. The four
 * booleans at the top are kept apart from the string fields; check, isHave and isOpen can be set
 * from code. Many fields have setters so a line can be edited in place, while others, such as pid,
 * use_id, type_id, the device lists and objects, have only getters.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A booking line (level 2) of an order: one store's room type over a date range; also a cart line.
 */
public class Order2 implements Serializable {

    /**
     * Read through isIsatonce because the field name already starts with is; there is no setter,
     * so code cannot change it.
     */
    private boolean isatonce;
    /**
     * Read through getCheck rather than isCheck, unlike the other booleans here.
     */
    private boolean check;
    /**
     * The getter isHave and the setter setIsHave both carry the field's is prefix, so rename them
     * together.
     */
    private boolean isHave;
    /**
     * Starts false and changes only through setIsOpen.
     */
    private boolean isOpen;

    public boolean isIsatonce() {
        return isatonce;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** Whether the line has cancelled or added dates (set while the detail is shown). */
    public boolean isHave() {
        return isHave;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Dates taken off (cancel_date) and added (add_date) by a change of the booking.
     */
    public static class RoomAdjust implements Serializable {

        /**
         * Both lists have only getters and stay null until filled, so check each one before
         * iterating.
         */
        private List<AdjustmentData> cancel_date;
        private List<AdjustmentData> add_date;

        public List<AdjustmentData> getCancel_date() {
            return cancel_date;
        }

        public List<AdjustmentData> getAdd_date() {
            return add_date;
        }

    }

    /**
     * Of the three ids, only id and sid have setters; pid is read-only.
     */
    private String id;
    private String pid;
    private String sid;
    private String sname;
    private String status;
    private String use_id;
    private String use_desc;
    private String type_id;
    private String type_desc;
    private String type_name;
    private String student_type;
    private String student_count;
    private String student_desc;
    /**
     * Money is kept as text, so sums need parsing, e.g. fee "120" must become 120 before another
     * line's fee is added to it.
     */
    private String fee;
    private String is_valid;
    private String room_count;
    /**
     * Dates and times are strings with setters and are stored as given; no format is checked here.
     */
    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private String repeat;
    private String max_member;
    private String total_hour;
    private String pic_url;
    private String orderno;
    private String device_fee;
    private String device_limit;
    private List<DeviceEntity> device_free;
    private List<DeviceEntity> device_nofree;
    /**
     * Null until filled; isHave is a separate flag, not computed from this object, so nothing here
     * keeps the two in step.
     */
    private RoomAdjust room_adjust;
    /**
     * Plain strings with no setter; the class gives its entries no meaning.
     */
    private List<String> objects;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_id() {
        return use_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getStudent_type() {
        return student_type;
    }

    public String getStudent_count() {
        return student_count;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public String getStudent_desc() {
        return student_desc;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getMax_member() {
        return max_member;
    }

    public String getTotal_hour() {
        return total_hour;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getDevice_fee() {
        return device_fee;
    }

    public String getDevice_limit() {
        return device_limit;
    }

    public List<DeviceEntity> getDevice_free() {
        return device_free;
    }

    public List<DeviceEntity> getDevice_nofree() {
        return device_nofree;
    }

    public RoomAdjust getRoom_adjust() {
        return room_adjust;
    }

    public List<String> getObjects() {
        return objects;
    }

}
