/*
 * Request object for sending a card-binding message, holding eight String fields: brand id, card
 * number, certificate name and number, mobile, and bank, category and tool codes. Callers build it
 * with the empty constructor and setters. It can also be passed across components as a Parcel,
 * where writeToParcel and the protected constructor handle the eight strings in the same fixed
 * order.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送绑卡信息实体类
 *
 */
public class ParamsSendBindCode implements Parcelable {

    private String brandId;
    private String cardNum;
    private String certName;
    private String certNumber;
    private String mobile;
    private String bankCode;
    private String categoryCode;
    private String toolCode;

    /**
     * Used to build a request field by field through the setters; every field stays null until it
     * is set.
     */
    public ParamsSendBindCode() {
    }


    /**
     * The eight readString calls follow writeToParcel exactly; swapping two lines would silently
     * swap, say, cardNum and certName.
     */
    protected ParamsSendBindCode(Parcel in) {
        brandId = in.readString();
        cardNum = in.readString();
        certName = in.readString();
        certNumber = in.readString();
        mobile = in.readString();
        bankCode = in.readString();
        categoryCode = in.readString();
        toolCode = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild objects and arrays of this type.
     */
    public static final Creator<ParamsSendBindCode> CREATOR = new Creator<ParamsSendBindCode>() {
        @Override
        public ParamsSendBindCode createFromParcel(Parcel in) {
            return new ParamsSendBindCode(in);
        }

        @Override
        public ParamsSendBindCode[] newArray(int size) {
            return new ParamsSendBindCode[size];
        }
    };

    /**
     * No file descriptors are held, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Null strings are written as null and read back as null, so unset fields survive the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(cardNum);
        dest.writeString(certName);
        dest.writeString(certNumber);
        dest.writeString(mobile);
        dest.writeString(bankCode);
        dest.writeString(categoryCode);
        dest.writeString(toolCode);
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }
}
