/*
 * Drives the withdrawal-card chooser. queryCards passes the lookup to the shared QueryCardHelper,
 * and the list arrives later through onRefresh, which stores it and gives the view a fresh
 * adapter. onItemClick reads from that stored list, so it does nothing until onRefresh has run
 * with a non-null list. Both the pick and the bind jump tag their bundle with page source 5005.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.adapter.SelectCardAdapter;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISelectCardPresenter;
import com.evdetra.sdk.presenter.iview.ISelectCardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

import java.util.List;

/**
 * Choose a withdrawal card: the chosen card goes back to the withdraw page through customFinish
 * (source 5005); "+" binds a withdrawal card
 */
public class SelectCardPresenterImpl extends BasePresenterImpl implements ISelectCardPresenter {
    private ISelectCardView selectCardView;
    private List<Card> cards;

    public SelectCardPresenterImpl(ISelectCardView selectCardView) {
        this.selectCardView = selectCardView;
    }

    @Override
    public void queryCards(String toolCode) {
        QueryCardHelper.getInstance().queryCards(toolCode);
    }

    @Override
    public void onRefresh(List<Card> cards) {
        // A null list is ignored, so the previous cards and adapter stay in place.
        if (cards != null) {
            this.cards = cards;
            selectCardView.notificationListView(new SelectCardAdapter(EvdeTraManager.currentActivity, cards));
        }
    }

    @Override
    public void onItemClick(int position) {
        // Guards against clicks before any list arrived, positions past the end, and null entries.
        if (cards != null && position < cards.size() && cards.get(position) != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("page_source_param", 5005);
            bundle.putParcelable("select_card_param", cards.get(position));
            FragmentSwitchUtils.customFinish(bundle);
        }
    }

    @Override
    public void skipBindCardFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", 5005);
        FragmentSwitchUtils.switchFragment(1622, bundle);
    }
}
