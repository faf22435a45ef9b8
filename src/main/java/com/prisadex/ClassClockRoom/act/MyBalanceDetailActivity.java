/*
 * Shows the user's balance records in a pull-to-refresh list, one page at a time, filtered by a
 * type chosen from a popup. initView builds the three filter items and the end-of-list footer,
 * initData attaches the adapter and sends the first request, and handleBalanceResponse turns a
 * reply string into changes to the list, footer and empty state. The fields currentType, offset
 * and isRefresh link each request to its reply: they decide which page is asked for and whether
 * the reply replaces or extends records. With no network the empty layout and its retry button
 * take the list's place.
 */
package com.prisadex.ClassClockRoom.act;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.common.callback.FilterSelectListener;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.BalanceDetailAdapter;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.bean.result.BalanceDetailResult;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.NetworkUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.popup.StatusPopupWindow;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额详情
 */
public class MyBalanceDetailActivity extends BaseActivity implements View.OnClickListener, FilterSelectListener {

    @ViewInject(R.id.lefticon_layout)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.righticon)
    private TextView filterText;
    @ViewInject(R.id.righticon_layout)
    private RelativeLayout filterLayout;
    @ViewInject(R.id.filter_anchor)
    private View filterAnchor;
    @ViewInject(R.id.balance_detail_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.empty_layout)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.empty_retry_button)
    private Button retryButton;
    @ViewInject(R.id.activity_empty_text)
    private TextView emptyText;
    /**
     * Built once in initView with filterItems and this activity as listener, so a selection comes
     * back through onStatusSelected.
     */
    private StatusPopupWindow filterPopup;
    private List<SchoolLeft> filterItems;
    /**
     * Order matters: each index becomes both the item id and the type value sent to the server, so
     * "全部" sends "0", "收入" sends "1" and "支出" sends "2".
     */
    private String[] filterNames = {"全部", "收入", "支出"};
    /**
     * The adapter is given this same list; handleBalanceResponse clears or extends it in place and
     * then calls setData again.
     */
    private List<BalanceDetailResult.DataEntity> records;
    private BalanceDetailAdapter adapter;
    private View footerView;
    /**
     * Starts at "0", which matches the first filter item that initView marks as selected.
     */
    private String currentType = "0";
    /**
     * Start index of the requested page; with pageSize 10, offset 20 sends limit "20,10". It is
     * package-private, like isRefresh, so same-package classes that are given this activity can
     * change it.
     */
    int offset = 0;
    private int pageSize = 10;
    //判断是刷新还是加载
    boolean isRefresh = true;
    @Override
    protected void initView() {
        titleView.setText(ContextUtils.getString(R.string.balance_detail));
        filterText.setText(ContextUtils.getString(R.string.balance_detail_filter));
        Drawable drawable = ContextUtils.getDrawable(R.drawable.icon_classroom_chevron_up);
        if (drawable != null) {
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            filterText.setCompoundDrawables(null, null, drawable, null);
            filterText.setCompoundDrawablePadding(ContextUtils
                    .getDimensionPixelSize(R.dimen.x_16));
        }

        // Item ids equal their list index, so the position passed to onStatusSelected picks the
        // matching item and type.
        filterItems = new ArrayList<>();
        for (int i = 0; i < filterNames.length; ++i) {
            SchoolLeft item = new SchoolLeft();
            item.setDist_name(filterNames[i]);
            item.setId(i + "");
            filterItems.add(item);
        }
        // Marks the first item as selected, matching the starting currentType "0".
        filterItems.get(0).setFlag(true);
        filterPopup = new StatusPopupWindow(this, filterItems, this, filterText);

        // Stays hidden until a short or empty page shows that the end of the list has been
        // reached.
        footerView = View.inflate(ContextUtils.getAppContext(), R.layout.pull_to_refresh_lv_footerview, null);
        footerView.setVisibility(View.GONE);

        ListView actualtListView = listView.getRefreshableView();
        // 设置footer只在列表尾部显示一次
        FrameLayout frameLayout = new FrameLayout(ContextUtils.getAppContext());
        // Wrapping the footer in a FrameLayout lets footerView's GONE collapse its row while the
        // wrapper stays registered as the footer.
        frameLayout.addView(footerView);
        // Added here, before initData calls setAdapter, so the footer is already in place when the
        // adapter is set.
        actualtListView.addFooterView(frameLayout);

    }

    @Override
    protected void initData() {
        // records is not set before this point, so this always creates the list that the adapter
        // shares.
        if (records == null) {
            records = new ArrayList<>();
        }
        adapter = new BalanceDetailAdapter(this, records, R.layout.item_balance_detail);
        listView.setAdapter(adapter);
        requestDetail();
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // Pull down refreshes and pull up loads more. Reaching the end drops to PULL_FROM_START,
        // and a filter change sets BOTH again.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new BalanceRefreshListener(this));

    }


    /**
     * 获取余额详情列表
     */
    final void requestDetail() {
        // Only the connected case sends a request; otherwise the empty layout shows with its retry
        // button and no call is made.
        if (NetworkUtils.isNetworkConnected(this)) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            LoadingDialog.getInstance().show();

            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("action", "user_amount_detail");
            // When StringUtil.getUid() returns "-1", the uid field is left out; username, password
            // and third_source are still sent.
            if (!"-1".equals(StringUtil.getUid())) {
                params.addBodyParameter(
                        "uid",
                        StringUtil.getUid());
            }
            params.addBodyParameter("type", currentType);
            // Sent as "offset,pageSize", for example "0,10" for the first page.
            params.addBodyParameter("limit", offset+"," + pageSize);
            params.addBodyParameter("username", StringUtil.getUsername());
            params.addBodyParameter("password", StringUtil.getPassword());
            params.addBodyParameter("third_source", StringUtil.getThirdSource());
            // The reply goes to a BalanceDetailCallback that holds this activity.
            http.send(HttpRequest.HttpMethod.POST, ApiUrls.userAmount, params, new BalanceDetailCallback(this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 余额详情返回
     */
    void handleBalanceResponse(String result) {
        // A null parse result or a code other than "1" leaves every view and records unchanged.
        final BalanceDetailResult response = JsonUtil.fromJson(result, BalanceDetailResult.class);
        if (response != null){
            if ("1".equals(response.getCode())){
                final List<BalanceDetailResult.DataEntity> detailEntities = response.getData();
                if (detailEntities != null && detailEntities.size() > 0){
                    footerView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);

                    // On a refresh the old rows are dropped first, so a new filter or a pull-down
                    // shows only the new page; on load-more the page is appended.
                    if (isRefresh){
                        if (records == null) {
                            records = new ArrayList<>();
                        } else {
                            records.clear();
                        }
                    }
                    records.addAll(detailEntities);
                    adapter.setData(records);
                    listView.onRefreshComplete();
                    // Example: a page of 7 rows is appended, then the footer shows and pull-up is
                    // turned off; a full page of 10 keeps both pulls.
                    if (detailEntities.size() < 10){
                        //数据不足10条，就认为到了底部了
                        footerView.setVisibility(View.VISIBLE);
                        // Only pull-down remains, so no further pages are requested until a
                        // pull-down or onStatusSelected sets the mode again.
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }else {
                    // An empty reply on load-more only marks the end; the rows already loaded stay
                    // visible.
                    if (!isRefresh){
                        //加载下一页时，如果没有数据，那么就应该显示到底部了
                        footerView.setVisibility(View.VISIBLE);
                        listView.onRefreshComplete();
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else {
                        // An empty reply on a refresh clears the rows and shows the empty text in
                        // place of the list.
                        if (records == null) {
                            records = new ArrayList<>();
                        } else {
                            records.clear();
                        }
                        adapter.setData(records);
                        emptyText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_balance_detail;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lefticon_layout:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_146");
                finish();
                break;
            case R.id.righticon_layout:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_147");
                // filterPopup is set in initView, so this guard matters only if a click arrives
                // before that.
                if (filterPopup != null) {
                    // The chevron flips to point down while the popup is open; initView sets the
                    // up chevron.
                    Drawable drawable = ContextUtils
                            .getDrawable(R.drawable.icon_classroom_chevron_down);
                    if (drawable != null) {
                        // / 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        filterText.setCompoundDrawables(null, null, drawable,
                                null);
                        filterText.setCompoundDrawablePadding(ContextUtils
                                .getDimensionPixelSize(R.dimen.x_16));
                    }
                    filterPopup.showAsDropDown(filterAnchor);
                }
                break;
            case R.id.empty_retry_button:
                // The network is checked again, so a retry while still offline keeps the empty
                // layout and sends nothing.
                if (NetworkUtils.isNetworkConnected(this)) {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    requestDetail();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusSelected(int position) {
        // Only the analytics event differs by position; the steps after the switch are the same
        // for every filter.
        switch (position){
            case 0:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_148");
                break;
            case 1:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_149");
                break;
            case 2:
                MobclickAgent.onEvent(ContextUtils.getAppContext(),"v3200_150");
                break;
        }
        // Both pulls are allowed again, even if an earlier filter hit the end of its list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Example: position 2 sets currentType to "2" and the label to "支出", and offset 0 with
        // isRefresh true makes the reply replace the list from its first page.
        currentType = filterItems.get(position).getId();
        filterText.setText(filterItems.get(position).getDist_name());
        offset = 0;
        isRefresh = true;
        requestDetail();
    }

}
