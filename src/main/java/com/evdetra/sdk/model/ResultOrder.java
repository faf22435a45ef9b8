/*
 * Order data returned for the checkout screen: id, status value and name, amount, description,
 * protocol title and link, payer balance, and lists of cards and tools. It extends BaseModel and
 * is also Parcelable. writeToParcel writes its own ten fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order. The card and tool lists go through
 * typed-list calls, so Card and Tool must each expose a CREATOR.
 */
package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收银台返回
 *
 */
public class ResultOrder extends BaseModel implements Parcelable {
    private int orderId;
    private String orderStatusValue;
    private String orderStatusName;
    private BigDecimal orderAmount;
    private String orderDescribe;
    private String protocolTitle;
    private String protocolUrl;
    /**
     * Kept as BigDecimal, like orderAmount, so the exact decimal value is carried through the
     * Parcel as a Serializable.
     */
    private BigDecimal payerBalance; // 账户余额
    private List<Card> cards; // 所有卡
    /**
     * Written and read last in the Parcel, after cards, so new fields must not be placed between
     * the two list calls on only one side.
     */
    private List<Tool> tools;

    public List<Tool> getTools() {
        return tools;
    }

    public void setTools(List<Tool> tools) {
        this.tools = tools;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public BigDecimal getPayerBalance() {
        return payerBalance;
    }

    public void setPayerBalance(BigDecimal payerBalance) {
        this.payerBalance = payerBalance;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /**
     * No file descriptors are held, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, two status strings, amount, three strings, balance, cards, tools; only
        // these ten fields are written, none set through BaseModel.
        dest.writeInt(this.orderId);
        dest.writeString(this.orderStatusValue);
        dest.writeString(this.orderStatusName);
        dest.writeSerializable(this.orderAmount);
        dest.writeString(this.orderDescribe);
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolUrl);
        dest.writeSerializable(this.payerBalance);
        // writeTypedList marks a null list as null, so createTypedArrayList on read gives null
        // back rather than an empty list.
        dest.writeTypedList(this.cards);
        dest.writeTypedList(this.tools);
    }

    /**
     * Empty constructor so the object can be created and then filled through the setters.
     */
    public ResultOrder() {
    }

    /**
     * Each read mirrors writeToParcel one for one; a mismatch makes later reads take the wrong
     * bytes.
     */
    protected ResultOrder(Parcel in) {
        this.orderId = in.readInt();
        this.orderStatusValue = in.readString();
        this.orderStatusName = in.readString();
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.orderDescribe = in.readString();
        this.protocolTitle = in.readString();
        this.protocolUrl = in.readString();
        this.payerBalance = (BigDecimal) in.readSerializable();
        // Each list item is rebuilt through Card.CREATOR or Tool.CREATOR, so those types decide
        // how one element is read.
        cards = in.createTypedArrayList(Card.CREATOR);
        tools = in.createTypedArrayList(Tool.CREATOR);
    }

    /**
     * The framework finds this static CREATOR to rebuild ResultOrder objects and arrays from a
     * Parcel.
     */
    public static final Creator<ResultOrder> CREATOR = new Creator<ResultOrder>() {
        @Override
        public ResultOrder createFromParcel(Parcel source) {
            return new ResultOrder(source);
        }

        @Override
        public ResultOrder[] newArray(int size) {
            return new ResultOrder[size];
        }
    };
}
