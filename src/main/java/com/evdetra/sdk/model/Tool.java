/*
 * Wraps one pay tool code and makes it Parcelable; the code is the only field, so the parcel holds
 * a single string.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay tool: balancePay, quickPay, weixinSDKPay, alipaySDKPay, weixinBarcodePay, alipayBarcodePay
 */
public class Tool implements Parcelable {
    private String code;

    public Tool() {
    }

    protected Tool(Parcel in) {
        // Must stay in step with writeToParcel: a new field has to be written and read in the same
        // order.
        code = in.readString();
    }

    public static final Creator<Tool> CREATOR = new Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel in) {
            return new Tool(in);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }

    public String getCode() {
        return code;
    }
}
