/*
 * Carries one member's profile, with an avatar at the top level and the rest inside data; photos
 * are a list of MienEntity, each wrapping one picture address. Only MienEntity can be built in
 * code, through its constructors; every other field has only a getter.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * One member's profile: avatar, and in data the name, sex, introduction, tags and photos.
 */
public class MemberDetailBean extends BaseEntity {
    /**
     * Kept beside data rather than inside it, so callers read the avatar from the outer bean.
     */
    private String avatar;
    private DataEntity data;

    public String getAvatar() {
        return avatar;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String real_name;
        private String mobile;
        /** "1" male, "2" female. */
        private String sex;
        private String info;
        /** Comma-separated. */
        private String tags;
        /**
         * Null unless filled; the class never creates an empty list, so check before iterating.
         */
        private List<MienEntity> mien;
        /** "0": not shown as a teacher of the organization. */
        private String show_teacher;
        /** "2": certified by the organization. */
        private String org_auth;

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getInfo() {
            return info;
        }

        public String getTags() {
            return tags;
        }

        public List<MienEntity> getMien() {
            return mien;
        }

        public String getShow_teacher() {
            return show_teacher;
        }

        public String getOrg_auth() {
            return org_auth;
        }

        public static class MienEntity {
            private String pic;

            /**
             * The no-argument constructor leaves pic null; the other sets it directly, e.g. new
             * MienEntity(url) for a photo added in code.
             */
            public MienEntity() {
            }

            public MienEntity(String pic) {
                this.pic = pic;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
