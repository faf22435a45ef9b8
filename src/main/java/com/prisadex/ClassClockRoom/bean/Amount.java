/*
 * A plain pair of one amount string and a selected flag; the flag is false until setSelect is
 * called.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * A preset top-up amount in the grid.
 */
public class Amount {

    private String amount;
    private boolean select;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
