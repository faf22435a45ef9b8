/*
 * Holds a card BIN lookup reply, with the responseCode and responseMsg inherited from BaseModel
 * plus its own card type and bank name, and makes all four travel in a Parcel.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

/**
 * Card BIN query (searchKabin) reply: cardType is debit or credit
 */
public class KabinResult extends BaseModel implements Parcelable {
    private String cardType;
    private String bankName;

    public KabinResult() {
    }

    protected KabinResult(Parcel in) {
        // The inherited fields are parcelled here as well, since BaseModel is not Parcelable; the
        // four strings are read in the same order writeToParcel writes them.
        responseCode = in.readString();
        responseMsg = in.readString();
        cardType = in.readString();
        bankName = in.readString();
    }

    public static final Creator<KabinResult> CREATOR = new Creator<KabinResult>() {
        @Override
        public KabinResult createFromParcel(Parcel in) {
            return new KabinResult(in);
        }

        @Override
        public KabinResult[] newArray(int size) {
            return new KabinResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeString(cardType);
        dest.writeString(bankName);
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }
}
