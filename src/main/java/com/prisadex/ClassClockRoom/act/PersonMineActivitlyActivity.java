/*
 * Lists the current user's activities in a list that can only be pulled up to load more. initData
 * posts a page request using the page field and ten rows. handleActivitiesResponse appends each
 * non-empty page to activities, builds the adapter and footer on the first non-empty reply, and
 * shows the empty layout while nothing has arrived. The pull listener and the item click listener
 * are both built with this activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.InteractionActivitlyAdapter;
import com.prisadex.ClassClockRoom.bean.ActivityDetial;
import com.prisadex.ClassClockRoom.bean.InteractionActivitlyBean;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class PersonMineActivitlyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.lefticon_layout)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.activity_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.activity_content_layout)
    private LinearLayout contentLayout;
    @ViewInject(R.id.activity_empty_layout)
    private RelativeLayout emptyLayout;

    private InteractionActivitlyAdapter adapter;
    private View footerView;
    /**
     * Page number sent to the server, starting at 1; a value of 1 is also how
     * handleActivitiesResponse tells the first load from a later one.
     */
    int page = 1;
    /**
     * Only ever grows here; the adapter is built on this same list, so notifyDataSetChanged picks
     * up appended items.
     */
    List<ActivityDetial> activities = new ArrayList<>();

    @Override
    protected void initView() {
        titleView.setText(getString(R.string.person_mine_activitly));
        backLayout.setOnClickListener(this);
        footerView = View.inflate(this, R.layout.pull_to_refresh_lv_footerview, null);
        // Only pull-up is allowed, so there is no pull-down refresh and rows are never cleared.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new ActivityRefreshListener(this));
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
    }

    @Override
    protected void initData() {
        // The uid is sent exactly as returned, without the "-1" check used in the wallet screens.
        String uid = StringUtil.getUid();
        LoadingDialog.getInstance().show();

        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("rows", 10 + "");
        http.send(HttpRequest.HttpMethod.POST, ApiUrls.activityList, params, new ActivityListCallback(this));
    }

    /**
     * 处理活动列表返回数据，空则出缺省布局，否则加载列表
     */
    void handleActivitiesResponse(String result) {
        // Stops the pull indicator first, so it also ends for a null or failed reply.
        listView.onRefreshComplete();
        if (result != null) {
            final InteractionActivitlyBean interactionActivitlyBean = JsonUtil.fromJson(result, InteractionActivitlyBean.class);
            if (interactionActivitlyBean != null) {
                // Success here is the integer code 0, not the string "1" that the wallet replies
                // use.
                if (interactionActivitlyBean.getCode() == 0) {
                    final List<ActivityDetial> activityDetialList = interactionActivitlyBean.getObj();
                    if (activityDetialList != null && activityDetialList.size() > 0) {
                        activities.addAll(activityDetialList);
                        footerView.setVisibility(View.GONE);
                    } else if (page != 1) {
                        footerView.setVisibility(View.VISIBLE);
                        listView.onRefreshComplete();
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    // Checks the whole accumulated list, so a later empty page still keeps the
                    // earlier rows on screen.
                    if (activities != null && activities.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // On the first non-empty reply the footer wrapper is added before
                            // setAdapter, and the FrameLayout lets footerView's GONE collapse its
                            // row. Later replies reuse the adapter.
                            ListView actualtListView = listView.getRefreshableView();
                            // 设置footer只在列表尾部显示一次
                            FrameLayout frameLayout = new FrameLayout(ContextUtils.getAppContext());
                            frameLayout.addView(footerView);
                            actualtListView.addFooterView(frameLayout);
                            adapter = new InteractionActivitlyAdapter(activities);
                            listView.setAdapter(adapter);
                        }
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_person_mine_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lefticon_layout:
                finish();
                break;
        }
    }
}
