/*
 * View side of the cashier: it shows an order, refills the pay-tool list, reports whether more
 * ways are visible, and marks the checked row.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.ResultOrder;

import java.util.List;

/**
 * Cashier
 */
public interface ISelectPayView {
    void refreshView(ResultOrder order);

    void changeListViewData(List<BasePayToolBean> data);

    boolean morewayIsVisible();

    void setCheckIndex(int position);
}
