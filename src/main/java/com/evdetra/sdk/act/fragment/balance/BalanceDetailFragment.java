/*
 * Lists one account's balance flows page by page, filtered to all, income or expense. updateIntent
 * supplies accountId and typeDetail, initView builds the adapter over an empty list, initData
 * picks the title from typeDetail, and onResume plus each filter click ask the presenter for page
 * 1 through queryBills. The presenter hands results back through changeListViewData, and stopping
 * at the bottom of the list requests the next page as long as the last response was a full page.
 * pageNum, type and flowSize are shared by the click handlers, the scroll listener and the data
 * callback.
 */
package com.evdetra.sdk.act.fragment.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.adapter.BalanceDetailAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.ResultFlows.Flow;
import com.evdetra.sdk.presenter.IBalanceDetailPresenter;
import com.evdetra.sdk.presenter.impl.BalanceDetaillPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBalanceDetailView;
import com.evdetra.sdk.utils.event.ClassEvent;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailFragment extends BaseFragment<BalanceDetaillPresenterImpl> implements AbsListView.OnScrollListener, IBalanceDetailView {

    private BalanceDetailAdapter adapter;

    IBalanceDetailPresenter balanceDetailPresenter;

    private LinearLayout ll_head;


    private LinearLayout ll_head_title;
    private RelativeLayout head_back_relative;
    private TextView head_title;
    ImageView head_title_icon;

    LinearLayout ll_select_layout;

    private RelativeLayout rl_all_money;
    ImageView iv_all_money_check;

    private RelativeLayout rl_income;
    ImageView iv_income_check;

    private RelativeLayout rl_expend;
    ImageView iv_expend_check;

    private ListView balance_detail_lv;

    String accountId;
    /**
     * True while the filter panel is hidden; the title click flips it, and every filter click sets
     * it back to true because it also hides the panel.
     */
    boolean layoutVieible = true;
    /**
     * Page size and 1-based page number are sent to queryBills as strings, for example "20" and
     * "1".
     */
    int pageSize = 20;
    int pageNum = 1;
    /**
     * Row count of the latest response; it starts at 0, so no further page is requested before the
     * first result arrives.
     */
    private int flowSize;
    List<Flow> list;
    String typeIncome = "1";
    String typeExpend = "2";
    /**
     * Filter value sent with each query: empty for all flows, typeIncome for income, typeExpend
     * for expense.
     */
    String type = "";
    private String typeDetail;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        balanceDetailPresenter = new BalanceDetaillPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return balanceDetailPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_balance_detail_fragment;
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
        ll_head_title = (LinearLayout) currentView.findViewById(R.id.ll_head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_title_icon = (ImageView) currentView.findViewById(R.id.head_title_icon);
        ll_select_layout = (LinearLayout) currentView.findViewById(R.id.ll_select_layout);
        rl_all_money = (RelativeLayout) currentView.findViewById(R.id.rl_all_money);
        rl_income = (RelativeLayout) currentView.findViewById(R.id.rl_income);
        rl_expend = (RelativeLayout) currentView.findViewById(R.id.rl_expend);
        iv_all_money_check = (ImageView) currentView.findViewById(R.id.iv_all_money_check);
        iv_income_check = (ImageView) currentView.findViewById(R.id.iv_income_check);
        iv_expend_check = (ImageView) currentView.findViewById(R.id.iv_expend_check);
        balance_detail_lv = (ListView) currentView.findViewById(R.id.balance_detail_lv);

        // The adapter is created once over this list, and changeListViewData later feeds each page
        // to it.
        list = new ArrayList<>();
        adapter = new BalanceDetailAdapter(getContext(), list);
        balance_detail_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // typeDetail must have come from updateIntent before this runs; "1" titles the screen as
        // available balance detail, any other value as frozen balance detail, and a null value
        // makes equals throw.
        if (typeDetail.equals("1")) {
            head_title.setText("可用余额明细");
        } else {
            head_title.setText("冻结余额明细");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page of the currently selected filter.
        pageNum = 1;
        balanceDetailPresenter.queryBills(accountId, type, pageSize + "", pageNum + "");
    }



    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        ll_head_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutVieible) {
                    head_title_icon.setImageResource(R.drawable.evdetra_icon_triangle_up);
                    ll_select_layout.setVisibility(View.VISIBLE);
                    layoutVieible = false;
                } else {
                    head_title_icon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                    ll_select_layout.setVisibility(View.GONE);
                    layoutVieible = true;
                }
            }
        });
        rl_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three check marks first leaves only the chosen filter's mark
                // visible.
                checkedGone();
                iv_all_money_check.setVisibility(View.VISIBLE);
                ll_select_layout.setVisibility(View.GONE);
                head_title_icon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                // Switching filter restarts at page 1 so changeListViewData hands the result to
                // add instead of updateData.
                type = "";
                pageNum = 1;
                layoutVieible = true;
                balanceDetailPresenter.queryBills(accountId, type, pageSize + "", pageNum + "");
            }
        });
        rl_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_income_check.setVisibility(View.VISIBLE);
                ll_select_layout.setVisibility(View.GONE);
                head_title_icon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                type = typeIncome;
                pageNum = 1;
                layoutVieible = true;
                balanceDetailPresenter.queryBills(accountId, type, pageSize + "", pageNum + "");
            }
        });
        rl_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedGone();
                iv_expend_check.setVisibility(View.VISIBLE);
                ll_select_layout.setVisibility(View.GONE);
                head_title_icon.setImageResource(R.drawable.evdetra_icon_triangle_down);
                type = typeExpend;
                pageNum = 1;
                layoutVieible = true;
                balanceDetailPresenter.queryBills(accountId, type, pageSize + "", pageNum + "");
            }
        });
        balance_detail_lv.setOnScrollListener(this);
    }

    public void checkedGone() {
        iv_all_money_check.setVisibility(View.GONE);
        iv_income_check.setVisibility(View.GONE);
        iv_expend_check.setVisibility(View.GONE);
    }


    @Override
    public void changeListViewData(List<Flow> list) {
        // The size is recorded before the page test so the scroll listener can tell whether this
        // response filled a page.
        flowSize = list.size();
        // Page 1, from resume or a filter change, goes to add; later pages from scrolling go to
        // updateData.
        if (pageNum == 1) {
            adapter.add(list);
        } else {
            adapter.updateData(list);
        }
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            accountId = bundle.getString("accountId");
            typeDetail = bundle.getString("typeDetail");
        }
    }

    private boolean isBottom;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当不滚动且已到底部时
        if (isBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // 上一页已满时加载下一页
            if (flowSize == pageSize) {
                // Example: page 1 returns 20 rows, so pageNum becomes 2; if page 2 returns 13,
                // flowSize is 13 and no page 3 is asked for until a resume or filter click resets
                // to page 1.
                pageNum += 1;
                balanceDetailPresenter.queryBills(accountId, type, pageSize + "", pageNum + "");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is on screen when the first visible index plus the visible count reaches
        // the total; an empty list (0 + 0 == 0) also counts as bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isBottom = true;
        } else {
            isBottom = false;
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> baseModelClassEvent) {
        super.onRefreshEvent(baseModelClassEvent);
        // The whole event is forwarded, and the presenter decides what to do with it.
        balanceDetailPresenter.onRefresh(baseModelClassEvent);
    }
}
