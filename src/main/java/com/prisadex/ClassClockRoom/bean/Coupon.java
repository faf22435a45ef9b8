/*
 * Models a coupon-list reply: a status code, a message and a list of CouponDataEntity items. Each
 * item carries the coupon's id, batch name, type, discount, threshold, description, validity dates
 * and a check flag. Amounts and dates are all kept as strings, so callers must parse them before
 * any arithmetic or comparison.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The coupons the user can use for an order.
 */
public class Coupon {

    /**
     * One coupon: type "1" takes discount off a price of at least full; "2" is another kind.
     */
    public static class CouponDataEntity {

        private String id;
        private String batch_name;
        private String type;
        /**
         * discount and full have getters only, so their values cannot be changed on an entity
         * after it is filled.
         */
        private String discount;
        private String full;
        private String desc;
        private String start_date;
        private String end_date;
        /**
         * abs_date has a getter but no setter, unlike start_date and end_date.
         */
        private String abs_date;
        /**
         * check starts false and changes only through setCheck; no other member here reads it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBatch_name() {
            return batch_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFull() {
            return full;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public String getAbs_date() {
            return abs_date;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

    }

    private String code;
    private String msg;
    /**
     * getData returns this field itself, so it is null when no list was set.
     */
    private List<CouponDataEntity> data;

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

    public List<CouponDataEntity> getData() {
        return data;
    }

    public void setData(List<CouponDataEntity> data) {
        this.data = data;
    }

}
