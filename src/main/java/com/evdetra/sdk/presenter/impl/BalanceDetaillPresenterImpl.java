/*
 * Presenter for the balance detail list. queryBills requests account entries from the last 60 days
 * through a nested HttpCloseApi subclass. The bill list comes back later through onRefresh, which
 * hands it to the view.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IBalanceDetailPresenter;
import com.evdetra.sdk.presenter.iview.IBalanceDetailView;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BalanceDetaillPresenterImpl extends BasePresenterImpl implements IBalanceDetailPresenter {

    private IBalanceDetailView balanceDetailView;
    private BalanceDetailHelper helper;

    public BalanceDetaillPresenterImpl(IBalanceDetailView balanceDetailView) {
        this.balanceDetailView = balanceDetailView;
        helper = new BalanceDetailHelper();
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        // Only type 2 events carry the bill list, and their data is cast to a raw List; other
        // types are ignored.
        if (classEvent.getType() == 2){
            List billList = (List) classEvent.getData();
            balanceDetailView.changeListViewData(billList);
        }
    }

    @Override
    public void queryBills(String accountId, String entryType, String startIndex, String pageSize) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracts 60 calendar days from the captured moment, so a query made at noon starts at
        // noon 60 days earlier. The end bound comes from the same Date, so both bounds share one
        // clock read.
        calendar.add(Calendar.DATE, -60);
        Long fromDateLong = calendar.getTime().getTime();       // 最近60天的起始时间
        helper.getAccountDetail(accountId, entryType, fromDateLong, date.getTime(), startIndex, pageSize);
    }

    /**
     * Overriding the protected method inside this nested class lets the enclosing presenter call
     * it, since a nested class's members are visible to its outer class.
     */
    @SuppressLint("Override")
    class BalanceDetailHelper extends HttpCloseApi {
        @Override
        protected void getAccountDetail(String accountId, String entryType, Long fromDate, Long endDate, String startIndex, String pageSize) {
            super.getAccountDetail(accountId, entryType, fromDate, endDate, startIndex, pageSize);
        }
    }
}
