/*
 * Carries a reply code and message with a list of Data groups, each holding a name and an
 * ArrayList of Data2 items, where each item has a deposit amount and a description. Groups and
 * items are nested static classes, so they can exist without a PledgeBean instance.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Deposit rules, in groups.
 */
public class PledgeBean {

    public static class Data {

        /**
         * One deposit item of a group.
         */
        public static class Data2 {

            /**
             * deposit has no setter while desc does, so a description can be rewritten but the
             * amount cannot.
             */
            private String deposit;
            private String desc;

            public String getDeposit() {
                return deposit;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

        }

        private String name;
        /**
         * Declared as ArrayList while the outer list is a List, so setData needs an ArrayList.
         */
        private ArrayList<Data2> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Data2> getData() {
            return data;
        }

        public void setData(ArrayList<Data2> data) {
            this.data = data;
        }

    }

    private String code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

}
