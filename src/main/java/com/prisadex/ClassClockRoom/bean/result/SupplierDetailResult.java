/*
 * Extends BaseEntity with one DataEntity describing a supplier: text fields, a tag list, PicEntity
 * pictures and CourseEntity courses. type decides how the same fields are read, a teacher for "1"
 * and an organization otherwise, and is_interest is the only field with a setter.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * A supplier (a teacher or an organization) with its pictures and courses.
 */
public class SupplierDetailResult extends BaseEntity {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        /** "1" a teacher, otherwise an organization. */
        private String type;
        /** "0" not shown, "1" male, "2" female. */
        private String sex;
        private String one_desc;
        private String log;
        private String summary;
        /**
         * A list of strings, unlike the single tag string of WatchlistTeacherResult rows; it may
         * be null when the reply has none, so check before iterating.
         */
        private List<String> tag;
        /**
         * Each picture is wrapped in a PicEntity holding one pic string, so reading them means
         * calling getPic on each entry.
         */
        private List<PicEntity> pic;
        /**
         * The supplier's courses, one CourseEntity each; null when the reply lists none.
         */
        private List<CourseEntity> course;
        /** "1" when the signed-in user follows the supplier. */
        private String is_interest;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSex() {
            return sex;
        }

        public String getOne_desc() {
            return one_desc;
        }

        public String getLog() {
            return log;
        }

        public String getSummary() {
            return summary;
        }

        public List<String> getTag() {
            return tag;
        }

        public List<PicEntity> getPic() {
            return pic;
        }

        public List<CourseEntity> getCourse() {
            return course;
        }

        public String getIs_interest() {
            return is_interest;
        }

        /**
         * Writes the flag in place so a caller can change it without reloading the reply; by the
         * field's rule, "1" then reads as followed and any other value as not.
         */
        public void setIs_interest(String is_interest) {
            this.is_interest = is_interest;
        }

        public static class PicEntity {
            private String pic;

            public String getPic() {
                return pic;
            }
        }

        /**
         * One course of the supplier; every field, course_id included, is text, so compare ids
         * with equals.
         */
        public static class CourseEntity {
            private String course_id;
            private String course_name;
            /** "1" a one-class course. */
            private String ctype;
            /**
             * Shown as it stands; nothing here parses it.
             */
            private String course_str;
            private String pic;

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCtype() {
                return ctype;
            }

            public String getCourse_str() {
                return course_str;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
