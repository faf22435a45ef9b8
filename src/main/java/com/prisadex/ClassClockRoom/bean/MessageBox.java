package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The messages of one big type: 1 system, 2 course, 3 activity.
 */
public class MessageBox extends BaseEntity implements Serializable {
    private String big_type;
    /** How many of the user's messages are unread. */
    private String noread_count;
    private List<MessageData> data;

    public String getBig_type() {
        return big_type;
    }

    public String getNoread_count() {
        return noread_count;
    }

    public List<MessageData> getData() {
        return data;
    }

    public static class MessageData implements Serializable {
        /** "1" to "17": what a tap on the message opens. */
        private String type;
        private String big_type;
        private String content;
        /** Unix seconds. */
        private String create_time;

        public String getType() {
            return type;
        }

        public String getBig_type() {
            return big_type;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
