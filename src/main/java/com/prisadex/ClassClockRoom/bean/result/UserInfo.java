package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * The reply to a sign-in: the signed-in user.
 */
public class UserInfo extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String mobile;
        private String nickname;
        private String email;
        private String avatar;
        /** "1" male, "2" female. */
        private String sex;
        /** "1" a personal user, "2" an organization, "3" an organization's teacher. */
        private String role_id;
        private String title;
        private String description;
        /** How many coupons the user holds. */
        private String coupon_count;
        /** A teacher's audit by the organization: "1" under review, "2" passed, "3" failed. */
        private String org_auth;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public String getOrg_auth() {
            return org_auth;
        }
    }
}
