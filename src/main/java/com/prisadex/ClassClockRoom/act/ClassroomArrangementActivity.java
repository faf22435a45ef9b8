/*
 * Shows and edits the rooms of one booking line through POSTs to the step-two URL. "arrange_list"
 * is sent on start and on refresh, "arrange_save" for each use chosen, and "arrange_submit" to
 * finish. Every request carries the user id and the line's id from params. List, refresh and save
 * replies all go through parse and are then drawn by show, which replaces rooms and uses as a
 * whole. A row tap records editingPosition and opens the use picker fragment; onUseSelected then
 * saves that row. An "arranged" value of "1" hides the submit button.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.ClassroomArrangeData;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.fragment.ClassRoomUseNameFragment;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classroom arrangement: the rooms of one paid booking line (order2), by date; a use is chosen
 * for each (each choice is saved), and submitting returns RESULT_ARRANGED.
 */
public class ClassroomArrangementActivity extends BaseActivity implements View.OnClickListener {

	/** The arrangement was submitted. */
	public static int RESULT_ARRANGED = 3;
	public static int arrangementResultCode = RESULT_ARRANGED;

	@ViewInject(R.id.arrange_back)
	private View backButton;
	@ViewInject(R.id.arrange_info)
	private TextView infoText;
	@ViewInject(R.id.arrange_list)
	private ListView listView;
	@ViewInject(R.id.arrange_refresh)
	private View refreshButton;
	@ViewInject(R.id.arrange_submit)
	View submitButton;

