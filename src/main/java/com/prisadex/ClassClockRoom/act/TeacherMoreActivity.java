/*
 * Paged list of teachers of one type, taken from the intent's type extra. initView binds a
 * TeacherAdapter to the data list and hands the list a TeacherRefreshListener; requestTeacherList
 * posts the type and a limit built from offset and pageSize, and handleResponse merges the reply
 * into data. The refreshing flag decides whether a page replaces or extends the list, and tapping
 * a row opens TeacherDetailActivity with that teacher's id.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.TeacherAdapter;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;
import com.prisadex.ClassClockRoom.bean.TeacherMoredata;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多老师
 */
public class TeacherMoreActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Only type "1" counts as main; any other value, null included, gets the second set of titles.
	 */
	public static String TYPE_MAIN = "1";
	public static String TYPE_SUB = "2";



	@ViewInject(R.id.reddot)
	private RelativeLayout backLayout;

	@ViewInject(R.id.title_id)
	private TextView titleView;

	@ViewInject(R.id.listview)
	PullToRefreshListView listView;

	private String type;
	private List<Object> data = new ArrayList<Object>();
	private TeacherAdapter adapter;

	/**
	 * Package-private so other code in the package can set paging before calling
	 * requestTeacherList; these start values make the first load a replace from offset 0.
	 */
	boolean refreshing = true;
	int offset = 0;
	int pageSize = 5;

	@Override
	public void initParams() {
		super.initParams();
		Intent i = getIntent();
		if (i != null) {
			// Without an intent or extra, type stays null, and the request then passes null as the
			// type parameter.
			type = i.getStringExtra("type");
		}
	}

	@Override
	protected void initView() {
		adapter = new TeacherAdapter(data);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new TeacherRefreshListener(this));
	}

	@Override
	protected void initData() {
		if (TYPE_MAIN.equals(type)) {
			titleView.setText(getString(R.string.TeacherMoreActivity_5));
		} else {
			titleView.setText(getString(R.string.TeacherMoreActivity_6));
		}

		requestTeacherList();
	}

	@Override
	public void initListener() {
		super.initListener();
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 请求老师列表
	 */
	final void requestTeacherList() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();

		params.addBodyParameter("action", "get_teacher_list");
		params.addBodyParameter("type", type);
		// The limit is "offset,pageSize", for example offset 10 and pageSize 5 give "10,5".
		params.addBodyParameter("limit", offset + "," + pageSize);

		httpUtils
				.send(HttpMethod.POST, ApiUrls.TEACHER_URL, params,
						new TeacherMoreCallback(this));
	}

	/**
	 * 响应老师列表
	 * 
	 * @param response
	 */
	void handleResponse(final String response) {
        // A null or unparsable reply, or a code other than 1, returns without touching the list or
        // calling onRefreshComplete.
        if (response != null) {
            TeacherMoredata data1 = JsonUtil.fromJson3(response, TeacherMoredata.class);
            if (data1 != null) {
                int code = data1.getCode();
                if (code == 1) { // 判断返回码
                    List<TeacherInfoBean> teacherlist = data1.getData();
                    if (teacherlist != null && teacherlist.size() > 0) {
                        // 获得data中数据
                        if(refreshing) {
                            data.clear();
                        }

                        data.addAll(teacherlist);
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    } else {
                        listView.onRefreshComplete();
                        // An empty refresh empties the list, while an empty pull-up page means no
                        // more rows, so pulling up is turned off.
                        if(refreshing){
                            data.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setMode(Mode.PULL_FROM_START);
                        }
                    }
                }
            }
        }
	}

	@Override
	public String getPageTitle() {
		return TYPE_MAIN.equals(type) ? getString(R.string.TeacherMoreActivity_3) : getString(R.string.TeacherMoreActivity_4);
	}

	@Override
	public int getLayoutId() {
		return R.layout.teacher_more_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reddot:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position counts one row ahead of data, so position 1 is data index 0; only
		// TeacherInfoBean rows open details.
		Object obj = data.get(position - 1);
		if (obj instanceof TeacherInfoBean) {
			Intent i = new Intent(this, TeacherDetailActivity.class);
			i.putExtra("id", ((TeacherInfoBean) obj).getId());
			startActivity(i);
		}
	}
}
