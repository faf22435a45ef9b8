/*
 * Lists bank cards for the tool code and preselected card id passed in through updateIntent, and
 * lets the user pick one or open the bind-card step through the presenter. initData reuses
 * DataManager's cached card list when it is non-empty and otherwise asks the presenter to query by
 * tool code. Refreshed lists also arrive as type 4 events, and a return bundle triggers a new
 * query. The adapter that arrives through notificationListView is given the stored selection
 * before it is attached.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectCardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.ISelectCardPresenter;
import com.evdetra.sdk.presenter.impl.SelectCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectCardView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

/**
 * 选择银行卡
 */
public class SelectCardFragment extends BaseFragment<SelectCardPresenterImpl> implements ISelectCardView {
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ImageView head_right_img;
    private ListView lv_select_card;

    /**
     * Set only by updateIntent and null when the key is absent; in that case initData loads
     * nothing and sets no add icon.
     */
    private String currentToolCode;
    /**
     * -1 when the bundle lacks the key; the adapter receives it as the selected card.
     */
    private int currentCardId;

    ISelectCardPresenter selectCardPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        selectCardPresenter = new SelectCardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return selectCardPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_card_fragment;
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
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);

        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_right_img = (ImageView) currentView.findViewById(R.id.head_right_img);
        lv_select_card = (ListView) currentView.findViewById(R.id.lv_select_card);
    }

    @Override
    public void initData() {
        head_title.setText(getString(R.string.eju_select_card_title));

        if (StringUtils.isNotNullString(currentToolCode)) {
            head_right_img.setImageResource(R.drawable.evdetra_icon_add);

            List<Card> cardList = DataManager.getInstance().getCardList();
            // A non-empty cache is shown without querying; an empty one falls back to queryCards
            // with the same tool code.
            if (cardList.size() > 0) {
                selectCardPresenter.onRefresh(cardList);
            } else
                selectCardPresenter.queryCards(currentToolCode);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        lv_select_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position is forwarded; the clicked view and row id are ignored.
                selectCardPresenter.onItemClick(position);
            }
        });

        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        head_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCardPresenter.skipBindCardFragment();
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent) {
        super.onRefreshEvent(classEvent);
        // Only type 4 events are treated as a card list, and the unchecked cast assumes their data
        // is a List<Card>.
        if (classEvent.getType() == 4) {
            List<Card> cardList = (List<Card>) classEvent.getData();
            selectCardPresenter.onRefresh(cardList);
        }
    }

    /**
     * 通知adapter显示数据
     */
    @Override
    public void notificationListView(SelectCardAdapter selectCardAdapter) {
        // Selection and tool code are set before setAdapter so the first layout already reflects
        // them; each new adapter replaces the previous one.
        selectCardAdapter.setSelectCardId(currentCardId);
        selectCardAdapter.setToolCode(currentToolCode);
        lv_select_card.setAdapter(selectCardAdapter);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            currentToolCode = bundle.getString("selectcard_tool_key");
            currentCardId = bundle.getInt("select_cardid_param", -1);
        }
    }

    @Override
    public void updateReturn(Bundle bundle) {
        super.updateReturn(bundle);
        // Any non-null return bundle causes a fresh query with the stored tool code, bypassing the
        // cache that initData uses. The bundle's contents are not read, and the presenter check
        // skips the query if onCreateBefore has not run.
        if (bundle != null && selectCardPresenter != null) {
            selectCardPresenter.queryCards(currentToolCode);
        }
    }
}
