/*
 * Fetches a store's room types with one POST when data is initialised, and fills the list when the
 * reply text reaches handleRoomTypeResult. That method parses the rows into roomTypes and marks as
 * selected the row whose id matches the incoming "type_id". The adapter and both click handlers
 * index that same list by row position, so the rows on screen and the list must stay in step.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.RoomTypeAdapter;
import com.prisadex.ClassClockRoom.adapter.RoomTypeListener;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The room types of a store (extra "sid"; the chosen one in "type_id"). Tapping a row chooses it
 * and returns RESULT_OK with "type_id" and "desc"; tapping a picture shows it large.
 */
public class ClassRoomTypeActivity extends BaseActivity implements RoomTypeListener {

	@ViewInject(R.id.room_type_back)
	private View backButton;
	@ViewInject(R.id.room_type_list)
	private ListView listView;

	/**
	 * Final and refilled in place, because the adapter and the RoomTypeListener callbacks all read
	 * it by row position.
	 */
	private final List<RoomTypeInfo> roomTypes = new ArrayList<RoomTypeInfo>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_class_room_type;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.room_type_title);
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "room_type");
		// The store id is taken as-is from the launching intent's "sid" extra.
		params.addBodyParameter("sid", getIntent().getStringExtra("sid"));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP1, params,
				new ClassRoomTypeCallback(this));
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(new ClassRoomTypeBackClickListener(this));
	}

	void handleRoomTypeResult(String result) {
		LoadingDialog.getInstance().dismiss();
		List<RoomTypeInfo> types = null;
		// A JSON error or any runtime failure while parsing leads to the same failure path as a
		// code other than 1. A missing "data" array counts as a JSON error.
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("code") == 1) {
				types = JsonUtil.fromJson2(json.getJSONArray("data").toString(),
						new TypeToken<List<RoomTypeInfo>>() {
						}.getType());
			}
		} catch (JSONException | RuntimeException e) {
			types = null;
		}
		// types is still null when the code was not 1 or parsing threw. The previous rows stay on
		// screen and only a toast is shown.
		if (types == null) {
			ContextUtils.showToast("请求数据失败");
			return;
		}
		roomTypes.clear();
		roomTypes.addAll(types);
		// -1 means no row is preselected. With "type_id" "7" and rows with ids 3, 7 and 9,
		// selected becomes 1. The loop does not break, so if ids repeat, the last match wins.
		int selected = -1;
		String typeId = getIntent().getStringExtra("type_id");
		for (int i = 0; i < roomTypes.size(); i++) {
			// Ids are compared as strings through String.valueOf, so id 7 matches "7" but not
			// "07".
			if (StringUtil.isNotEmpty(typeId) && typeId.equals(String.valueOf(roomTypes.get(i).getId()))) {
				selected = i;
			}
		}
		listView.setAdapter(new RoomTypeAdapter(this, roomTypes, selected, this));
	}

	@Override
	public void onRoomTypeClick(int position) {
		Intent data = new Intent();
		// The id is returned as a string in the same form as the incoming "type_id", so passing it
		// back in preselects the same row.
		data.putExtra("type_id", String.valueOf(roomTypes.get(position).getId()));
		data.putExtra("desc", roomTypes.get(position).getDesc());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onPicClick(int position) {
		String pic = roomTypes.get(position).getPic_small();
		// Rows without a small picture ignore picture taps.
		if (StringUtil.isEmpty(pic)) {
			return;
		}
		ImageView image = new ImageView(this);
		// Keeps the picture's aspect ratio when the dialog sizes the view.
		image.setAdjustViewBounds(true);
		Glide.with(this).load(pic).into(image);
		new AlertDialog.Builder(this).setView(image).show();
	}
}
