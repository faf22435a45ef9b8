package com.evdetra.sdk.presenter.iview;

/**
 * Bind a withdrawal card
 */
public interface IWithDrawBindCardView {
    void setName(String name);
}
