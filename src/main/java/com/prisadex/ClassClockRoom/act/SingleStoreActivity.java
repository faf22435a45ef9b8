/*
 * Shows one store and its room types. The store id comes from the "sid" extra. loadData POSTs
 * action "school_info" to SCHOOL_API_URL, with the store parameters added by addStoreParams, and
 * passes the reply to SingleStoreInfoCallback. handleStoreInfo turns a reply body into the screen.
 * It fills the title, name, address, tags and picture, attaches the two room click listeners, and
 * sets the list adapter, all from the same Room. loadData depends on sid having been read first,
 * because addStoreParams sends whatever sid holds.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.act.common.Common_Show_WebPage_Activity;
import com.prisadex.ClassClockRoom.adapter.SingleStoreAdapter;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.SingleStoreBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * A single store: its details and its room types.
 */
public class SingleStoreActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private View headerLayout;
	private ImageView storeImage;
	private TextView nameView;
	private TextView addressView;
	private TextView tagsView;
	private ListView listView;

	/**
	 * This is null when the intent carries no "sid" extra.
	 */
	String sid;
	/**
	 * Room is set only after a reply with code "1" and non-null data, and it stays null otherwise.
	 */
	Room room;

	@Override
	public int getLayoutId() {
		return R.layout.activity_single_store;
	}

	@Override
	public void readIntentExtras() {
		sid = getIntent().getStringExtra("sid");
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		titleView = (TextView) findViewById(R.id.tv_title_center);
		headerLayout = findViewById(R.id.single_store_header);
		storeImage = (ImageView) findViewById(R.id.single_store_pic);
		nameView = (TextView) findViewById(R.id.single_store_name);
		addressView = (TextView) findViewById(R.id.single_store_address);
		tagsView = (TextView) findViewById(R.id.single_store_tags);
		listView = (ListView) findViewById(R.id.single_store_list);
		titleView.setText(R.string.single_store_title);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "school_info");
		// addStoreParams is protected, so a subclass can change which store is requested while the
		// action and URL stay the same.
		addStoreParams(params);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.SCHOOL_API_URL, params, new SingleStoreInfoCallback(this));
	}

	/** Says which store to load: the one whose id came in "sid". */
	protected void addStoreParams(RequestParams params) {
		params.addBodyParameter("sid", sid);
	}

	/**
	 * handleStoreInfo has three outcomes. If the body does not parse, it shows a generic
	 * request-failed toast. If the code is not "1" or the data is missing, it toasts the server's
	 * msg; for example, code "0" shows msg and leaves the views as they were. Only a full success
	 * fills the screen.
	 */
	void handleStoreInfo(String result) {
		SingleStoreBean bean = JsonUtil.fromJson(result, SingleStoreBean.class);
		if (bean == null) {
			ContextUtils.showToast(R.string.request_failed);
			return;
		}
		// The constant goes on the left of equals, so a null code counts as a failure instead of
		// throwing.
		if (!"1".equals(bean.getCode()) || bean.getData() == null) {
			ContextUtils.showToast(bean.getMsg());
			return;
		}
		room = bean.getData();
		titleView.setText(room.getName());
		nameView.setText(room.getName());
		addressView.setText(room.getAddress());
		tagsView.setText(room.getTags());
		// Glide is given the application context, so this load is not tied to the activity's
		// lifecycle. The course_default image shows while loading and also on error.
		Glide.with(ContextUtils.getAppContext()).load(room.getPic()).placeholder(R.drawable.course_default)
				.error(R.drawable.course_default).into(storeImage);
		// The header and the picture get different listeners, and both are bound to the same room
		// object.
		headerLayout.setOnClickListener(new RoomClickListener(this, room));
		storeImage.setOnClickListener(new RoomTypeClickListener(this, room));
		listView.setAdapter(new SingleStoreAdapter(room));
	}

	/**
	 * Opens a web page of the store in the app's page screen.
	 */
	public void openPage(String url, String title, int type, String specialId) {
		// The title goes under a literal key. The url and the int type go under keys read from
		// string resources. specialId goes under "special_id".
		Intent intent = new Intent(this, Common_Show_WebPage_Activity.class);
		intent.putExtra("param_string_title", title);
		intent.putExtra(getString(R.string.content_url), url);
		intent.putExtra(getString(R.string.intent_extra_key_webpage_urlstring), type);
		intent.putExtra("special_id", specialId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view this screen registers itself on.
		if (v.getId() == R.id.back_title) {
			finish();
		}
	}
}
