/*
 * Carries a code, a message and an OrderDesc holding the unpaid count, the first expiry and the
 * server's now; code is an Integer and may be null.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * Reply telling whether unpaid orders wait: their count and when the first expires.
 */
public class OrderStatus {

    public static class OrderDesc {

        private String count;
        private String expire_time;
        /**
         * A long, while expire_time is a string, so expire_time must be parsed before the two are
         * subtracted, e.g. 1000 minus 940 gives 60 left in whatever unit both share.
         */
        private long nowtime;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public long getNowtime() {
            return nowtime;
        }

    }

    private Integer code;
    private String msg;
    private OrderDesc data;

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

    public OrderDesc getData() {
        return data;
    }

    public void setData(OrderDesc data) {
        this.data = data;
    }

}
