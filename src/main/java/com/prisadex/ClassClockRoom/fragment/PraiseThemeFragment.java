/*
 * Lists the topics the user has praised and opens a topic page in ThemeWebAboutActivity when a row
 * is tapped, requesting type 4 from the shared praise endpoint. initView wires the list, a hidden
 * footer, pull-up paging and the tap handler. loadData sends the current page in a POST, and its
 * callbacks either pass the body to parseResponse or roll page back. parseResponse appends rows to
 * items, which the tap handler reads by position, and it decides between the list, the footer and
 * the empty view.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ThemeWebAboutActivity;
import com.prisadex.ClassClockRoom.adapter.PraiseAdapter;
import com.prisadex.ClassClockRoom.bean.ParThemeDetial;
import com.prisadex.ClassClockRoom.bean.PariseTheme;
import com.prisadex.ClassClockRoom.common.Constant;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞：话题
 */
public class PraiseThemeFragment extends BaseFragment{
    /**
     * The "type" value that makes the praise endpoint return topics.
     */
    private final int type = 4;
    private PullToRefreshListView listView;
    List<ParThemeDetial> items = new ArrayList<ParThemeDetial>();
    /**
     * Page sent with the next request; it starts at 1, rises with each pull-up and falls back
     * after a failed request above page 1.
     */
    int page = 1;
    private RelativeLayout emptyView;
    private PraiseAdapter adapter;
    private View footerView;
    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_my_like_people);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.rl_empty_view);
        footerView = View.inflate(ContextUtils.getAppContext(), R.layout.footer_view, null);
        footerView.setVisibility(View.GONE);
        ListView lv = listView.getRefreshableView();
        // The FrameLayout remains the ListView footer for the life of the view, so the end marker
        // is toggled by hiding or showing only its child.
        FrameLayout mFooterViewLayout = new FrameLayout(ContextUtils.getAppContext());
        mFooterViewLayout.addView(footerView);
        lv.addFooterView(mFooterViewLayout);
        // items occupies the fourth argument with the other list slots null, matching type 4; rows
        // appear when parseResponse appends to items and calls notifyDataSetChanged.
        adapter = new PraiseAdapter(type, null, null, items, null);
        listView.setAdapter(adapter);
        // Only pull-up is active, so the pull-down callback is never triggered and is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of items, so position 1 opens items[0]; a position
                // beyond the loaded rows, such as the footer frame, is ignored.
                if (position - 1 >= items.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ThemeWebAboutActivity.class);
                // The extra is keyed by the url_type string resource and carries the fixed value
                // 24, while the theme id goes under Constant.TAG_TWO.
                intent.putExtra(ContextUtils.getString(R.string.url_type), 24);
                intent.putExtra(Constant.TAG_TWO, items.get(position - 1).getTheme_id());
                startActivity(intent);
            }
        });
    }






    /**
     * 赞列表数据
     */
    @Override
    protected void loadData() {
        LoadingDialog.getInstance().show();
        String jid = StringUtil.getUid();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", jid);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("rows", 10 + "");
        params.addBodyParameter("type", "" + type);
        params.addBodyParameter("username", StringUtil.getUsername());
        params.addBodyParameter("password", StringUtil.getPassword());

        String thirdSource = StringUtil.getThirdSource();
        if(StringUtil.isNotEmpty(thirdSource) && !thirdSource.equals("0")){
            params.addBodyParameter("third_source", thirdSource);  //第三方登陆参数
        }
        httpUtils.send(HttpMethod.POST, ApiUrls.praiseUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                parseResponse(responseInfo.result);
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                // Lowering page after a failure means the same page is requested again on the next
                // pull; the first page is never lowered.
                if (page > 1) {
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    private void parseResponse(String result) {
        // Only a parsed response with code 0 is acted on; otherwise items, the footer and the
        // views stay as they were.
        PariseTheme pariseTheme = JsonUtil.fromJson(result, PariseTheme.class);
        if (pariseTheme != null && pariseTheme.getCode() == 0) {
            List<ParThemeDetial> list = pariseTheme.getObj();
            if (list != null && list.size() > 0) {
                items.addAll(list);
                footerView.setVisibility(View.GONE);
            } else if (page != 1) {
                footerView.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // The total collected decides between showing the list and showing the empty view, so
            // only an empty first page leads to the empty view.
            if (items != null && items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fans_list_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Taking rootView out of its parent allows the same view to be attached again, since
        // Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

    }
}
