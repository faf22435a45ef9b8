/*
 * Holds a list of an organization's members, each with an id, name, avatar, mobile and two status
 * flags, plus a check flag. Check is the only field with a setter, so it is the one value code can
 * change after the bean is filled.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The members of an organization.
 */
public class MemberBean extends BaseEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String real_name;
        private String avatar;
        private String mobile;
        /** "0": not shown as a teacher. */
        private String show_teacher;
        /** "2": the member is certified by the organization. */
        private String org_auth;
        /**
         * Starts false; setCheck is the only mutator in the class, so selection is the only state
         * callers change.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShow_teacher() {
            return show_teacher;
        }

        public String getOrg_auth() {
            return org_auth;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
