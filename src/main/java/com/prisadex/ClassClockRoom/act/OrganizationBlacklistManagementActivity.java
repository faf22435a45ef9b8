/*
 * Lists the organizations on the current user's blacklist, fetched with get_blacklist, in an
 * adapter built over dataList with a delete listener. A removal posts remove_blacklist with the
 * entry id and stores that row's entry in pendingRemovals under its position. When the reply
 * arrives, the entry is taken out of the map and, on code "1", taken out of the list. The empty
 * view shows whenever the list has no rows after a redraw.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.OrganizationBlacklistManagementAdapter;
import com.prisadex.ClassClockRoom.bean.OrganizationBlacklistBean;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单管理: the organizations kept out; one is let back in after a confirmation.
 */
public class OrganizationBlacklistManagementActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.lv_blacklist)
    private ListView listView;
    @ViewInject(R.id.tv_blacklist_empty)
    private View emptyView;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<OrganizationBlacklistBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Entries waiting for a remove reply, keyed by row position. Keeping the object rather than
     * the index means the reply removes that entry even if rows have shifted. Two requests for the
     * same position keep only the later entry.
     */
    private final Map<Integer, OrganizationBlacklistBean.DataEntity> pendingRemovals = new HashMap<>();
    private OrganizationBlacklistManagementAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_blacklist;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_blacklist);
    }

    @Override
    protected void initView() {
        adapter = new OrganizationBlacklistManagementAdapter(this, dataList, R.layout.item_organization_blacklist,
                new BlacklistDeleteListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "get_blacklist");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params, new BlacklistCallback(this));
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    void processData(String json) {
        OrganizationBlacklistBean bean = JsonUtil.fromJson(json, OrganizationBlacklistBean.class);
        if (bean == null) {
            return;
        }
        // Only code "1" with data replaces the rows. Any other reply keeps the old rows and shows
        // the server message; a reply that does not parse is ignored.
        if ("1".equals(bean.getCode()) && bean.getData() != null) {
            dataList.clear();
            dataList.addAll(bean.getData());
            showList();
        } else {
            ContextUtils.showToast(bean.getMsg());
        }
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void removeFromBlacklist(String id, int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "remove_blacklist");
        params.addBodyParameter("org_uid", StringUtil.getUid());
        params.addBodyParameter("id", id);
        // An out-of-range position still sends the request but records nothing, so its reply
        // removes no row.
        if (position >= 0 && position < dataList.size()) {
            pendingRemovals.put(position, dataList.get(position));
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.ORGANIZATION_URL, params,
                new BlacklistRemoveCallback(this, position));
    }

    /** Code 1: the row goes. */
    void onRemoveResult(String json, int position) {
        // The entry leaves the map before the reply is parsed, so a reply that does not parse
        // leaves nothing stale behind.
        OrganizationBlacklistBean.DataEntity entry = pendingRemovals.remove(position);
        MineOrder result = JsonUtil.fromJson3(json, MineOrder.class);
        if (result == null) {
            return;
        }
        // If the entry is no longer in the list, nothing is redrawn. The server message is shown
        // for every parsed reply, success or not.
        if ("1".equals(result.getCode()) && entry != null && dataList.remove(entry)) {
            showList();
        }
        ContextUtils.showToast(result.getMsg());
    }
}
