/*
 * Presenter for the card list. queryCards asks a nested HttpCloseApi subclass for cards of the
 * given tool type, the type 4 reply is cast to a List and handed to the view, and addCard opens
 * fragment 2002.
 */
package com.evdetra.sdk.presenter.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.ICardPresenter;
import com.evdetra.sdk.presenter.iview.ICardView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

import java.util.List;

public class CardPresenterImpl extends BasePresenterImpl implements ICardPresenter{
    private ICardView cardView;
    private Cardhelper cardhelper;
    private Bundle bundle;
    public CardPresenterImpl(ICardView cardView) {
        this.cardView = cardView;
        cardhelper = new Cardhelper();

        bundle = new Bundle();
    }

    @Override
    public void addCard() {
        // The shared bundle keeps this value across calls; it is the only key this presenter sets.
        bundle.putInt("page_source_param", 1619);

        FragmentSwitchUtils.switchFragment(2002, bundle);
    }

    @Override
    public void queryCards(String toolType) {
        cardhelper.queryCards(toolType);
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> classEvent) {
        if (classEvent.getType() == 4){
            List cardList = (List) classEvent.getData();
            cardView.changeListViewData(cardList);
        }
    }

    /**
     * The override lets the enclosing presenter reach the protected queryCards.
     */
    @SuppressLint("Override")
    class Cardhelper extends HttpCloseApi{

        @Override
        protected void queryCards(String toolType) {
            super.queryCards(toolType);
        }
    }

}
