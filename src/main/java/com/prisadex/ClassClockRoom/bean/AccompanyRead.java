/*
 * Parcelable value of one session. The parcel holds nine strings and then the reminder int,
 * written and read in one fixed order. hasRemember is the only field with a setter. An instance
 * from the public constructor has null strings and hasRemember 0.
 */
package com.prisadex.ClassClockRoom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One accompany reading session (a class video): the class, its times, the camera and the host
 * it streams from, its password and whether the user asked to be reminded (1) or not (0).
 */
public class AccompanyRead implements Parcelable {
    private String name;
    private String address;
    private String video_id;
    private String video_ip;
    private String video_password;
    private String startTimeStr;
    private String endTimeStr;
    private String start_DateTime_change;
    private String end_DateTime_change;
    private int hasRemember;

    public AccompanyRead() {
    }

    /**
     * Reads must follow writeToParcel's order field by field; a field added to one side but not at
     * the same spot in the other makes every later field read shifted.
     */
    protected AccompanyRead(Parcel in) {
        name = in.readString();
        address = in.readString();
        video_id = in.readString();
        video_ip = in.readString();
        video_password = in.readString();
        startTimeStr = in.readString();
        endTimeStr = in.readString();
        start_DateTime_change = in.readString();
        end_DateTime_change = in.readString();
        hasRemember = in.readInt();
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances and
     * arrays from a parcel.
     */
    public static final Creator<AccompanyRead> CREATOR = new Creator<AccompanyRead>() {
        @Override
        public AccompanyRead createFromParcel(Parcel in) {
            return new AccompanyRead(in);
        }

        @Override
        public AccompanyRead[] newArray(int size) {
            return new AccompanyRead[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, since only strings and an int are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(video_id);
        dest.writeString(video_ip);
        dest.writeString(video_password);
        dest.writeString(startTimeStr);
        dest.writeString(endTimeStr);
        dest.writeString(start_DateTime_change);
        dest.writeString(end_DateTime_change);
        dest.writeInt(hasRemember);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_ip() {
        return video_ip;
    }

    public String getVideo_password() {
        return video_password;
    }

    /** The start and end as "yyyy-MM-dd HH:mm". */
    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    /** The start and end as the notices show them, e.g. "5月1日 19:00". */
    public String getStart_DateTime_change() {
        return start_DateTime_change;
    }

    public String getEnd_DateTime_change() {
        return end_DateTime_change;
    }

    public int getHasRemember() {
        return hasRemember;
    }

    /**
     * The only mutable field, so the reminder choice can be changed after the session is built or
     * unparcelled.
     */
    public void setHasRemember(int hasRemember) {
        this.hasRemember = hasRemember;
    }
}
