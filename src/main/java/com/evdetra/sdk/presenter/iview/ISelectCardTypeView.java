/*
 * View side of the bank chooser, which shows its list through a supplied adapter.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;

/**
 * Choose a bank
 */
public interface ISelectCardTypeView {
    void notificationListView(SelectCardTypeAdapter adapter);
}
