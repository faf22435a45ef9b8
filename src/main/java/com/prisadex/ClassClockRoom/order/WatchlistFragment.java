/*
 * Shows the followed things of one server type and lets the user open or unfollow them. Once
 * bindViews has put the subclass's adapter on the list, initData posts an interest_list request
 * with the user id and type(). parse turns the reply into rows that replace items, and showList
 * then refreshes the adapter and shows the empty view when no rows are held. A row tap goes
 * through onPositionClick to open, while the heart callback posts uninterest with idOf(item) and
 * drops the row only when the server answers code "1".
 */
package com.prisadex.ClassClockRoom.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: one kind of followed things; a row opens its page and the heart unfollows it.
 */
abstract class WatchlistFragment<T> extends BasePageFragment implements ItemClickListener {

    private ListView listView;
    private View emptyView;
    /**
     * Package-visible, so subclasses in this package can read the same rows that the requests fill
     * and shrink.
     */
    final List<T> items = new ArrayList<>();
    private BaseAdapter adapter;

    /** The follow type the server files these under. */
    abstract String type();

    abstract BaseAdapter createAdapter();

    /** The rows of a reply, or null when it is no success. */
    abstract List<T> parse(String json);

    abstract String idOf(T item);

    /** Opens the page of a row. */
    abstract void open(T item);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watchlist;
    }

    @Override
    protected void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_watchlist);
        emptyView = rootView.findViewById(R.id.tv_watchlist_empty);
        // The adapter must exist before any reply arrives, since showList calls
        // notifyDataSetChanged on it and the empty view must already be found.
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "interest_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("type", type());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse keeps the old rows, so a non-success reply leaves the previous list
                // on screen, while an empty list clears it.
                List<T> rows = parse(responseInfo.result);
                if (rows != null) {
                    items.clear();
                    items.addAll(rows);
                }
                showList();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast(R.string.network_error);
                // showList runs on failure too, so the empty view still matches the rows held; for
                // example, it shows after a failed first load with no rows.
                showList();
            }
        });
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as the index into items.
                onPositionClick(position);
            }
        });
    }

    @Override
    public void onPositionClick(int position) {
        open(items.get(position));
    }

    /** The heart of a row: the thing is unfollowed and leaves the list. */
    @Override
    public void onItemClick(View v, int position) {
        // The row object is captured before the request, so the reply removes that item even if
        // positions shift meanwhile; remove matches by equality, not by index.
        final T item = items.get(position);
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "uninterest");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("detail_id", idOf(item));
        params.addBodyParameter("type", type());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.INTEREST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseEntity result = JsonUtil.fromJson(responseInfo.result, BaseEntity.class);
                if (result != null && "1".equals(result.getCode())) {
                    items.remove(item);
                    showList();
                } else if (result != null) {
                    ContextUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ContextUtils.showToast(R.string.network_error);
            }
        });
    }
}
