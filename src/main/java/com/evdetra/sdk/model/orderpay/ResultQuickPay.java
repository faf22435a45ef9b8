/*
 * Quick-pay order response holding a phone number and an interaction id, sent between Android
 * components as a Parcelable. The getter hands out a masked form of the number, while the parcel
 * carries the stored value.
 */
package com.evdetra.sdk.model.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷支付(授权支付)
 */
public class ResultQuickPay extends ResultPayOrder implements Parcelable {
    /**
     * 短信将发向银行预留手机号,用户隐私脱敏  *替换7位
     */
    private String mobile;
    /**
     * 交互流水号
     */
    private int interactId;

    public String getMobile() {
        // Null and strings of four characters or fewer come back unchanged. Longer strings go
        // through the replacement, which rewrites only a space directly followed by seven digits,
        // so a number with no space also comes back as stored.
        if (mobile != null && mobile.length() > 4){
            return mobile.replaceAll("( \\d{0})(\\d{7})", "$1 *******");
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getInteractId() {
        return interactId;
    }

    public void setInteractId(int interactId) {
        this.interactId = interactId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field rather than the masked getter value, and only this class's two
        // fields; the Parcel constructor must read them back in the same order.
        dest.writeString(this.mobile);
        dest.writeInt(this.interactId);
    }

    public ResultQuickPay() {
    }

    protected ResultQuickPay(Parcel in) {
        this.mobile = in.readString();
        this.interactId = in.readInt();
    }

    public static final Parcelable.Creator<ResultQuickPay> CREATOR = new Parcelable.Creator<ResultQuickPay>() {
        @Override
        public ResultQuickPay createFromParcel(Parcel source) {
            return new ResultQuickPay(source);
        }

        @Override
        public ResultQuickPay[] newArray(int size) {
            return new ResultQuickPay[size];
        }
    };
}
