/*
 * Holds the cart reply: a numeric code, a message, the Order2 lines in data and an unpaid
 * CartCommit that has a getter but no setter. The nested OrderDataEntity is Serializable and
 * mostly mutable, so one booking can be written out whole and have its fields edited before it is
 * passed on. ShopCart itself is not Serializable, so only the entity, not the whole cart, can be
 * written out this way.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cart: its booking lines, and the last order still waiting to be paid (or null).
 */
public class ShopCart {

    /**
     * A booking as the booking screens pass it on to be changed.
     */
    public static class OrderDataEntity implements Serializable {

        /**
         * The booking's id as text; setId lets a screen point the entity at another booking before
         * passing it on.
         */
        private String id;
        private String sid;
        private String sname;
        private String saddress;
        private String type_id;
        private String type_desc;
        private String use_id;
        private String use_desc;
        /**
         * Dates and times are plain strings; nothing here checks their format or that the start
         * comes before the end.
         */
        private String start_date;
        private String end_date;
        private String start_time;
        private String end_time;
        /**
         * Counts are kept as text, so any arithmetic needs parsing first, and Integer.parseInt
         * throws NumberFormatException on a blank or non-numeric value.
         */
        private String room_count;
        /**
         * Text as well; nothing here reads or checks its value.
         */
        private String repeat;
        private String student_type;
        private String student_count;
        private String device_str;
        /** The paid devices of the booking, in the order the step-one reply lists them. */
        private List<DeviceEntity> device_nofree;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSaddress() {
            return saddress;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_desc() {
            return type_desc;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public String getUse_id() {
            return use_id;
        }

        public void setUse_id(String use_id) {
            this.use_id = use_id;
        }

        public String getUse_desc() {
            return use_desc;
        }

        public void setUse_desc(String use_desc) {
            this.use_desc = use_desc;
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

        public String getRoom_count() {
            return room_count;
        }

        public void setRoom_count(String room_count) {
            this.room_count = room_count;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public String getStudent_type() {
            return student_type;
        }

        public void setStudent_type(String student_type) {
            this.student_type = student_type;
        }

        public String getStudent_count() {
            return student_count;
        }

        public void setStudent_count(String student_count) {
            this.student_count = student_count;
        }

        public List<DeviceEntity> getDevice_nofree() {
            return device_nofree;
        }

        public void setDevice_str(String device_str) {
            this.device_str = device_str;
        }

    }

    /**
     * An Integer rather than an int, so a reply without a code leaves it null; comparing it with
     * == against an int unboxes it and throws NullPointerException in that case, while
     * code.equals(1) or Integer.valueOf(1).equals(code) does not.
     */
    private Integer code;
    private String msg;
    /**
     * One Order2 per line of the cart; it may be replaced as a whole through setData.
     */
    private List<Order2> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Order2> getData() {
        return data;
    }

    public void setData(List<Order2> data) {
        this.data = data;
    }

    /**
     * No setter exists, so unpaid keeps null unless the field is filled directly from the reply;
     * callers must check it for null before use.
     */
    private CartCommit unpaid;

    public CartCommit getUnpaid() {
        return unpaid;
    }

}
