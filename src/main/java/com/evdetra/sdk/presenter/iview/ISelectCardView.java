/*
 * View side of the withdrawal-card chooser; it is handed a ready SelectCardAdapter to show.
 */
package com.evdetra.sdk.presenter.iview;

import com.evdetra.sdk.act.adapter.SelectCardAdapter;

/**
 * Choose a withdrawal card
 */
public interface ISelectCardView {
    void notificationListView(SelectCardAdapter adapter);
}
