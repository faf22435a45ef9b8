/*
 * Carries a teacher's detail page as read-only text fields plus a list of pics. sex and tags need
 * reading by the caller: sex by its text code, tags by splitting on commas, so "math,piano" yields
 * two tags.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A teacher's public page: name, sex, organization, tags, introduction and pictures.
 */
public class TeacherDetailData {
    private String id;
    private String real_name;
    private String avatar;
    /** "0" not shown, "1" male, "2" female. */
    private String sex;
    private String org_name;
    /** Comma-separated. */
    private String tags;
    private String info;
    /**
     * May be null when the reply has none, so check it before iterating.
     */
    private List<String> pics;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getTags() {
        return tags;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getPics() {
        return pics;
    }
}
