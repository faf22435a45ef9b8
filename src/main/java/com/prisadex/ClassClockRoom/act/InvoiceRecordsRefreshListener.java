/*
 * Each pull changes firstPage and offset on the activity, then calls requestRecords. Pull-down
 * starts again at offset 0 and turns both pull directions back on. The request callback reads
 * firstPage to undo a failed advance.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the first page of invoices; pull up asks for the next page.
 */
class InvoiceRecordsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final InvoiceRecordsActivity activity;

    InvoiceRecordsRefreshListener(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstPage = true;
        activity.offset = 0;
        activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.requestRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.firstPage = false;
        // The offset moves one page forward, e.g. from 0 to 10 with a pageSize of 10.
        activity.offset += activity.pageSize;
        activity.requestRecords();
    }
}
