package com.prisadex.ClassClockRoom.bean;

/**
 * The version check's reply. update: 0 up to date, 1 the new version must be installed, 2 it may
 * be.
 */
public class VersionBean {
    private int update;
    private Data data;

    public int getUpdate() {
        return update;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String desc;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