	/**
	 * Final and refilled in place, because RoomAdapter and showUses read it by row position.
	 */
	private final List<ClassroomArrangeData.RoomEntity> rooms = new ArrayList<ClassroomArrangeData.RoomEntity>();
	/**
	 * Reassigned on each reply; this list object is what the use picker receives.
	 */
	private List<ClassroomArrangeData.UseEntity> uses = new ArrayList<ClassroomArrangeData.UseEntity>();
	private RoomAdapter adapter;
	/**
	 * -1 until a row has been tapped; onUseSelected ignores choices while it is negative.
	 */
	private int editingPosition = -1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_classroom_arrangement;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.arrange_title);
	}

	/** The booking line's id, by which it is looked up and saved. */
	protected String orderId() {
		Order2 order = (Order2) getIntent().getSerializableExtra("order2");
		// Read again from the intent on every call, so the header and every request use the same
		// "order2" extra. The value is null when that extra is absent.
		return order == null ? null : String.valueOf(order.getId());
	}

	@Override
	protected void initData() {
		infoText.setText(String.format(getString(R.string.arrange_order), orderId()));
		adapter = new RoomAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showUses(position);
			}
		});
		// The first list reply is drawn by the same parse and show path as a refresh.
		send(params("arrange_list"), new ClassroomArrangementCallback(this));
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private RequestParams params(String action) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", action);
		params.addBodyParameter("uid", StringUtil.getUid());
		params.addBodyParameter("order2_id", orderId());
		return params;
	}

	private void send(RequestParams params, com.lidroid.xutils.http.callback.RequestCallBack<String> callback) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.arrange_back:
				finish();
				break;
			case R.id.arrange_refresh:
				LoadingDialog.getInstance().show();
				send(params("arrange_list"), new ClassroomRefreshCallback(this, true));
				break;
			case R.id.arrange_submit:
				// A single row with an empty use id stops submission with a toast. An empty room
				// list passes the check.
				for (ClassroomArrangeData.RoomEntity room : rooms) {
					if (StringUtil.isEmpty(room.getUse_id())) {
						ContextUtils.showToast(getString(R.string.arrange_choose_all));
						return;
					}
				}
				// Made unclickable before sending, so a second tap cannot send a second submit
				// while the first is pending.
				submitButton.setClickable(false);
				LoadingDialog.getInstance().show();
				send(params("arrange_submit"), new ClassroomSubmitCallback(this));
				break;
			default:
				break;
		}
	}

	/** Opens the list of uses to choose one for row position. */
	private void showUses(int position) {
		editingPosition = position;
		ClassroomArrangeData.RoomEntity room = rooms.get(position);
		// Every use's selection flag is cleared so the picker opens with none marked; the row's
		// current choice goes by name in "use_name" instead.
		for (ClassroomArrangeData.UseEntity use : uses) {
			use.setIsSelect(false);
		}
		ClassRoomUseNameFragment fragment = new ClassRoomUseNameFragment();
		Bundle args = new Bundle();
		// Puts the list object currently held in uses into the arguments.
		args.putSerializable("use", (Serializable) uses);
		args.putString("use_name", room.getUse_name() == null ? "" : room.getUse_name());
		fragment.setArguments(args);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// replace, rather than add, keeps one picker in the container however many rows are
		// tapped.
		transaction.replace(R.id.arrange_use_container, fragment);
		transaction.commit();
		findViewById(R.id.arrange_use_container).setVisibility(View.VISIBLE);
	}

	/** A use was chosen in the list: the row is saved. */
	public void onUseSelected(ClassroomArrangeData.UseEntity use) {
		if (editingPosition < 0) {
			return;
		}
		// The picker is hidden before the save is sent; the row's text changes only when the save
		// reply is redrawn by show.
		findViewById(R.id.arrange_use_container).setVisibility(View.GONE);
		ClassroomArrangeData.RoomEntity room = rooms.get(editingPosition);
		RequestParams params = params("arrange_save");
		// "id" is the room row's own id; action, user and line id come from params.
		params.addBodyParameter("id", room.getId());
		params.addBodyParameter("use_id", use.getUse_id());
		send(params, new ClassroomSaveCallback(this, room.getId()));
	}

	private ClassroomArrangeData parse(String result) {
		ClassroomArrangeData data = JsonUtil.fromJson(result, ClassroomArrangeData.class);
		// Returns null after a toast when the reply is unparsable, has a code other than 1, or has
		// no data. The toast uses the server's message when there is one, otherwise a generic tip.
		if (data == null || data.getCode() != 1 || data.getData() == null) {
			ContextUtils.showToast(data == null || StringUtil.isEmpty(data.getMsg())
					? getString(R.string.network_codeerror_tips) : data.getMsg());
			return null;
		}
		return data;
	}

	private void show(ClassroomArrangeData data) {
		rooms.clear();
		if (data.getData().getList() != null) {
			rooms.addAll(data.getData().getList());
		}
		// A missing use list becomes an empty one, so showUses and the picker always get a list.
		uses = data.getData().getUse() == null ? new ArrayList<ClassroomArrangeData.UseEntity>()
				: data.getData().getUse();
		adapter.notifyDataSetChanged();
		// Only the exact string "1" hides submit; any other value, null included, shows it.
		submitButton.setVisibility("1".equals(data.getData().getArranged()) ? View.GONE : View.VISIBLE);
	}

	void handleArrangementResponse(String result) {
		LoadingDialog.getInstance().dismiss();
		ClassroomArrangeData data = parse(result);
		if (data != null) {
			show(data);
		}
	}

	void handleRefreshResponse(String result, boolean refresh) {
		LoadingDialog.getInstance().dismiss();
		ClassroomArrangeData data = parse(result);
		if (data != null) {
			show(data);
			if (refresh) {
				ContextUtils.showToast(getString(R.string.arrange_refreshed));
			}
		}
	}

	/** extra: the id of the saved row. */
	void handleSaveResponse(String result, String extra) {
		// No loading dialog is shown for a save, so none is dismissed here.
		ClassroomArrangeData data = parse(result);
		if (data != null) {
			show(data);
			ContextUtils.showToast(getString(R.string.arrange_saved));
		}
	}

	void handleSubmitResponse(String result) {
		LoadingDialog.getInstance().dismiss();
		try {
			JSONObject json = new JSONObject(result);
			// The submit reply is read as raw JSON. Code 1 returns RESULT_ARRANGED (3) and closes
			// the screen. Otherwise the server's "msg" is toasted, or an empty string if it is
			// absent.
			if (json.getInt("code") == 1) {
				ContextUtils.showToast(getString(R.string.arrange_submitted));
				setResult(RESULT_ARRANGED);
				finish();
			} else {
				ContextUtils.showToast(json.optString("msg"));
			}
		} catch (JSONException e) {
			ContextUtils.showToast(getString(R.string.network_codeerror_tips));
		}
	}

	/** Each row: date, time range, room number and use. */
	private class RoomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return rooms.size();
		}

		@Override
		public Object getItem(int position) {
			return rooms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled, so every field is set on each call to avoid stale text from
			// another row.
			if (convertView == null) {
				convertView = View.inflate(ClassroomArrangementActivity.this, R.layout.item_arrange_room, null);
			}
			ClassroomArrangeData.RoomEntity room = rooms.get(position);
			((TextView) convertView.findViewById(R.id.arrange_room_date)).setText(room.getDate() + " "
					+ room.getStart_time() + "-" + room.getEnd_time());
			((TextView) convertView.findViewById(R.id.arrange_room_no)).setText(room.getRoom_no());
			((TextView) convertView.findViewById(R.id.arrange_room_use)).setText(
					StringUtil.isEmpty(room.getUse_name()) ? getString(R.string.reservation_please_choose)
							: room.getUse_name());
			return convertView;
		}
	}
}
