/*
 * Page of trade records: a list of Trade entries plus a page count, with plain getters and setters
 * and no Parcel support. Each Trade holds an id, a trace number, a long time value and an int
 * status.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * 交易记录
 *
 */
public class ResultTrade extends BaseModel{

    private List<Trade> trades;
    /**
     * Number of pages as given with the response, kept apart from the size of trades.
     */
    private int pageCount;

    public List<Trade> getTrades() {
        return trades;
    }

    public void setTrades(List<Trade> trades) {
        this.trades = trades;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 单笔交易
     *
     */
    public class Trade {
        /**
         * Trade is a non-static inner class, so code outside ResultTrade can create one only
         * through an existing ResultTrade instance, as in outer.new Trade().
         */
        private String id;
        private String traceNO;
        /**
         * Kept as a long, so values past the int range are held in full.
         */
        private long time;
        private int status;

        public void setId(String id) {
            this.id = id;
        }

        public void setTraceNO(String traceNO) {
            this.traceNO = traceNO;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getTraceNO() {
            return traceNO;
        }

        public long getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
