/*
 * Books classrooms of one store. initData reads the store, its room types and an optional
 * preselected type; showType then posts "schedule_step1_new" for the type's uses, and
 * handleReservationData keeps them and enables the use row. Choices come back through
 * onActivityResult from the type, use, date and time screens, and showUse caps the room counter at
 * the chosen use's rooms. submit checks readyToBook and posts "schedule_step2".
 * handleReservationResult opens the cart on code 1 or a dialog on the shortage codes, and
 * handleReservationFail passes every choice to the failure screen.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.DeviceTypeFull;
import com.prisadex.ClassClockRoom.bean.ReservationFail;
import com.prisadex.ClassClockRoom.bean.RoomUse;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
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
 * Book classrooms: the quick booking of one store. Pick the room type, use, room count, dates
 * and time, then submit (into the cart); "more options" goes to the full booking form (student
 * type, devices, repeat by weekday), and "by day" to picking separate days for the same time.
 */
public class ReservationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for the child screens; onActivityResult also checks each screen's own result
	 * code (5, 1, RESULT_OK, 2), so a result matching only the request code is ignored.
	 */
	static final int REQUEST_TYPE = 5;
	static final int REQUEST_USE = 1;
	static final int REQUEST_DATE = 3;
	static final int REQUEST_TIME = 2;

	@ViewInject(R.id.reservation_back)
	private ImageView backButton;
	@ViewInject(R.id.reservation_store_name)
	private TextView storeNameText;
	@ViewInject(R.id.reservation_type_layout)
	private View typeLayout;
	@ViewInject(R.id.reservation_type_text)
	private TextView typeText;
	@ViewInject(R.id.reservation_use_layout)
	private View useLayout;
	@ViewInject(R.id.reservation_use_text)
	private TextView useText;
	@ViewInject(R.id.reservation_minus)
	ImageView minusButton;
	@ViewInject(R.id.reservation_count)
	EditText countEdit;
	@ViewInject(R.id.reservation_add)
	ImageView addButton;
	@ViewInject(R.id.reservation_date_layout)
	private View dateLayout;
	@ViewInject(R.id.reservation_date_text)
	private TextView dateText;
	@ViewInject(R.id.reservation_time_layout)
	private View timeLayout;
	@ViewInject(R.id.reservation_time_text)
	private TextView timeText;
	@ViewInject(R.id.reservation_instruction)
	TextView contentText;
	@ViewInject(R.id.reservation_expand)
	View expandView;
	@ViewInject(R.id.reservation_more)
	private View moreButton;
	@ViewInject(R.id.reservation_submit)
	private View submitButton;

	/** Whether the room count watcher acts. */
	boolean isWatcherEnabled;
	/** The most rooms that can be booked (the rooms of the chosen use). */
	int maxCount;
	/** The rooms of the chosen use that can be booked. */
	List<RoomUse.RightData.RoomEntity> availableItems = new ArrayList<RoomUse.RightData.RoomEntity>();
	int lineCount;
	private boolean expanded;

	private String sid;
	private String storeName;
	private String roomStartTime;
	private String roomEndTime;
	private List<StoreDetailClassRoom> classRooms;
	/**
	 * Integer.MAX_VALUE means no room type is chosen; currentType must not be called until this
	 * holds a real index.
	 */
	private int typeIndex = Integer.MAX_VALUE;
	private RoomUse roomUse;
	/**
	 * Integer.MAX_VALUE likewise means no use is chosen; it is passed to the use screen as the
	 * current position.
	 */
	private int usePosition = Integer.MAX_VALUE;
	private String useId;
	private String useName;
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private String uid;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation;
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_title);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		storeName = intent.getStringExtra("sname");
		roomStartTime = intent.getStringExtra("room_start_time");
		roomEndTime = intent.getStringExtra("room_end_time");
		classRooms = (List<StoreDetailClassRoom>) intent.getSerializableExtra("class_room");
		typeIndex = intent.getIntExtra("index", Integer.MAX_VALUE);
		String typeId = intent.getStringExtra("type_id");
		// With no index extra, a "type_id" extra is compared with each room type's id as a string;
		// if several match the last one wins, and no match leaves the type unchosen.
		if (typeIndex == Integer.MAX_VALUE && typeId != null && classRooms != null) {
			for (int i = 0; i < classRooms.size(); i++) {
				if (typeId.equals(String.valueOf(classRooms.get(i).getId()))) {
					typeIndex = i;
				}
			}
		}
		storeNameText.setText(storeName);
		String instruction = intent.getStringExtra("instruction");
		contentText.setText(instruction);
		if (StringUtil.isEmpty(instruction)) {
			expandView.setVisibility(View.GONE);
		} else {
			// The line runnable is posted to the text view, so it runs later on the UI thread
			// rather than inside initData; with no instruction the expand control is hidden
			// instead.
			contentText.post(new ReservationLinesRunnable(this));
		}
		countEdit.setText("1");
		countEdit.addTextChangedListener(new QuantityWatcher(this));
		// Both counter buttons start disabled, because maxCount is 0 until a use is chosen in
		// showUse.
		minusButton.setEnabled(false);
		addButton.setEnabled(false);
		// A preselected type loads its uses right away; otherwise the user must pick a type first.
		if (typeIndex != Integer.MAX_VALUE) {
			showType();
		}
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		useLayout.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		findViewById(R.id.rl_reservation_little).setOnClickListener(this);
		expandView.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private StoreDetailClassRoom currentType() {
		return classRooms.get(typeIndex);
	}

	/** Shows the chosen room type and loads its uses and rooms. */
	private void showType() {
		typeText.setText(currentType().getDesc());
		// Changing type clears the use, its rooms and the cap, since they belong to the old type;
		// the use row stays disabled until handleReservationData accepts a reply.
		roomUse = null;
		useId = null;
		useName = null;
		usePosition = Integer.MAX_VALUE;
		useText.setText(R.string.reservation_please_choose);
		useLayout.setEnabled(false);
		availableItems.clear();
		maxCount = 0;
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "schedule_step1_new");
		params.addBodyParameter("sid", sid);
		params.addBodyParameter("type_id", String.valueOf(currentType().getId()));
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP1, params,
				new ReservationRequestCallback(this));
	}

	/** The room type's uses, student types and devices. */
	void handleReservationData(String result) {
		RoomUse use = JsonUtil.fromJson(result, RoomUse.class);
		// An unreadable body or any code but 1 keeps roomUse null and the use row disabled.
		if (use == null || use.getCode() != 1) {
			ContextUtils.showToast("请求数据失败");
			return;
		}
		roomUse = use;
		// A reply with no uses is kept, but the row stays disabled and the no-room toast is shown.
		if (use.getData() == null || use.getData().isEmpty()) {
			ContextUtils.showToast(getString(R.string.reservation_no_room));
		} else {
			useLayout.setEnabled(true);
		}
	}

	/** Once a use is chosen, the room count is capped at that use's rooms. */
	private void showUse() {
		useText.setText(useName);
		availableItems.clear();
		// Rooms are gathered from every data entry whose use id matches, e.g. two entries for the
		// chosen use with 2 and 1 rooms give maxCount 3.
		for (RoomUse.RightData data : roomUse.getData()) {
			if (data.getUse_id().equals(useId) && data.getRoom() != null) {
				availableItems.addAll(data.getRoom());
			}
		}
		maxCount = availableItems.size();
		// The flag is off while the count is reset to 1, so the watcher does not act on this
		// change; it is turned back on right after.
		isWatcherEnabled = false;
		countEdit.setText("1");
		isWatcherEnabled = true;
		minusButton.setEnabled(false);
		minusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
		// With a cap of 1 or 0 the add button stays disabled, since the count already starts at 1.
		addButton.setEnabled(maxCount > 1);
		addButton.setImageResource(maxCount > 1 ? R.drawable.reservation_add_one_select_normal
				: R.drawable.reservation_add_one_select_pre);
	}

	private int count() {
		String text = countEdit.getText().toString();
		// An empty field counts as 0, so minus does nothing and add steps it to 1 when the cap
		// allows.
		return StringUtil.isEmpty(text) ? 0 : Integer.valueOf(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reservation_back:
				finish();
				break;
			case R.id.reservation_type_layout:
				Intent typeIntent = new Intent(this, ReservationStoreActivity.class);
				typeIntent.putExtra("index", typeIndex);
				typeIntent.putExtra("class_room", new ArrayList<StoreDetailClassRoom>(classRooms));
				startActivityForResult(typeIntent, REQUEST_TYPE);
				break;
			case R.id.reservation_use_layout:
				if (roomUse == null) {
					ContextUtils.showToast(getString(R.string.reservation_choose_type_first));
					break;
				}
				Intent useIntent = new Intent(this, ReservationOneActivity.class);
				useIntent.putExtra("sid", sid);
				useIntent.putExtra("name", storeName);
				useIntent.putExtra("type_id", String.valueOf(currentType().getId()));
				useIntent.putExtra("position", usePosition);
				useIntent.putExtra("uses", roomUse);
				startActivityForResult(useIntent, REQUEST_USE);
				break;
			case R.id.reservation_minus:
				// The count is lowered by one only above 1, and minus is greyed once it is 1 or
				// less, e.g. 2 becomes 1 and minus is disabled; add is re-enabled in every case.
				if (count() > 1) {
					countEdit.setText(String.valueOf(count() - 1));
				}
				if (count() <= 1) {
					minusButton.setEnabled(false);
					minusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
				}
				addButton.setEnabled(true);
				addButton.setImageResource(R.drawable.reservation_add_one_select_normal);
				break;
			case R.id.reservation_add:
				// The count is raised by one only below maxCount, and add is disabled on reaching
				// it, e.g. with 3 rooms 2 becomes 3 and add is greyed.
				if (count() < maxCount) {
					countEdit.setText(String.valueOf(count() + 1));
				}
				if (count() >= maxCount) {
					addButton.setEnabled(false);
					addButton.setImageResource(R.drawable.reservation_add_one_select_pre);
				}
				break;
			case R.id.reservation_date_layout:
				Intent dateIntent = new Intent(this, ReservationDateActivity.class);
				dateIntent.putExtra("start_date", startDate);
				dateIntent.putExtra("end_date", endDate);
				startActivityForResult(dateIntent, REQUEST_DATE);
				break;
			case R.id.reservation_time_layout:
				Intent timeIntent = new Intent(this, ReservationTimeActivity.class);
				timeIntent.putExtra("room_start_time", roomStartTime);
				timeIntent.putExtra("room_end_time", roomEndTime);
				if (startTime != null) {
					// A chosen time goes back as "start~end", the same form the time screen
					// returns in reservationTime.
					timeIntent.putExtra("reservationHaveTime", startTime + "~" + endTime);
				}
				startActivityForResult(timeIntent, REQUEST_TIME);
				break;
			case R.id.rl_reservation_little:
				openLittle();
				break;
			case R.id.reservation_expand:
				expanded = !expanded;
				// Collapsed, the instruction shows at most 3 lines; expanded, it has no limit.
				contentText.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
				((TextView) expandView).setText(expanded ? R.string.reservation_collapse
						: R.string.reservation_expand);
				break;
			case R.id.reservation_more:
				// More options needs a type, because its id and member count are sent.
				if (typeIndex == Integer.MAX_VALUE) {
					ContextUtils.showToast(getString(R.string.reservation_choose_type_first));
					break;
				}
				Intent moreIntent = new Intent(this, ReservationTwoActivity.class);
				moreIntent.putExtra("sid", sid);
				moreIntent.putExtra("name", storeName);
				moreIntent.putExtra("type_id", String.valueOf(currentType().getId()));
				moreIntent.putExtra("type_max_member", currentType().getMax_member());
				startActivity(moreIntent);
				break;
			case R.id.reservation_submit:
				submit();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch reads the result intent, so a screen closed without data changes nothing.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_TYPE && resultCode == 5) {
			int index = data.getIntExtra("haveIndex", Integer.MAX_VALUE);
			// Picking the type already shown is ignored, so the chosen use and rooms are kept.
			if (index != Integer.MAX_VALUE && index != typeIndex) {
				typeIndex = index;
				showType();
			}
		} else if (requestCode == REQUEST_USE && resultCode == 1) {
			useId = data.getStringExtra("use_id");
			useName = data.getStringExtra("name");
			// showUse follows at once to rebuild the rooms and reset the counter for the new use.
			usePosition = data.getIntExtra("position", Integer.MAX_VALUE);
			showUse();
		} else if (requestCode == REQUEST_DATE && resultCode == RESULT_OK) {
			startDate = data.getStringExtra("start_date");
			endDate = data.getStringExtra("end_date");
			dateText.setText(startDate + " ~ " + endDate);
		} else if (requestCode == REQUEST_TIME && resultCode == 2) {
			String time = data.getStringExtra("reservationTime");
			// The time comes as "start~end", e.g. "09:00~11:00" gives startTime "09:00" and
			// endTime "11:00".
			String[] range = time.split("~");
			startTime = range[0];
			endTime = range[1];
			timeText.setText(time);
		}
	}

	/** Submits the booking; on success the cart opens. */
	private void submit() {
		// Dates are required here, since this booking spans startDate to endDate.
		if (!readyToBook(true)) {
			return;
		}
		// The count is capped at the rooms of the use, e.g. a typed 5 with 3 rooms books 3.
		int roomCount = Math.min(count(), availableItems.size());
		LoadingDialog.getInstance().show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "schedule_step2");
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("sid", sid);
		params.addBodyParameter("room_id", roomIds(roomCount));
		params.addBodyParameter("start_date", startDate);
		params.addBodyParameter("end_date", endDate);
		// The quick booking has no weekday repeat and no devices, so both are sent empty.
		params.addBodyParameter("repeat", "");
		// Colons are stripped, e.g. "09:00" is sent as "0900".
		params.addBodyParameter("start_time", startTime.replace(":", ""));
		params.addBodyParameter("end_time", endTime.replace(":", ""));
		params.addBodyParameter("room_count", String.valueOf(roomCount));
		params.addBodyParameter("use_id", useId);
		params.addBodyParameter("student_type", defaultStudentType());
		// The student count sent is the room type's maximum members, not a number entered here.
		params.addBodyParameter("student_count", currentType().getMax_member());
		params.addBodyParameter("device_str", "");
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params,
				new ReservationSubmitCallback(this));
	}

	/** Separate days at the chosen time, with the use and rooms chosen here. */
	private void openLittle() {
		// Dates are not required, because the separate days are picked on the next screen; the use
		// and time still are.
		if (!readyToBook(false)) {
			return;
		}
		int roomCount = Math.min(count(), availableItems.size());
		Intent intent = new Intent(this, ReservationDateLittleActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("sid", sid);
		intent.putExtra("room_id", roomIds(roomCount));
		intent.putExtra("room_count", String.valueOf(roomCount));
		intent.putExtra("use_id", useId);
		intent.putExtra("start_time", startTime.replace(":", ""));
		intent.putExtra("end_time", endTime.replace(":", ""));
		intent.putExtra("student_type", defaultStudentType());
		intent.putExtra("student_count", currentType().getMax_member());
		intent.putExtra("device_str", "");
		startActivity(intent);
	}

	/**
	 * Whether a booking can go on: a signed-in user (else sign-in opens), a use, the dates when
	 * they are asked for, and a time (else a toast names what is missing).
	 */
	private boolean readyToBook(boolean withDates) {
		// uid is refreshed on each check and then reused by the request, the cart intent and the
		// failure screen.
		uid = StringUtil.getUid();
		// "-1" stands for no signed-in user here, and it opens sign-in instead of a toast.
		if ("-1".equals(uid)) {
			startActivity(new Intent(this, LoginActivity.class));
			return false;
		}
		if (useId == null) {
			ContextUtils.showToast(getString(R.string.reservation_choose_use));
			return false;
		}
		if (withDates && startDate == null) {
			ContextUtils.showToast(getString(R.string.reservation_choose_date));
			return false;
		}
		if (startTime == null) {
			ContextUtils.showToast(getString(R.string.reservation_choose_time));
			return false;
		}
		return true;
	}

	/** The ids of the first rooms of the chosen use, comma separated. */
	private String roomIds(int roomCount) {
		StringBuilder roomIds = new StringBuilder();
		for (int i = 0; i < roomCount; i++) {
			// Takes the first roomCount rooms in availableItems order, e.g. ids 11, 12 and 13 with
			// roomCount 2 give "11,12"; roomCount must not exceed the list size.
			roomIds.append(i == 0 ? "" : ",").append(availableItems.get(i).getId());
		}
		return roomIds.toString();
	}

	private String defaultStudentType() {
		// The first student type marked "1" as default wins; with none, or no list, "0" is sent.
		if (roomUse.getStudent_type() != null) {
			for (int i = 0; i < roomUse.getStudent_type().size(); i++) {
				if ("1".equals(roomUse.getStudent_type().get(i).getIs_default())) {
					return roomUse.getStudent_type().get(i).getId();
				}
			}
		}
		return "0";
	}

	/** The booking reply: 1 booked, 40050 too few rooms, 40051 too few devices. */
	void handleReservationResult(String result) {
		int code;
		String msg;
		try {
			JSONObject json = new JSONObject(result);
			// The code is read as a string and converted, so "40050" is handled as a number; a
			// missing code or bad JSON falls to the failure toast.
			code = Integer.valueOf(json.getString("code"));
			msg = json.optString("msg");
		} catch (JSONException e) {
			ContextUtils.showToast("请求数据失败");
			return;
		}
		if (code == 1) {
			ContextUtils.showToast(getString(R.string.reservation_added_to_cart));
			Intent intent = new Intent(this, ShopCartActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("newIndex", 0);
			startActivity(intent);
		} else if (code == 40050) {
			// The failure details are parsed here and handed to the retry button's listener, with
			// no device data.
			ReservationFail fail = JsonUtil.fromJson(result, ReservationFail.class);
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setMessage(R.string.reservation_rooms_short)
					.setPositiveButton(R.string.reservation_see_other_dates,
							new ReservationFailRetryListener(this, fail, null))
					.setNegativeButton(R.string.reservation_cancel, new EmptyClickListener(this))
					.create();
			// The dismiss listener runs however the dialog closes, button taps included.
			dialog.setOnDismissListener(new DialogDismissListener(this));
			dialog.show();
		} else if (code == 40051) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(msg)
					.setPositiveButton(R.string.reservation_ok, new LoadingDismissClickListener(this)).create();
			dialog.show();
		} else {
			// Any other code shows the server's message, or a fixed failure text when that message
			// is empty.
			ContextUtils.showToast(StringUtil.isEmpty(msg) ? "预订失败" : msg);
		}
	}

	/** Too few rooms: the failure page, which offers other dates. */
	void handleReservationFail(ReservationFail fail, DeviceTypeFull full) {
		// Without failure data there is nothing to show, so the screen is not opened.
		if (fail == null || fail.getData() == null) {
			return;
		}
		Intent intent = new Intent(this, ReservationFailActivity.class);
		// The room count and ids are rebuilt from the current choices in the same way submit
		// builds them.
		int roomCount = Math.min(count(), availableItems.size());
		intent.putExtra("name", storeName);
		intent.putExtra("sid", sid);
		intent.putExtra("uid", uid);
		intent.putExtra("room_id", roomIds(roomCount));
		intent.putExtra("start_date", startDate);
		intent.putExtra("end_date", endDate);
		intent.putExtra("repeat", "");
		intent.putExtra("start_time", startTime.replace(":", ""));
		intent.putExtra("end_time", endTime.replace(":", ""));
		intent.putExtra("room_count", String.valueOf(roomCount));
		intent.putExtra("student_type", defaultStudentType());
		intent.putExtra("student_count", currentType().getMax_member());
		intent.putExtra("device_str", "");
		intent.putExtra("use_id", useId);
		intent.putExtra("failInfo", fail.getData());
		intent.putExtra("type_id", String.valueOf(currentType().getId()));
		intent.putExtra("type_max_member", currentType().getMax_member());
		intent.putExtra("desc", currentType().getDesc());
		intent.putExtra("use_desc", useName);
		startActivity(intent);
	}
}
