/*
 * Loads a store's details by the "sid" extra and shows one of its classrooms, then hands that room
 * and the store's data to ReservationActivity. readIntentExtras takes the ids, initViews sets a
 * provisional title and disables the reserve button, and loadData posts the store id. The reply
 * goes to showRoom, which picks a room and fills every view. showRoom also sets the store,
 * classRooms and index fields that onClick later reads, so booking works only after a reply with
 * at least one classroom and the store's permission to book.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.StoreDetailBean;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.bean.StoreDetailData;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.io.Serializable;
import java.util.List;

/**
 * One room type of a store (picture, capacity, prices, opening hours, instructions), from where
 * it can be booked.
 */
public class IndexDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView picView;
	private TextView descView;
	private TextView memberView;
	private TextView weekdayPriceView;
	private TextView weekendPriceView;
	private TextView storeView;
	private TextView addressView;
	private TextView timeView;
	private TextView instructionView;
	private Button reserveButton;

	/**
	 * Store id from the intent; it is posted to the store-detail endpoint and forwarded to the
	 * reservation screen.
	 */
	private String sid;
	/** The room type to show; empty shows the store's first one. */
	private String typeId;
	/**
	 * Never read here except to forward it to ReservationActivity.
	 */
	private String schoolType;
	/**
	 * store and classRooms stay null until showRoom accepts a reply.
	 */
	private StoreDetailData store;
	private List<StoreDetailClassRoom> classRooms;
	/**
	 * Position in classRooms of the room on screen; showRoom sets it, and onClick sends it along
	 * with the list.
	 */
	private int index;

	@Override
	public int getLayoutId() {
		return R.layout.activity_index_detail;
	}

	@Override
	public void readIntentExtras() {
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		// The home list sends "typeid", the store page "type_id".
		typeId = intent.getStringExtra("type_id");
		// When both extras are present, "type_id" wins; when neither is, typeId stays null,
		// matches no room, and the first room is shown.
		if (typeId == null) {
			typeId = intent.getStringExtra("typeid");
		}
		schoolType = intent.getStringExtra("school_type");
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		titleView = (TextView) findViewById(R.id.tv_title_center);
		picView = (ImageView) findViewById(R.id.iv_index_detail_pic);
		descView = (TextView) findViewById(R.id.tv_index_detail_desc);
		memberView = (TextView) findViewById(R.id.tv_index_detail_member);
		weekdayPriceView = (TextView) findViewById(R.id.tv_index_detail_weekday_price);
		weekendPriceView = (TextView) findViewById(R.id.tv_index_detail_weekend_price);
		storeView = (TextView) findViewById(R.id.tv_index_detail_store);
		addressView = (TextView) findViewById(R.id.tv_index_detail_address);
		timeView = (TextView) findViewById(R.id.tv_index_detail_time);
		instructionView = (TextView) findViewById(R.id.tv_index_detail_instruction);
		reserveButton = (Button) findViewById(R.id.btn_index_detail_reserve);

		// The title comes from the "sname" extra, or from "name" when that is absent, until
		// showRoom replaces it with the store's name.
		String name = getIntent().getStringExtra("sname");
		titleView.setText(name != null ? name : getIntent().getStringExtra("name"));
		// A disabled button delivers no clicks, so onClick cannot reach store or classRooms before
		// showRoom has filled them.
		reserveButton.setEnabled(false);
		backButton.setOnClickListener(this);
		reserveButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("sid", sid);
		new HttpUtils().send(HttpMethod.POST, ApiUrls.STORE_DETAIL, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				showRoom(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// After a failure the button stays disabled and the title stays the one from the
				// intent.
				ContextUtils.showToast(R.string.network_error);
			}
		});
	}

	private void showRoom(String result) {
		StoreDetailBean bean = JsonUtil.fromJson(result, StoreDetailBean.class);
		// This check runs before the code check, so a reply with a nonzero code and no obj shows
		// request_failed rather than the server's message.
		if (bean == null || bean.getObj() == null) {
			ContextUtils.showToast(R.string.request_failed);
			return;
		}
		if (bean.getCode() != 0) {
			ContextUtils.showToast(bean.getMsg());
			return;
		}
		store = bean.getObj();
		classRooms = store.getClassRoom();
		// With no classrooms the views stay as laid out and booking stays disabled.
		if (classRooms == null || classRooms.isEmpty()) {
			return;
		}
		index = 0;
		// The loop never breaks, so if two rooms share an id the later one is shown. For example,
		// typeId "12" and room ids 7, 12 and 15 give index 1; typeId "99" matches nothing and
		// leaves index 0.
		for (int i = 0; i < classRooms.size(); i++) {
			if (String.valueOf(classRooms.get(i).getId()).equals(typeId)) {
				index = i;
			}
		}
		StoreDetailClassRoom room = classRooms.get(index);
		titleView.setText(store.getName());
		Glide.with(ContextUtils.getAppContext()).load(room.getPic_small()).placeholder(R.drawable.course_default)
				.error(R.drawable.course_default).into(picView);
		descView.setText(room.getDesc());
		memberView.setText(getString(R.string.index_detail_member, room.getMax_member()));
		weekdayPriceView.setText(getString(R.string.index_detail_weekday_price, room.getPrice_weekday()));
		weekendPriceView.setText(getString(R.string.index_detail_weekend_price, room.getPrice_weekend()));
		storeView.setText(store.getName());
		addressView.setText(store.getAddress());
		// The hours line is set only when both start and end are non-empty; otherwise the layout's
		// text stays.
		if (StringUtil.isNotEmpty(store.getStart()) && StringUtil.isNotEmpty(store.getEnd())) {
			timeView.setText(getString(R.string.index_detail_time, StringUtil.formatTime(store.getStart()),
					StringUtil.formatTime(store.getEnd())));
		}
		instructionView.setText(store.getInstruction());
		// Only a store that takes bookings ("1") can be reserved from here.
		boolean canSchedule = "1".equals(store.getCan_schedule());
		reserveButton.setEnabled(canSchedule);
		// The label changes along with the enabled state, so a store that is not open for booking
		// shows the no-reserve text on a dead button.
		reserveButton.setText(canSchedule ? R.string.index_detail_reserve : R.string.index_detail_no_reserve);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			finish();
			break;
		case R.id.btn_index_detail_reserve:
			Intent intent = new Intent(this, ReservationActivity.class);
			intent.putExtra("sid", sid);
			// This is the id of the room actually shown, so it differs from typeId when the lookup
			// fell back to the first room.
			intent.putExtra("type_id", classRooms.get(index).getId() + "");
			// The whole room list travels with the index of the room shown, not just the single
			// room.
			intent.putExtra("class_room", (Serializable) classRooms);
			intent.putExtra("index", index);
			intent.putExtra("store_pic", store.getSchoolPicURL());
			intent.putExtra("room_start_time", store.getStart());
			intent.putExtra("room_end_time", store.getEnd());
			intent.putExtra("sname", store.getName());
			intent.putExtra("tel", store.getTel());
			intent.putExtra("school_type", schoolType);
			intent.putExtra("instruction", store.getInstruction());
			intent.putExtra("confirm_type", store.getConfirm_type());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
