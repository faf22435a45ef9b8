/*
 * Bank-card entry that carries an id, names, bank and category codes, single and daily BigDecimal
 * limits and two status flags. It can travel between Android components as a Parcel: writeToParcel
 * writes the fields in one fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR lets the framework call that constructor. Apart from the parcel path,
 * values are read and changed only through the plain getters and setters.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 银行卡实体类
 *
 */
public class Brand implements Parcelable {
    /**
     * The -1 initializer is overwritten at once, because the Parcel constructor, the only
     * constructor here, always assigns id.
     */
    private int id = -1;
    private String name;
    private String bankCode;
    private String bankName;
    private BigDecimal onceLimit;
    private BigDecimal dayLimit;
    private boolean enable;//true 可用 false 不可用
    private boolean nonWorkingTime;//true 不在工作时间 false 工作时间内
    private String toolCode;
    private String mobile;
    private String categoryCode;

    /**
     * Reads must follow writeToParcel field for field; moving or adding one field on only one side
     * shifts every later value into the wrong field.
     */
    protected Brand(Parcel in) {
        id = in.readInt();
        name = in.readString();
        bankCode = in.readString();
        bankName = in.readString();
        // Limits travel as Serializable objects, so a null limit is written as null and comes back
        // as null rather than zero.
        onceLimit = (BigDecimal) in.readSerializable();
        dayLimit = (BigDecimal) in.readSerializable();
        // A Parcel has no boolean read here, so each flag is one byte and any nonzero byte counts
        // as true.
        enable = in.readByte() != 0;
        nonWorkingTime = in.readByte() != 0;
        toolCode = in.readString();
        mobile = in.readString();
        categoryCode = in.readString();
    }

    /**
     * The framework looks up this static CREATOR by name to rebuild Brand objects and arrays from
     * a Parcel.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, three strings, the two limits, the two flag bytes, then three strings,
     * and it must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeSerializable(onceLimit);
        dest.writeSerializable(dayLimit);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (nonWorkingTime ? 1 : 0));
        dest.writeString(toolCode);
        dest.writeString(mobile);
        dest.writeString(categoryCode);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public void setOnceLimit(BigDecimal onceLimit) {
        this.onceLimit = onceLimit;
    }

    public BigDecimal getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(BigDecimal dayLimit) {
        this.dayLimit = dayLimit;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isNonWorkingTime() {
        return nonWorkingTime;
    }

    public void setNonWorkingTime(boolean nonWorkingTime) {
        this.nonWorkingTime = nonWorkingTime;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
