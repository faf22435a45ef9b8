/*
 * Carries a bound bank card's details and lets it pass between Android components as a Parcelable;
 * the Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the
 * two must change together.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * A bound bank card
 */
public class Card implements Parcelable {
    /**
     * Defaults to -1 when nothing fills it in.
     */
    private int id = -1;
    private String bankCode;
    private String bankName;
    private String cardNum;
    private String categoryCode;
    private String toolCode;
    /** Limit per payment (in units of 10,000 yuan) */
    private BigDecimal onceLimit;
    private boolean enable;
    private boolean supportWithdraw;
    private List<Brand> brands;

    public Card() {
    }

    protected Card(Parcel in) {
        id = in.readInt();
        bankCode = in.readString();
        bankName = in.readString();
        cardNum = in.readString();
        categoryCode = in.readString();
        toolCode = in.readString();
        // BigDecimal has no Parcel method of its own, so it goes through Java serialization; a
        // null limit is written and read back as null.
        onceLimit = (BigDecimal) in.readSerializable();
        // Booleans travel as one byte each: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        enable = in.readByte() != 0;
        supportWithdraw = in.readByte() != 0;
        // The brand list is rebuilt with Brand.CREATOR, so Brand must be Parcelable; a null list
        // written by writeTypedList comes back as null.
        brands = in.createTypedArrayList(Brand.CREATOR);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bankCode);
        dest.writeString(bankName);
        dest.writeString(cardNum);
        dest.writeString(categoryCode);
        dest.writeString(toolCode);
        dest.writeSerializable(onceLimit);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (supportWithdraw ? 1 : 0));
        dest.writeTypedList(brands);
    }

    public int getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getToolCode() {
        return toolCode;
    }

    public BigDecimal getOnceLimit() {
        return onceLimit;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSupportWithdraw() {
        return supportWithdraw;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
