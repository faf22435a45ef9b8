/*
 * Callback a card binding screen implements to receive a name to show.
 */
package com.evdetra.sdk.presenter.iview;

public interface IBindCardView {
    void setName(String name);
}
