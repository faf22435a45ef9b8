/*
 * Wraps a reply whose data is a list of DataEntity entries, each with an id, sid and index. The
 * outer fields and the entries' id and sid have setters, while index has only a getter.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Cart lines that can no longer be booked, with their places in the cart list.
 */
public class CartSeven {

    public static class DataEntity {

        private String id;
        private String sid;
        /**
         * index is a boxed Integer, so it is null when absent and has to be checked before it is
         * used as a list position.
         */
        private Integer index;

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

        public Integer getIndex() {
            return index;
        }

    }

    private Integer code;
    private String msg;
    /**
     * data stays null until set, so it needs a null check before iterating.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

}
