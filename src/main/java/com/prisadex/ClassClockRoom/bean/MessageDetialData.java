/*
 * Wraps a list of MessageInfo entries, each holding a text and a creation time kept as a string;
 * the class has getters only and no setters.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Messages with their time and text.
 */
public class MessageDetialData {
    private List<MessageInfo> data;

    public List<MessageInfo> getData() {
        return data;
    }

    public static class MessageInfo {
        private String content;
        /** Unix seconds. */
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
