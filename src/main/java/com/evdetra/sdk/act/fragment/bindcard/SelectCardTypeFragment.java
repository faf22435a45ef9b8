/*
 * Lets the user pick a bank for a card from a list, with SelectCardTypePrensenterImpl loading the
 * banks and building the adapter. updateIntent stores the tool code and the currently selected
 * bank id from the incoming bundle. initData then asks the presenter for banks for that tool code.
 * The presenter hands back a ready adapter through notificationListView, where the current bank is
 * marked, and row taps and type 3 refresh events go straight to the presenter.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.SelectCardTypeAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.ISelectCardTypePresenter;
import com.evdetra.sdk.presenter.impl.SelectCardTypePrensenterImpl;
import com.evdetra.sdk.presenter.iview.ISelectCardTypeView;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.List;

public class SelectCardTypeFragment extends BaseFragment<SelectCardTypePrensenterImpl> implements ISelectCardTypeView {

    ISelectCardTypePresenter presenter;

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ListView lv_select_card_type;

    /**
     * Read from the bundle key "selectcard_tool_key". The bank query in initData is skipped while
     * StringUtils does not accept this value as a non-null string.
     */
    private String currentToolCode;

    /**
     * Holds the bank id the caller already had selected, or -1 when the bundle lacks the key. It
     * stays 0 if updateIntent never ran or got a null bundle.
     */
    private int currentBankId;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new SelectCardTypePrensenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_card_type_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        lv_select_card_type = (ListView) currentView.findViewById(R.id.lv_select_card_type);
    }

    @Override
    public void initData() {
        head_title.setText(getString(R.string.eju_select_card_type_title));

        // This depends on updateIntent having run first. With no tool code, no query is made and
        // the list is left without an adapter.
        if (StringUtils.isNotNullString(currentToolCode)) {
            presenter.queryBanks(currentToolCode);
        }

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
        lv_select_card_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this list, so position is the row's index in the
                // adapter.
                presenter.onItemClick(position);
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Only type 3 events are handled here. Their data is cast to a raw List, so a type 3 event
        // carrying anything else would throw a ClassCastException.
        if (event.getType() == 3) {
            List list = (List) event.getData();
            presenter.onRefresh(list);
        }

    }

    @Override
    public void updateIntent(Bundle currentBundle) {
        super.updateIntent(currentBundle);
        if (currentBundle != null) {
            currentToolCode = currentBundle.getString("selectcard_tool_key");
            currentBankId = currentBundle.getInt("BindVerify_BankId_Param", -1);
        }
    }

    @Override
    public void notificationListView(SelectCardTypeAdapter adapter) {
        // The selection is set before the adapter is attached, so the first draw already marks the
        // current bank, or marks none when the id is -1.
        adapter.setSelectBankId(currentBankId);
        lv_select_card_type.setAdapter(adapter);
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }
}
