/*
 * Presenter contract for the payment selection screen: paying orders, recharging, creating pay
 * orders, selecting items, opening the agreement and receiving network results through onRefresh.
 */
package com.evdetra.sdk.presenter;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.utils.event.ClassEvent;

public interface ISelectPayPresenter extends IBasePresenter {
    /**支付*/
    void payOrder();
    /**跳转协议*/
    void skipAgreement();
    /** 充值*/
    void createRechargeOrder(String orderAmount);
    /** 定位Item*/
    void itemClick(int position);
    void setIsrecharge(boolean isrecharge);
    /** 创建支付单*/
    void createPayOrder(String orderId, String orderAmount);
    void onRefresh(ClassEvent<BaseModel> classEvent);
}
