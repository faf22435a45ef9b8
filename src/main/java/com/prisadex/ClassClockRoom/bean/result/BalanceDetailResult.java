/*
 * Mirrors the balance history reply: text code and msg, and one DataEntity per entry. It does not
 * extend BaseEntity and every field has a setter, so a caller can also build or change a list
 * itself.
 */
package com.prisadex.ClassClockRoom.bean.result;

import java.util.List;

/**
 * The wallet's balance history.
 */
public class BalanceDetailResult {

    /**
     * One entry: type "1" income, "2" expense.
     */
    public static class DataEntity {

        private String title;
        /**
         * Text as sent; parse before any sum, since adding "20.00" and "5.50" as strings gives
         * "20.005.50".
         */
        private String amount;
        /**
         * Compared as text, "1" or "2"; any other value fits neither case.
         */
        private String type;
        /**
         * Kept as text; nothing here parses or orders it, so the list keeps whatever order it was
         * filled in.
         */
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    private String code;
    private String msg;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

}
