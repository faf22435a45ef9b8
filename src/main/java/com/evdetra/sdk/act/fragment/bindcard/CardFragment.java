/*
 * Shows the user's bank cards in a list with a tappable footer row for adding a card, while
 * CardPresenterImpl does the work. onCreateBefore builds the presenter that setPresenter, the
 * listeners and onResume all read. initView attaches the footer, and initListener sends back and
 * add-card taps onward. Each onResume asks the presenter for cards, and results come back through
 * changeListViewData.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.CardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ICardPresenter;
import com.evdetra.sdk.presenter.impl.CardPresenterImpl;
import com.evdetra.sdk.presenter.iview.ICardView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class CardFragment extends BaseFragment<CardPresenterImpl> implements ICardView {
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ListView card_list;
    private CardAdapter cardAdapter;
    private View footView;
    ICardPresenter cardPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Created here because setPresenter, the click listeners and onResume all read this field,
        // and any of them running before onCreateBefore would see null.
        cardPresenter = new CardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return cardPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_card_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        card_list = (ListView) currentView.findViewById(R.id.card_list_lv);
        // The footer is inflated without a parent, so its root layout parameters are not applied
        // from the list. It is attached before any adapter exists, which older Android versions
        // require for footer views.
        footView = LayoutInflater.from(fatherContext).inflate(R.layout.evdetra_footerview_card, null);
        card_list.addFooterView(footView);
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackMethod();
            }
        });

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardPresenter.addCard();
            }
        });

    }

    @Override
    public void initData() {
        head_title.setText("银行卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the list reloads when the user returns
        // from another screen such as adding a card. The query argument is the empty string.
        cardPresenter.queryCards("");
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        cardPresenter.onRefresh(event);
    }

    @Override
    public void changeListViewData(List<Card> cards) {

        // Each call builds a new adapter instead of updating the old one. The footer added in
        // initView stays in place across these swaps.
        cardAdapter = new CardAdapter(getActivity(), cards);
        card_list.setAdapter(cardAdapter);

    }
}
