/*
 * Shows the user's invoice records in a pull-to-refresh list, loaded one page at a time by a POST
 * whose "limit" field is "offset,pageSize". initData creates the backing list and adapter and
 * sends the first request. The reply comes back through InvoiceRecordsRequestCallback to
 * handleRecordsResponse, which replaces the list for the first page and appends for later pages.
 * offset and firstPage are package-visible fields shared with the helper listener and callback
 * classes. A footer stays hidden until a later page comes back empty.
 */
package com.prisadex.ClassClockRoom.act;

import android.support.annotation.NonNull;
import android.view.View;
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
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.InvoiceRecordsAdapter;
import com.prisadex.ClassClockRoom.bean.InvoiceRecordBean;
import com.prisadex.ClassClockRoom.bean.InvoiceRecordData;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PermissionUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票记录页面
 *
 */
public class InvoiceRecordsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_back) private RelativeLayout backLayout;
    @ViewInject(R.id.tv_top_title) private TextView titleView;
    @ViewInject(R.id.tv_empty) private TextView emptyView;
    @ViewInject(R.id.listView) PullToRefreshListView listView;

    private List<InvoiceRecordData> records;
    private InvoiceRecordsAdapter adapter;
    private View footerView;
    /**
     * Start row of the next page; with pageSize 5 the first request sends limit "0,5".
     */
    int offset = 0;
    int pageSize = 5;
    /**
     * Decides in handleRecordsResponse whether a reply replaces the list or is appended to it.
     */
    boolean firstPage = true;

    @Override
    public int getLayoutId() {
        return R.layout.act_invoice_records;
    }

    @Override
    protected void initView() {
        titleView.setText(ContextUtils.getString(R.string.setting_invoice));
        //添加list底部布局
        footerView = View.inflate(ContextUtils.getAppContext(), R.layout.comm_list_footer, null);
        footerView.setVisibility(View.GONE);
        ListView actualListView = listView.getRefreshableView();
        FrameLayout frameLayout = new FrameLayout(ContextUtils.getAppContext());
        frameLayout.addView(footerView);
        actualListView.addFooterView(frameLayout);
    }

    @Override
    protected void initData() {
        // The adapter holds this same list instance, so handleRecordsResponse changes records in
        // place and then calls notifyDataSetChanged instead of creating a new adapter.
        records = new ArrayList<>();
        adapter = new InvoiceRecordsAdapter(this, records, R.layout.item_invoice_record);
        listView.setAdapter(adapter);
        // Must run after the adapter is set, because the response handler calls
        // adapter.notifyDataSetChanged.
        requestRecords();
    }

    @Override
    public void initListener() {
        super.initListener();
        backLayout.setOnClickListener(this);
        listView.setOnRefreshListener(new InvoiceRecordsRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                //友盟统计
                MobclickAgent.onEvent(ContextUtils.getAppContext(), "v3200_166");
                onBackPressed();
                break;
            }
        }
    }

    /**
     * 请求列表
     */
    final void requestRecords() {
        // The loading dialog is shown here; this class has no matching dismiss call.
        LoadingDialog.getInstance().show();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "user_invoice_record");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());
        params.addBodyParameter("third_source", StringUtil.getThirdSource());
        // Sent as "offset,pageSize", for example "10,5" for rows 10 to 14.
        params.addBodyParameter("limit", offset + "," + pageSize);
        utils.send(HttpRequest.HttpMethod.POST, ApiUrls.INVOICE_RECORD_URL, params, new InvoiceRecordsRequestCallback(this));
    }

    /**
     * 处理请求列表响应
     *
     * @param result 接口返回的json
     */
    void handleRecordsResponse(String result) {
        // If parsing fails and data is null, nothing changes on screen.
        InvoiceRecordBean data = JsonUtil.fromJson(result, InvoiceRecordBean.class);
        if (data != null) {
            if ("1".equals(data.getCode())) {
                List<InvoiceRecordData> beanList = data.getData();
                // On the first page the old rows are cleared first, so a refresh never shows
                // duplicates.
                if (firstPage) {
                    records.clear();
                    records.addAll(beanList);
                    // An empty first page hides the whole list and shows emptyView instead.
                    if (beanList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                } else { //非第一页
                    // An empty later page means there is no more data: the end footer appears and
                    // the mode drops to PULL_FROM_START, so pull-up loading is turned off.
                    if (beanList.size() == 0) {
                        footerView.setVisibility(View.VISIBLE);
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        records.addAll(beanList);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any code other than "1" only shows the server's message and leaves the list as
                // it is.
                ContextUtils.showToast(data.getMsg());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A toast appears unless the request code is 1 and PermissionUtils.verifyPermissions
        // accepts the grant results.
        if (requestCode != 1 || !PermissionUtils.verifyPermissions(grantResults)) {
            ContextUtils.showToast(getString(R.string.tips_disk_permission));
        }
    }
}
