/*
 * Describes an organization profile held in data: name, avatar, intro, tags and a list of photo
 * entries. Every level implements Serializable, so the whole tree can be passed on as one object.
 * MienEntity is the only part built in code, from a picture address.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's organization.
 */
public class MineOrganizationBean extends BaseEntity implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String uid;
        private String name;
        private String avatar;
        private String intro;
        /** Comma-separated. */
        private String tags;
        /**
         * Each entry can carry a caption in text, but the constructor sets only pic, so entries
         * built in code have text null.
         */
        private List<MienEntity> mien;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public String getTags() {
            return tags;
        }

        public List<MienEntity> getMien() {
            return mien;
        }

        public static class MienEntity implements Serializable {
            private String pic;
            private String text;

            public MienEntity(String pic) {
                this.pic = pic;
            }

            public String getPic() {
                return pic;
            }

            public String getText() {
                return text;
            }
        }
    }
}
