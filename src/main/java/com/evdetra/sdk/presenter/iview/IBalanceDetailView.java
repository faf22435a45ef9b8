/*
 * Callback a balance detail screen implements to receive flow entries for its list.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.model.ResultFlows.Flow;

import java.util.List;

public interface IBalanceDetailView {
    void changeListViewData(List<Flow> flows);
}
