/*
 * Models a contact-list reply: a code, a message, and a list of Data entries, each with a
 * contact's id, name, mobile and a check flag. Every member is a plain getter or setter with no
 * validation, so any field may be null.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's contacts.
 */
public class ContactBean {

    public static class Data implements Serializable {

        private String id;
        private String name;
        private String mobile;
        /**
         * check starts false and changes only through setCheck; nothing else in this class reads
         * or sets it.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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
     * data is typed as ArrayList rather than List, so setData accepts only that concrete class.
     */
    private ArrayList<Data> data;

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

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

}
