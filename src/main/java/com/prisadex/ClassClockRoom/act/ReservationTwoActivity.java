/*
 * Drives the second booking step for a room type: it collects a date range, repeat weekdays, a
 * start and end time, a room count, a student count and type, and device counts, then submits
 * them. initData reads either an order being edited (extra "info") or a shop id, name and type id,
 * and posts "schedule_step1_new"; Step1ResponseCallback passes the reply to handleStep1Response,
 * which fills student types and in-stock devices and, for an edited order, calls
 * fillReservationInfo. Weekday state lives only in the text colors of the seven day labels and the
 * all-days button, which toggleDay, buildRepeatString and isTimeValid read back. Booking or adding
 * to the cart runs reserveRoom, postReservation and the "schedule_step2" post, and
 * handleReserveResponse routes by the reply code.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.DeviceTypeAdapter;
import com.prisadex.ClassClockRoom.adapter.StudentTypeAdapter;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.bean.DeviceEntity;
import com.prisadex.ClassClockRoom.bean.DeviceTypeFull;
import com.prisadex.ClassClockRoom.bean.ReservationFilter;
import com.prisadex.ClassClockRoom.bean.RoomDevice;
import com.prisadex.ClassClockRoom.bean.RoomUse;
import com.prisadex.ClassClockRoom.bean.ShopCart;
import com.prisadex.ClassClockRoom.bean.StudentType;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.CalendarPicker;
import com.prisadex.ClassClockRoom.util.InputMethodUtil;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.LogUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.TimePickerDialog;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择教室（二）
 */
public class ReservationTwoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Shop id sent as "sid" in both requests; it comes from the intent extra or, when editing,
	 * from the order.
	 */
	private String shopId;
	private String roomName;
	private String typeId;

	@ViewInject(R.id.act_room_name)
	private TextView roomNameText; // 教室名称

	@ViewInject(R.id.act_tv_use_desc)
	private TextView useDescText;

	@ViewInject(R.id.act_back)
	private ImageView backButton; // 返回键
	@ViewInject(R.id.reservation_cart)
	private TextView shopCartButton; // 购物车按钮

	@ViewInject(R.id.act_layout_date)
	private RelativeLayout datePickLayout; // 日历控件入口

	@ViewInject(R.id.remaining_days)
	private TextView remainingDaysText; // 总共计算天数值

	@ViewInject(R.id.activity_start_year)
	private TextView startYearText;
	@ViewInject(R.id.activity_start_month)
	private TextView startMonthText;
	@ViewInject(R.id.activity_start_day)
	private TextView startDayText;
	@ViewInject(R.id.activity_start_week)
	private TextView startWeekText;

	@ViewInject(R.id.activity_end_year)
	private TextView endYearText;
	@ViewInject(R.id.activity_end_month)
	private TextView endMonthText;
	@ViewInject(R.id.activity_end_day)
	private TextView endDayText;
	@ViewInject(R.id.activity_end_week)
	private TextView endWeekText;

	@ViewInject(R.id.choose_all_day)
	private TextView allDaysButton;
	@ViewInject(R.id.choose_monday)
	private TextView mondayText;
	@ViewInject(R.id.choose_tuesday)
	private TextView tuesdayText;
	@ViewInject(R.id.choose_wednesday)
	private TextView wednesdayText;
	@ViewInject(R.id.choose_thursday)
	private TextView thursdayText;
	@ViewInject(R.id.choose_friday)
	private TextView fridayText;
	@ViewInject(R.id.choose_saturday)
	private TextView saturdayText;
	@ViewInject(R.id.choose_sunday)
	private TextView sundayText;

	@ViewInject(R.id.reservation_login)
	private TextView loginText; // 登录入口

	@ViewInject(R.id.time_duration)
	TextView durationText; // 教室使用时长

	@ViewInject(R.id.act_layout_start_time)
	private RelativeLayout startTimeLayout; // 开始时间

	// 授课时间开始参数
	private String[] startHours = new String[] { "9", "10", "11", "12", "13", "14",
			"15", "16", "17", "18", "19", "20" }; // 开始时间小时数
	/**
	 * End-hour choices run one hour later than the start hours, up to 21; showEndTimePicker uses
	 * this list only when the start minute is "00".
	 */
	private String[] endHours = new String[] { "10", "11", "12", "13", "14",
			"15", "16", "17", "18", "19", "20", "21" }; // 结束时间小时数
	/**
	 * Quarter-hour minute choices for the start picker; a start hour of 20 replaces them with "00"
	 * alone.
	 */
	private String[] minutes = new String[] { "00", "15", "30", "45" }; // 分钟数
	@ViewInject(R.id.act_tv_start_time)
	TextView startTimeText;

	@ViewInject(R.id.act_layout_end_time)
	private RelativeLayout endTimeLayout;
	@ViewInject(R.id.act_tv_end_time)
	TextView endTimeText; // 结束时间

	@ViewInject(R.id.activity_reservation_layout_one_remark)
	private RelativeLayout reservationLayout; // 选择使用用途

	@ViewInject(R.id.tv_use_class)
	private TextView usageLabel;

	/**
	 * The view with id iv_add is held here, and onClick sends iv_add clicks to decrementCount for
	 * rooms; iv_minus is held in roomPlusButton and increments.
	 */
	@ViewInject(R.id.iv_add)
	private ImageView roomMinusButton;
	@ViewInject(R.id.act_reservation_roomcount)
	EditText roomCountEdit; // 教室数量
	@ViewInject(R.id.iv_minus)
	private ImageView roomPlusButton;

	@ViewInject(R.id.add_to_shopcart_layout)
	private RelativeLayout addToCartLayout; // 加入购物车
	@ViewInject(R.id.layout_book_now)
	private RelativeLayout bookNowLayout; // 立即预定
	@ViewInject(R.id.guide_layout_two)
	private RelativeLayout guideLayout;
	@ViewInject(R.id.guide_panel_three_one)
	private RelativeLayout tipPanelOne;
	@ViewInject(R.id.guide_panel_three_two)
	private RelativeLayout tipPanelTwo;
	@ViewInject(R.id.guide_panel_three_three)
	private RelativeLayout tipPanelThree;
	@ViewInject(R.id.guide_panel_three_four)
	private RelativeLayout tipPanelFour;
	@ViewInject(R.id.guide_three_button_one)
	private Button guideButtonOne;
	@ViewInject(R.id.guide_three_button_two)
	private Button guideButtonTwo;
	@ViewInject(R.id.guide_three_button_three)
	private Button guideButtonThree;
	@ViewInject(R.id.guide_three_button_four)
	private Button guideButtonFour;

	@ViewInject(R.id.act_layout_stu_type)
	private LinearLayout studentTypeLayout;
	@ViewInject(R.id.reservation_use_purpose)
	private RelativeLayout usageLayout;
	@ViewInject(R.id.plusMinus_student)
	private ImageView studentMinusButton;
	@ViewInject(R.id.act_reservation_student_count)
	EditText studentCountEdit;
	@ViewInject(R.id.reservation_plus_student)
	private ImageView studentPlusButton;
	@ViewInject(R.id.act_lv_device)
	private ListViewForScrollView deviceListView;
	@ViewInject(R.id.act_layout_device)
	private LinearLayout deviceLayout;
	@ViewInject(R.id.reservation_change_hint)
	private TextView changeHintText;
	@ViewInject(R.id.reservation_student_count_text)
	private TextView studentCountLabel;
	@ViewInject(R.id.act_gv_stu_type)
	private GridView studentTypeGrid;
	/**
	 * Rooms offered for the chosen use; its size caps the room count, and postReservation sends
	 * the ids of the first roomCount entries as "room_id".
	 */
	List<RoomUse.RightData.RoomEntity> rooms; // 当前用途下的教室

	private String userId; // 用户id
	/**
	 * Last room count pushed to appInstance.setRoomCount, which the device list reads through the
	 * application object.
	 */
	int roomCount;
	BaseApplication appInstance; // 全局变量
	private String useDesc;

	/**
	 * Non-null only while editing an order from the cart; onActivityResult clears it once a new
	 * use is picked, so later date lookups fall back to the picker or the defaults.
	 */
	private ShopCart.OrderDataEntity orderData; // 从修改订单来的数据
	private String roomCountStr;
	private String startTimeHm;
	private String endTimeHm;
	private String desc;
	String maxMemberStr;
	private String isMeetingStr;
	/**
	 * Every date from the edited order's start to end, built by reservationSelectDates2.
	 */
	private List<Date> selectedDates;
	/**
	 * Day count computed by fillReservationInfo after unselected weekdays are removed; toggleDay
	 * uses it as its base while the order's dates are in use.
	 */
	private int remainingCount;
	private RoomUse roomUse;
	String studentTypeId;
	List<StudentType> studentTypes;
	/**
	 * Device id to requested count, taken from the application object; reserveRoom sends only
	 * nonzero entries and showStockInsufficientDialog overwrites counts with available stock.
	 */
	Map<String, Integer> deviceCountMap;
	String studentCountStr;
	private String savedStartTime;
	private String savedEndTime;
	/**
	 * Devices whose stock parses to a number above zero; the device adapter shows and edits this
	 * list.
	 */
	List<RoomDevice> selectedDevices;
	/**
	 * Set just before reserveRoom so the success reply opens the cart (true) or the main screen
	 * (false).
	 */
	private boolean addToCart;
	/**
	 * Dates and times of the last submit rejected with code 40050; the change-hint tap refills the
	 * form from these four values.
	 */
	private String savedStartDate;
	private String savedEndDate;
	private String savedStartTimeHm;
	private String savedEndTimeHm;
	private String useId;
	private String roomIds;
	private String roomIdFromIntent;
	/**
	 * Recreated on every tap of the date layout; its selected dates then take part in each later
	 * date lookup.
	 */
	private CalendarPicker calendarPicker;
	private String startDate;
	private String endDate;
	/**
	 * Date list of the current operation, chosen each time from tempDates, the picker, the order
	 * or the defaults in an order that differs between callers.
	 */
	private List<Date> dateSelect = new ArrayList<>();
	/**
	 * Default range of tomorrow and the day after, filled in initViews when no order is being
	 * edited.
	 */
	private List<Date> defaultDates = new ArrayList<>();
	private Set<Integer> weekSet = new HashSet<>();
	private int debugCount = 0;
	private List<TextView> weekTextViews = new ArrayList<>();
	List<Date> tempDates = new ArrayList<>();
	private int selectedDaycount = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_two;
	}

	/**
	 * Reads the display size to decide on the guide, sets default dates when no order is loaded,
	 * wires every click target and installs the count watchers and the student-type click handler.
	 */
	@Override
	public void initViews() {
		changeHintText.setVisibility(View.GONE);
		DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
		int nScreenWidth = mDisplayMetrics.widthPixels;
		int nScreenHeight = mDisplayMetrics.heightPixels;
		float density = mDisplayMetrics.density;
		System.out.println("----分辨率-----" + nScreenWidth + " * "
				+ nScreenHeight + " * " + density);
		// The pref stays 0 until the guide is dismissed or the screen is left, so the guide shows
		// only before that and only on screens whose pixel height is one of the four listed
		// values.
		int mangType = PrefsUtil.getInt(this, "first_into_reservationTwoAct",
				0);
		if (mangType == 0
				&& (nScreenHeight == 800 || nScreenHeight == 854
						|| nScreenHeight == 1280 || nScreenHeight == 1920)) {
			guideLayout.setVisibility(View.VISIBLE);
		} else {
			guideLayout.setVisibility(View.GONE);
		}
		// 不是修改订单时使用默认日期
		if (orderData == null) {
			roomCountEdit.setFocusable(false);

			// 设置开始时间天数
			Calendar curCal = Calendar.getInstance();
			curCal.add(Calendar.DATE, 1);
			// Built without zero padding, so a month of 3 and a day of 5 give "...-3-5";
			// SimpleDateFormat parsing accepts the single digits when these strings are parsed
			// below.
			startDate = curCal.get(Calendar.YEAR) + "-"
					+ (curCal.get(Calendar.MONTH) + 1) + "-"
					+ curCal.get(Calendar.DAY_OF_MONTH);
			startYearText.setText(String.format(ContextUtils.getString(R.string.reservation_year_format),
					String.valueOf(curCal.get(Calendar.YEAR))));
			startMonthText.setText(String.valueOf(curCal.get(Calendar.MONTH) + 1));
			startDayText.setText(String.valueOf(curCal.get(Calendar.DAY_OF_MONTH)));
			String weekDay = weekdayNameFromCalendar(curCal.get(Calendar.DAY_OF_WEEK));
			startWeekText.setText(weekDay);
			// Marks tomorrow's weekday label selected; the same call below marks the day after, so
			// two labels start selected.
			selectWeekday(curCal.get(Calendar.DAY_OF_WEEK));

			// 预计结束时间
			curCal.setTime(new Date());
			// The calendar was already moved one day, so it is reset to now before adding two days
			// for the end date.
			curCal.add(Calendar.DATE, 2);
			endDate = curCal.get(Calendar.YEAR) + "-"
					+ (curCal.get(Calendar.MONTH) + 1) + "-"
					+ curCal.get(Calendar.DAY_OF_MONTH);
			endYearText.setText(String.format(ContextUtils.getString(R.string.reservation_year_format),
					curCal.get(Calendar.YEAR)));
			endMonthText.setText(String.valueOf(curCal.get(Calendar.MONTH) + 1));
			endDayText.setText(String.valueOf(curCal.get(Calendar.DAY_OF_MONTH)));
			String weekDay2 = weekdayNameFromCalendar(curCal.get(Calendar.DAY_OF_WEEK));
			endWeekText.setText(weekDay2);
			selectWeekday(curCal.get(Calendar.DAY_OF_WEEK));

			// The all-days button starts in the selected style because both default dates are
			// selected.
			resetDayStyle(allDaysButton);

			// On success defaultDates holds exactly the two default dates; a parse failure leaves
			// fewer and is only printed.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd", Locale.getDefault());
			Date dateone;
			try {
				dateone = simpleDateFormat.parse(startDate);
				defaultDates.add(dateone);
				Date datetwo = simpleDateFormat.parse(endDate);
				defaultDates.add(datetwo);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		appInstance = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
		// Monday to Sunday order: index i is repeat number i+1, and Sunday sits at index 6;
		// buildRepeatString, fillReservationInfo and isTimeValid all rely on this order.
		weekTextViews.add(mondayText);
		weekTextViews.add(tuesdayText);
		weekTextViews.add(wednesdayText);
		weekTextViews.add(thursdayText);
		weekTextViews.add(fridayText);
		weekTextViews.add(saturdayText);
		weekTextViews.add(sundayText);
		backButton.setOnClickListener(this); // 返回
		datePickLayout.setOnClickListener(this); // 日历控件选择
		allDaysButton.setOnClickListener(this); // 选择所有天数
		mondayText.setOnClickListener(this); // 选择周一
		tuesdayText.setOnClickListener(this); // 选择周二
		wednesdayText.setOnClickListener(this); // 选择周三
		thursdayText.setOnClickListener(this); // 选择周四
		fridayText.setOnClickListener(this); // 选择周五
		saturdayText.setOnClickListener(this); // 选择周六
		sundayText.setOnClickListener(this); // 选择周日
		startTimeLayout.setOnClickListener(this); // 开始时间
		endTimeLayout.setOnClickListener(this); // 结束时间
		reservationLayout.setOnClickListener(this);
		// 减少教室数
		roomMinusButton.setOnClickListener(this);
		roomPlusButton.setOnClickListener(this);
		addToCartLayout.setOnClickListener(this);
		shopCartButton.setOnClickListener(this);
		loginText.setOnClickListener(this);
		// 预定按钮初始不可用
		bookNowLayout.setEnabled(false);
		bookNowLayout.setBackgroundColor(getResources().getColor(R.color.reservation_book_disabled));
		addToCartLayout.setEnabled(false);
		addToCartLayout.setBackgroundColor(getResources().getColor(R.color.reservation_cart_disabled));
		// Room count buttons wait for a use, since the room list that caps the count is empty
		// until then.
		roomPlusButton.setEnabled(false);
		roomMinusButton.setEnabled(false);
		tipPanelOne.setOnClickListener(this);
		tipPanelTwo.setOnClickListener(this);
		tipPanelThree.setOnClickListener(this);
		tipPanelFour.setOnClickListener(this);
		guideButtonOne.setOnClickListener(this);
		guideButtonTwo.setOnClickListener(this);
		guideButtonThree.setOnClickListener(this);
		guideButtonFour.setOnClickListener(this);
		studentMinusButton.setOnClickListener(this);
		studentPlusButton.setOnClickListener(this);
		bookNowLayout.setOnClickListener(this);
		changeHintText.setOnClickListener(this);

		// Keeps the typed room count within 1 and the number of rooms for the chosen use, sets
		// button icons and states, and pushes the count to the application and device list.
		roomCountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String roomCountNum = roomCountEdit.getText().toString();
				// No rooms known yet means both buttons are disabled, whatever was typed.
				int maxCount = rooms != null ? rooms.size() : 0;
				if (maxCount == 0) {
					roomPlusButton.setEnabled(false);
					roomMinusButton.setEnabled(false);
					roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
				} else {
					try {
						if (StringUtil.isNotEmpty(roomCountNum)) {
							// Text that is not a number throws here, and the catch below only
							// prints it, leaving buttons as they were.
							int roomCount = Integer.valueOf(roomCountNum);
							// Values above the number of rooms for the chosen use are replaced by
							// that number; setText runs this watcher again with the capped value,
							// which that pass stores.
							if (roomCount > maxCount) {
								roomCountEdit.setText(String.valueOf(maxCount)); // 如果输入比选中的多
								return;
							}
							// At 1 the minus icon shows its pressed image; between 1 and the max
							// both work; at the max plus is disabled. With 3 rooms available,
							// typing 2 enables plus and shows the normal minus icon.
							if (roomCount == 1) {
								roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
								roomPlusButton.setEnabled(true);
								roomPlusButton.setImageResource(R.drawable.reservation_add_one_select_normal);
							} else if (roomCount > 1 && roomCount < maxCount) {
								roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select);
								roomPlusButton.setEnabled(true);
								roomPlusButton.setImageResource(R.drawable.reservation_add_one_select_normal);
							} else if (roomCount == maxCount) {
								roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select);
								roomPlusButton.setImageResource(R.drawable.reservation_add_one_select_pre);
								roomPlusButton.setEnabled(false);
							}

							// A device count equal to the new room count stays as it is, and one
							// equal to the room count plus one drops by one: going from 3 rooms to
							// 2, a device at 3 becomes 2 while a device at 1 stays 1.
							appInstance.setRoomCount(roomCount);
							for (int i = 0; i < selectedDevices.size(); i++) {
								int count2 = selectedDevices.get(i).getCount();
								if (count2 == roomCount) {
									if (count2 <= 0) {
										selectedDevices.get(i).setCount(0);
									} else {
										selectedDevices.get(i).setCount(count2);
									}
								} else if (count2 == roomCount + 1) {// 如果room_count比classroom_num数大1
									selectedDevices.get(i).setCount(count2 - 1);
								}
							}
							if (deviceAdapter != null) {
								deviceAdapter.notifyDataSetChanged();
							}
						} else {
							// Clearing the field puts "1" back, which runs this watcher again
							// through the non-empty path.
							roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
							roomMinusButton.setEnabled(false);
							roomPlusButton.setEnabled(false);
							roomCountEdit.setText("1");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// onTextChanged copies the text into studentCountStr and afterTextChanged works from that
		// copy, so the copy always holds the latest text.
		studentCountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				studentCountStr = studentCountEdit.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A count equal to the maximum falls through both branches and changes no button;
				// empty text only makes the field focusable again.
				if (StringUtil.isNotEmpty(studentCountStr)) {
					int count = Integer.valueOf(studentCountStr);
					// maxMemberStr comes from the "type_max_member" extra and must be a number;
					// counts above it are reset to it. Only that reset writes the field, so the
					// watcher runs once more and stops.
					int total = Integer.valueOf(maxMemberStr);
					// Values above the maximum are replaced by it and the field becomes focusable;
					// smaller values leave the minus button enabled and the field not focusable.
					if (count > total) {
						studentCountEdit.setFocusable(true);
						studentCountEdit.setText(String.valueOf(total));
					} else if (count < total) {
						if (count == 1) {
							studentMinusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
							studentMinusButton.setEnabled(true);
							studentCountEdit.setFocusable(false);
						} else {
							studentMinusButton.setImageResource(R.drawable.reservation_minus_one_select);
							studentMinusButton.setEnabled(true);
							studentCountEdit.setFocusable(false);
						}
					}
				} else {
					studentCountEdit.setFocusable(true);
				}
			}
		});

		// Tapping a student type sets its is_default to "1" and every other one to "0", then
		// records its id as the type to submit.
		studentTypeGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						for (int i = 0; i < studentTypes.size(); i++) {
							studentTypes.get(position).setIs_default("1");
							if (position != i) {
								studentTypes.get(i).setIs_default("0");
							}
						}
						studentTypeAdapter.notifyDataSetChanged();
						studentTypeId = studentTypes.get(position).getId(); // 选中的学生类型
					}
				});
	}

	StudentTypeAdapter studentTypeAdapter;

	/**
	 * Reads where the screen was opened from, sets up the meeting-room or classroom variant, and
	 * starts the step-one request whose reply fills the rest of the form.
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		// An order passed as "info" supplies shop, name and type and makes the room count
		// editable; otherwise those come from plain string extras.
		orderData = (ShopCart.OrderDataEntity) intent
				.getSerializableExtra("info"); // 从修改订单来的数据
		if (orderData != null) {
			shopId = orderData.getSid();
			roomName = orderData.getSaddress();
			typeId = orderData.getType_id();
			roomCountEdit.setFocusable(true);
		} else {
			shopId = intent.getStringExtra("sid");
			roomName = intent.getStringExtra("name");
			typeId = intent.getStringExtra("type_id");
			roomCountEdit.setFocusable(false);
		}
		// The type's maximum member count is both the starting student count and the cap for the
		// student watcher and plus button, so it must be a number.
		maxMemberStr = intent.getStringExtra("type_max_member");
		isMeetingStr = intent.getStringExtra("type_is_meeting");
		studentCountEdit.setText(maxMemberStr);
		// Meeting rooms hide the student-type and use rows and submit student type "0"; classrooms
		// show both rows and take the type from the server's default.
		if ("1".equals(isMeetingStr)) { // 是否是会议室
			studentTypeLayout.setVisibility(View.GONE);
			usageLayout.setVisibility(View.GONE);
			usageLabel.setText("会议用途");
			studentCountLabel.setText("每间会议室人数");
			studentTypeId = "0";
		} else {
			studentTypeLayout.setVisibility(View.VISIBLE);
			usageLayout.setVisibility(View.VISIBLE);
			usageLabel.setText("课室用途");
			studentCountLabel.setText("每间课室人数");
		}
		roomNameText.setText(roomName);
		// Posts action "schedule_step1_new" with the shop and type ids; the reply is handled
		// asynchronously by Step1ResponseCallback.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "schedule_step1_new");
		params.addBodyParameter("sid", shopId);
		params.addBodyParameter("type_id", typeId);
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP1, params,
				new Step1ResponseCallback());
	}

	/** 处理教室用途、学生类型和设备数据 */
	private void handleStep1Response(String result) {
		// A reply that does not parse gives null and a failure toast; a parsed reply is used only
		// when its code is 1 and its msg is "ok", otherwise nothing happens.
		roomUse = JsonUtil.fromJson(result, RoomUse.class);
		if (roomUse != null) {
			if (roomUse.getCode() == 1
					&& roomUse.getMsg().equals("ok")) {
				// If several student types carry is_default "1", the last one wins as the
				// submitted type.
				studentTypes = roomUse.getStudent_type();
				for (int i = 0; i < studentTypes.size(); i++) {
					if (studentTypes.get(i).getIs_default()
							.equals("1")) {
						studentTypeId = studentTypes.get(i).getId();
					}
				}
				// The adapter is created on the first reply and only refreshed on later ones, then
				// set on the grid again either way.
				if (studentTypes != null && studentTypes.size() > 0) {
					if (studentTypeAdapter == null) {
						studentTypeAdapter = new StudentTypeAdapter(
								ReservationTwoActivity.this, studentTypes);
					} else {
						studentTypeAdapter.notifyDataSetChanged();
					}
					studentTypeGrid.setAdapter(studentTypeAdapter);
				}
				// The device list and the per-use room lists are kept in fields; rightDataList is
				// needed later to look up rooms whenever the use id changes.
				devices = roomUse.getDevice(); // 设备
				rightDataList = roomUse.getData(); // use_id
				selectedDevices = new ArrayList<RoomDevice>();
				// Each device's stock string is parsed as an integer, and only positive stock
				// makes it into the list offered for booking.
				for (int i = 0; i < devices.size(); i++) {
					if (Integer.valueOf(devices.get(i).getStock()) > 0) {
						selectedDevices.add(devices.get(i));
					}
				}
				if (selectedDevices.size() > 0) { // 如果有设备显示设备
					deviceLayout.setVisibility(View.VISIBLE);
					// The room count field must hold a number here; its value seeds the
					// application's room count for the device adapter.
					roomCount = Integer.valueOf(roomCountEdit
							.getText().toString());
					if (deviceAdapter == null) {
						deviceAdapter = new DeviceTypeAdapter(
								ReservationTwoActivity.this,
								selectedDevices);
					} else {
						deviceAdapter.notifyDataSetChanged();
					}
					appInstance.setRoomCount(roomCount);
					// The student grid animation and its column count (one column per type) are
					// set only on this path, where at least one device is in stock.
					Animation animation = AnimationUtils
							.loadAnimation(
									ReservationTwoActivity.this,
									R.anim.reservation_grid_item);
					LayoutAnimationController animController = new LayoutAnimationController(
							animation);
					animController
							.setOrder(LayoutAnimationController.ORDER_RANDOM);
					studentTypeGrid
							.setLayoutAnimation(animController);
					studentTypeGrid.startLayoutAnimation();
					studentTypeGrid.setNumColumns(studentTypes.size());
					deviceListView.setAdapter(deviceAdapter);
					// The map is fetched from the application object after the adapter exists, and
					// reserveRoom later reads it to build the device string.
					deviceCountMap = appInstance.getDeviceCountMap();

				} else {
					deviceLayout.setVisibility(View.GONE);
				}

				// 如果是由购物车点击来的，需要显示数据
				if (orderData != null) {
					// The rooms of the order's use are looked up so count caps and room ids work
					// while editing; if several entries share the use id, the last one wins.
					useId = orderData.getUse_id();
					for (int i = 0; i < rightDataList.size(); i++) {
						if (useId.equals(rightDataList.get(i)
								.getUse_id())) {
							rooms = rightDataList.get(i).getRoom();
						}
					}
					fillReservationInfo(
							orderData.getStart_date(),
							orderData.getEnd_date(),
							orderData.getStart_time(),
							orderData.getEnd_time());
					// 用订单中的设备数量填充可用设备
					List<DeviceEntity> device_nofree = orderData
							.getDevice_nofree();
					// Each offered device takes the count of the order's device with its id.
					if (selectedDevices.size() > 0
							&& device_nofree != null
							&& device_nofree.size() > 0) {
						for (int i = 0; i < selectedDevices.size(); i++) {
							for (DeviceEntity ordered : device_nofree) {
								if (ordered.getId().equals(selectedDevices.get(i).getId())) {
									selectedDevices
											.get(i)
											.setCount(
													Integer.valueOf(ordered
															.getNum()));
								}
							}
						}
						// After the order's device counts are copied onto matching offered
						// devices, the list is redrawn to show them.
						if (deviceAdapter != null) {
							deviceAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else {
			ContextUtils.showToast("请求数据失败");
		}
	}

	/** 填充修改的信息 */
	private void fillReservationInfo(String startTime, String endTime,
									 String startHm, String endHm) {
		// Loads an order's shop, type, use, dates, times, counts, student type and repeat days
		// into the form, repaints the weekday labels and computes the day count; it needs
		// orderData and studentTypes to be set first.
		shopId = orderData.getSid();
		roomName = orderData.getSname();
		typeId = orderData.getType_id();
		useId = orderData.getUse_id();
		useDesc = orderData.getUse_desc();
		useDescText.setText(useDesc);
		roomNameText.setText(roomName);
		// Dates are "year-month-day" strings, so indexes 0, 1 and 2 of the split are year, month
		// and day.
		String[] dateSplit1 = startTime.split("-");
		startYearText.setText(String.format(ContextUtils.getString(R.string.reservation_year_format),
				dateSplit1[0]));
		startMonthText.setText(dateSplit1[1]);
		startDayText.setText(dateSplit1[2]);
		String weekDay = weekdayOfDate(startTime);
		startWeekText.setText(weekDay);
		String[] dateSplit2 = endTime.split("-");
		endYearText.setText(String.format(ContextUtils.getString(R.string.reservation_year_format),
				dateSplit2[0]));
		endMonthText.setText(dateSplit2[1]);
		endDayText.setText(dateSplit2[2]);
		String weekDay2 = weekdayOfDate(endTime);
		endWeekText.setText(weekDay2);
		// The full day range of the order, which later becomes the date list while the order stays
		// loaded.
		selectedDates = reservationSelectDates2(startTime, endTime); // 所有时间段
		// This local set holds Date.getDay values, 0 for Sunday to 6 for Saturday, and hides the
		// field of the same name.
		Set<Integer> weekSet = getDateWeek(selectedDates);
		String start1 = "";
		String start2 = "";
		// Times come as three or four digits: "930" splits into "09" and "30", "1430" into "14"
		// and "30".
		if (startHm.length() != 4) {
			start1 = "0" + startHm.substring(0, 1);
			start2 = startHm.substring(1);
		} else {
			start1 = startHm.substring(0, 2);
			start2 = startHm.substring(2);
		}
		startTimeText.setText(String.format(
				ContextUtils.getString(R.string.reservation_time_format), start1, start2));
		String end1 = "";
		String end2 = "";
		if (endHm.length() != 4) {
			end1 = "0" + endHm.substring(0, 1);
			end2 = endHm.substring(1);
		} else {
			end1 = endHm.substring(0, 2);
			end2 = endHm.substring(2);
		}
		endTimeText.setText(String.format(ContextUtils.getString(R.string.reservation_time_format),
				end1, end2));
		// The duration is the end hour minus the start hour with minutes ignored, so 0930 to 1230
		// shows 3.
		durationText.setText(String.format(
				ContextUtils.getString(R.string.reservation_duration_format),
				Integer.valueOf(end1) - Integer.valueOf(start1)));

		// A nonzero room count enables minus; plus is enabled either way.
		roomCountEdit.setText(orderData.getRoom_count());
		if (Integer.valueOf(orderData.getRoom_count()) != 0) {
			roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select);
			roomMinusButton.setEnabled(true);
		} else {
			roomMinusButton.setImageResource(R.drawable.reservation_minus_one_select_pre);
			roomMinusButton.setEnabled(false);
		}
		roomPlusButton.setEnabled(true);
		// repeatStr2 holds the order's repeat days as numbers 1 to 7 for Monday to Sunday,
		// comma-separated, or "" for no repeat.
		repeatStr2 = orderData.getRepeat();
		studentCountEdit.setText(orderData.getStudent_count());
		studentTypeId = orderData.getStudent_type();
		// Only the student type whose id matches the order is marked default, so the grid shows
		// the order's choice.
		for (int i = 0; i < studentTypes.size(); i++) {
			if (studentTypeId.equals(studentTypes.get(i).getId())) {
				studentTypes.get(i).setIs_default("1");
			} else {
				studentTypes.get(i).setIs_default("0");
			}
		}
		if (studentTypeAdapter != null) {
			studentTypeAdapter.notifyDataSetChanged();
		}
		// All labels are first reset to the R.color.reservation_day_disabled color so nothing from
		// the previous state survives. The later steps repaint only the weekdays inside the date
		// range.
		for (int i = 0; i < weekTextViews.size(); i++) {
			weekTextViews.get(i).setBackgroundDrawable(null);
			weekTextViews.get(i).setTextColor(
					getResources().getColor(R.color.reservation_day_disabled));
		}
		// With repeat days, every weekday present in the range is painted available, and then only
		// the repeat days are painted selected, while the all-days button is shown unselected.
		if (!"".equals(repeatStr2)) {
			for (Integer integer : weekSet) {
				// Date.getDay gives 0 for Sunday, which sits last in weekTextViews; other days
				// shift down by one, so Monday (1) is index 0.
				if (integer == 0) {
					weekTextViews.get(6).setTextColor(
							getResources().getColor(R.color.theme_green));
				} else {
					weekTextViews.get(integer - 1).setTextColor(
							getResources().getColor(R.color.theme_green));
				}
			}
			// Repeat numbers map to Calendar day numbers by adding one, with 7 becoming 1 for
			// Sunday: "3" selects Wednesday through selectWeekday(4).
			if (repeatStr2.contains(",")) {
				for (String day : repeatStr2.split(",")) {
					if ("7".equals(day)) {
						selectWeekday(1);
					} else {
						selectWeekday(Integer.valueOf(day) + 1);
					}
				}
			} else { // 只有一个
				if (repeatStr2.equals("7")) {
					selectWeekday(1);
				} else {
					selectWeekday(Integer.valueOf(repeatStr2) + 1);
				}

			}
			allDaysButton.setBackgroundDrawable(null);
			allDaysButton.setTextColor(getResources().getColor(R.color.theme_green));
		} else { // 没有选重复
			// Without repeat days, the weekday of every date in the range is selected and the
			// all-days button is shown selected.
			for (int i = 0; i < selectedDates.size(); i++) {
				selectWeekday(selectedDates.get(i).getDay() + 1);
			}
			allDaysButton.setBackgroundColor(getResources().getColor(R.color.theme_green));
			allDaysButton.setTextColor(getResources().getColor(R.color.reservation_day_selected));
		}
		// Counts the dates that fall on weekday labels left in the unselected color
		// R.color.theme_green;
		// the remaining count is all dates minus these. With 14 dates and only Sunday unselected,
		// 2 dates are removed and 12 remain. weekMondays is recreated for each date, so each pass
		// adds 0 or 1.
		for (int i = 0; i < weekTextViews.size(); i++) {
			if (weekTextViews.get(i).getCurrentTextColor() == getResources()
					.getColor(R.color.theme_green)) {
				for (int j = 0; j < selectedDates.size(); j++) {
					List<Date> weekMondays = new ArrayList<Date>();
					if (weekdayNameFromIndex(selectedDates.get(j).getDay())
							.equals(weekTextViews.get(i).getText().toString())) {
						weekMondays.add(selectedDates.get(j));
					}
					selectedDaycount += weekMondays.size();
				}
			}
		}
		// An order being edited always has a use, so both submit buttons are enabled directly.
		addToCartLayout.setEnabled(true);
		bookNowLayout.setEnabled(true);
		bookNowLayout.setBackgroundColor(getResources().getColor(R.color.reservation_book_enabled));
		addToCartLayout.setBackgroundColor(getResources().getColor(R.color.theme_green));
		// Both counters are cleared after use, so the next fill or toggle starts counting from
		// zero.
		remainingCount = selectedDates.size() - selectedDaycount;
		remainingDaysText.setText(String.format(
				ContextUtils.getString(R.string.reservation_day_count), remainingCount));
		selectedDaycount = 0;
		weekSelectCount = 0;
	}

	/** 往返的时间段 */
	private List<Date> reservationSelectDates2(String startTime, String endTime) {
		// A parse failure is only printed, and the method returns whatever dates were added before
		// it, possibly none.
		List<Date> allDates = new ArrayList<Date>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		try {
			Date start = dateFormat.parse(startTime);
			Date end = dateFormat.parse(endTime);
			allDates.add(start);
			// The loop adds only the days strictly between start and end, and end is appended
			// afterwards unless it is the start. For a start on the 1st and an end on the 4th,
			// daysBetween is 3, two middle days are added and the list holds four dates.
			for (int i = 0; i < daysBetween(startTime, endTime) - 1; i++) {
				// Middle days are whole 24-hour steps from the parsed start, which falls at
				// midnight as the format has no time part.
				long time = start.getTime() + 24L * 60 * 60 * 1000 * (i + 1);
				Date newDate = new Date(time);
				allDates.add(newDate);
			}
			// Equal start and end leave a single date in the list.
			if (end.after(start)) {
				allDates.add(end);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allDates;
	}

	/** 两个日期之间相差的天数 */
	private static int daysBetween(String fromStr, String toStr) {
		// Sets both dates to midnight and divides the millisecond gap by one day, truncating; the
		// 1st to the 4th gives 3. An end before the start gives a negative count, and a parse
		// failure returns 0.
		int days = 0;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		try {
			Date fromDate = dateformat.parse(fromStr);
			Date toDate = dateformat.parse(toStr);
			Calendar calFrom = Calendar.getInstance();
			calFrom.setTime(fromDate);
			calFrom.set(Calendar.HOUR_OF_DAY, 0);
			calFrom.set(Calendar.MINUTE, 0);
			calFrom.set(Calendar.SECOND, 0);
			calFrom.set(Calendar.MILLISECOND, 0);
			Calendar calTo = Calendar.getInstance();
			calTo.setTime(toDate);
			calTo.set(Calendar.HOUR_OF_DAY, 0);
			calTo.set(Calendar.MINUTE, 0);
			calTo.set(Calendar.SECOND, 0);
			calTo.set(Calendar.MILLISECOND, 0);
			days = (int) ((calTo.getTime().getTime() - calFrom.getTime()
					.getTime()) / (1000L * 60 * 60 * 24));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return days;
	}

	/** 由日期得到是周几 */
	private String weekdayOfDate(String date) {
		// Returns null when the string does not parse.
		String weekOfDay = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		try {
			Date selectDate = simpleDateFormat.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(selectDate);
			weekOfDay = weekdayNameFromCalendar((calendar
					.get(Calendar.DAY_OF_WEEK)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weekOfDay;
	}

	/** 由时间段获取周几的集合 */
	private Set<Integer> getDateWeek(List<Date> dates) {
		// The set holds Date.getDay values, 0 for Sunday to 6 for Saturday, each at most once.
		Set<Integer> weeks = new HashSet<Integer>();
		for (int i = 0; i < dates.size(); i++) {
			weeks.add(dates.get(i).getDay());
		}
		return weeks;
	}

	/**
	 * Routes every click target wired in initViews; the order of the guide panels and the pairing
	 * of buttons with counts below are set here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_back: // 返回按钮
				exitReservation();
				break;
			case R.id.reservation_login: // 登录入口
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.act_layout_date: // 日历控件
				// The calendar opens on tempDates, then the order's dates, then the previous
				// picker's selection or all its dates, then the defaults, taking the first
				// non-empty source.
				if (tempDates != null && tempDates.size() > 0) {
					dateSelect = tempDates;
				} else if (orderData != null) {
					dateSelect = selectedDates;
				} else if (calendarPicker != null
						&& calendarPicker.getSelectedDates().size() > 0) {
					dateSelect = calendarPicker.getSelectedDates();
				} else if (calendarPicker != null
						&& calendarPicker.getDates().size() > 0) {
					dateSelect = calendarPicker.getDates();
				} else {
					dateSelect = defaultDates;
				}
				// The picker gets every date and weekday label so it can write the chosen range
				// and weekdays straight into them.
				calendarPicker = new CalendarPicker(
						ReservationTwoActivity.this, dateSelect, remainingDaysText,
						startYearText, startMonthText, startDayText,
						startWeekText, endYearText, endMonthText, endDayText,
						endWeekText, allDaysButton, mondayText, tuesdayText,
						wednesdayText, thursdayText, fridayText, saturdayText,
						sundayText);
				calendarPicker.show(); // 调用时显示
				weekSelectCount = 0;
				remainingDays = 0;
				tempDates.clear();
				break;
			case R.id.choose_all_day:
				// Text color R.color.reservation_day_selected on the all-days button means it is
				// selected. A tap then clears every day and the count drops to 0.
				if (allDaysButton.getCurrentTextColor() == getResources()
						.getColor(R.color.reservation_day_selected)) {
					unmarkDaySelected(allDaysButton);
					unmarkDaySelected(mondayText);
					unmarkDaySelected(tuesdayText);
					unmarkDaySelected(wednesdayText);
					unmarkDaySelected(thursdayText);
					unmarkDaySelected(fridayText);
					unmarkDaySelected(saturdayText);
					unmarkDaySelected(sundayText);
					weekSelectCount = 0;
					remainingDays = 0;
					remainingDaysText.setText("共0天");
				} else {
					// Selecting all marks every label that is not in the disabled color and shows
					// the size of the current date list as the day count.
					markDaySelected(allDaysButton);
					markDaySelected(mondayText);
					markDaySelected(tuesdayText);
					markDaySelected(wednesdayText);
					markDaySelected(thursdayText);
					markDaySelected(fridayText);
					markDaySelected(saturdayText);
					markDaySelected(sundayText);
					weekSelectCount = 0;
					remainingDays = 0;
					// Here the previous picker's selection is checked before the order's dates,
					// unlike the date-layout branch above.
					if (tempDates != null && tempDates.size() > 0) {
						dateSelect = tempDates;
					} else if (calendarPicker != null
							&& calendarPicker.getSelectedDates().size() > 0) {
						dateSelect = calendarPicker.getSelectedDates();
					} else if (orderData != null) {
						dateSelect = selectedDates;
					} else {
						dateSelect = defaultDates;
					}
					remainingDays = dateSelect.size();
					remainingDaysText
							.setText(String.format(
									ContextUtils.getString(R.string.reservation_day_count),
									dateSelect.size()));
					updateSubmitButtons();
				}
				break;
			case R.id.choose_monday: // 选择周一
				toggleDay(mondayText);
				break;
			case R.id.choose_tuesday: // 选择周二
				toggleDay(tuesdayText);
				break;
			case R.id.choose_wednesday: // 选择周三
				toggleDay(wednesdayText);
				break;
			case R.id.choose_thursday: // 选择周四
				toggleDay(thursdayText);
				break;
			case R.id.choose_friday: // 选择周五
				toggleDay(fridayText);
				break;
			case R.id.choose_saturday: // 选择周六
				toggleDay(saturdayText);
				break;
			case R.id.choose_sunday: // 选择周日
				toggleDay(sundayText);
				break;
			// Only the start picker is shown here; the log call beside it has no effect on the
			// form.
			case R.id.act_layout_start_time: // 开始时间
				showStartTimePicker();
				LogUtils.debug(
						"++++++++++++++++",
						"\u8f93\u5165\u6cd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"
						+ InputMethodUtil.isActive(this));
				break;
			case R.id.act_layout_end_time:
				showEndTimePicker(); // 显示结束时间选择器
				break;
			// Opens the use screen with the step-one data and the last chosen position; its result
			// comes back through onActivityResult with result code 1.
			case R.id.activity_reservation_layout_one_remark: // 选择预定详情入口
				Intent intent = new Intent(this, ReservationOneActivity.class);
				intent.putExtra("sid", shopId);
				intent.putExtra("name", roomName);
				intent.putExtra("type_id", typeId);
				intent.putExtra("position", roomPosition);
				intent.putExtra("uses", roomUse);
				startActivityForResult(intent, 0);
				break;
			// Students can go down to 0 and up to the type maximum, which must parse as a number.
			case R.id.plusMinus_student:
				decrementCount(studentMinusButton, studentPlusButton,
						studentCountEdit, false);
				break;
			case R.id.reservation_plus_student:
				incrementCount(studentMinusButton, studentPlusButton,
						studentCountEdit, Integer.valueOf(maxMemberStr));

				break;
			// Rooms go down to no fewer than 1 and up to the size of rooms, so a use must be
			// chosen before the increment tap.
			case R.id.iv_add:
				decrementCount(roomMinusButton, roomPlusButton,
						roomCountEdit, true);
				break;
			case R.id.iv_minus:
				incrementCount(roomMinusButton, roomPlusButton,
						roomCountEdit, rooms.size());
				break;
			// Shown after onNewIntent, this tap reloads the form with the dates and times of the
			// last submit rejected with code 40050.
			case R.id.reservation_change_hint:
				fillReservationInfo(savedStartDate, savedEndDate, savedStartTimeHm,
						savedEndTimeHm);
				changeHintText.setVisibility(View.GONE);
				break;
			case R.id.reservation_cart: // 购物车按钮
				// The cart needs a user id; without one the login screen opens instead.
				if (userId != null) {
					Intent intentCart = new Intent(this, ShopCartActivity.class);
					intentCart.putExtra("uid", userId);
					startActivity(intentCart);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.layout_book_now: // 立即预定按钮
				// The flag is read only when the step-two reply arrives, to choose the next
				// screen.
				addToCart = false;
				reserveRoom();
				break;
			case R.id.add_to_shopcart_layout: // 加入购物车按钮

				LogUtils.debug("++++++++++++++++", "*******************" + userId);
				addToCart = true;
				reserveRoom();
				break;
			// Guide panels advance one to two, two to three and three to four; the fourth panel or
			// any guide button stores the pref value 1 and hides the guide.
			case R.id.guide_panel_three_one:
				tipPanelTwo.setVisibility(View.VISIBLE);
				tipPanelOne.setVisibility(View.GONE);
				tipPanelThree.setVisibility(View.GONE);
				tipPanelFour.setVisibility(View.GONE);
				break;
			case R.id.guide_panel_three_two:
				tipPanelThree.setVisibility(View.VISIBLE);
				tipPanelOne.setVisibility(View.GONE);
				tipPanelTwo.setVisibility(View.GONE);
				tipPanelFour.setVisibility(View.GONE);
				break;
			case R.id.guide_panel_three_three:
				tipPanelFour.setVisibility(View.VISIBLE);
				tipPanelOne.setVisibility(View.GONE);
				tipPanelTwo.setVisibility(View.GONE);
				tipPanelThree.setVisibility(View.GONE);
				break;
			case R.id.guide_panel_three_four:
			case R.id.guide_three_button_one:
			case R.id.guide_three_button_two:
			case R.id.guide_three_button_three:
			case R.id.guide_three_button_four:
				PrefsUtil.put(ReservationTwoActivity.this,
						"first_into_reservationTwoAct", 1);
				guideLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/** 提交预定请求 */
	private void reserveRoom() {
		// Submitting needs a logged-in user, a nonzero day count and, in postReservation, a start
		// time that passes isTimeValid.
		if (userId == null) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			// The zero-day check compares the shown text with "共0天", the literal written by the
			// all-days button. A zero count formatted through R.string.reservation_day_count is caught only if it
			// renders the same text.
			if ("共0天".equals(remainingDaysText.getText().toString())) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("至少需要预定一天");
				dialog.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								LogUtils.debug("++++++++++++++++", "*******************111");
							}
						});
				dialog.create().show();
			} else {
				// The device string stays "" when there is no map or every count is 0; otherwise
				// it is a JSON object from device id to count, such as {"5":2}.
				String deviceStr = ""; // 设备
				Gson gson = new Gson();
				if (deviceCountMap != null) {
					Map<String, Integer> deviceMap = new HashMap<String, Integer>();
					for (Map.Entry<String, Integer> entity : deviceCountMap
							.entrySet()) {
						if (entity.getValue() != 0) {
							deviceMap.put(entity.getKey(), entity.getValue());
						}
					}
					if (deviceMap.size() != 0) {
						deviceStr = gson.toJson(deviceMap);
					}
				}
				postReservation(deviceStr);
			}

		}
	}

	/** 提交数据 Map在通过gson转换 */
	private void postReservation(final String deviceStr) {
		// Collects the form values and the date list, checks the start time, then posts
		// "schedule_step2"; nothing is sent when isTimeValid fails.
		roomCountStr = roomCountEdit.getText().toString(); // 房间数量
		String startTime = startTimeText.getText().toString();
		String endTime = endTimeText.getText().toString();
		int roomCount = 0;
		if (StringUtil.isNotEmpty(roomCountStr)) { // 获取预定教室数量
			roomCount = Integer.valueOf(roomCountStr);
		}
		// While editing, the use comes from the order; otherwise it is the one chosen on the use
		// screen and must not be null here.
		if (orderData != null) {
			useId = orderData.getUse_id();
		}
		for (int i = 0; i < rightDataList.size(); i++) {
			if (useId.equals(rightDataList.get(i).getUse_id())) {
				rooms = rightDataList.get(i).getRoom();
			}
		}
		if (rooms != null && rooms.size() > 0) {
			// The first roomCount room ids are joined with commas: a count of 2 over rooms a, b, c
			// gives "a,b". The count must not exceed the number of rooms.
			StringBuilder roomName = new StringBuilder();
			for (int i = 0; i < roomCount; i++) {
				String name = rooms.get(i).getId();
				if (i == roomCount - 1) {
					roomName.append(name);
				} else {
					roomName.append(name).append(",");
				}
			}
			roomIds = roomName.toString();
		}
		// Dates resolve from tempDates, the picker's selection, the order's dates or the defaults,
		// taking the first non-empty source.
		if (tempDates != null && tempDates.size() > 0) {
			dateSelect = tempDates;
		} else if (calendarPicker != null && calendarPicker.getSelectedDates().size() > 0) {
			dateSelect = calendarPicker.getSelectedDates();
		} else if (orderData != null) {
			dateSelect = selectedDates;
		} else {
			dateSelect = defaultDates;
		}
		if (isTimeValid(dateSelect, startTime)) {
			// The first and last dates become the range, sent zero-padded as "yyyy-MM-dd", and the
			// selected weekday labels become the repeat string.
			startDate = formatDate(dateSelect.get(0));
			endDate = formatDate(dateSelect.get(dateSelect.size() - 1));
			repeatStr2 = buildRepeatString();
			studentCountStr = studentCountEdit.getText().toString();
			// "HH:mm" becomes "HHmm": "09:30" is sent as "0930".
			startTimeHm = startTime.split(":")[0]
					+ startTime.split(":")[1];
			endTimeHm = endTime.split(":")[0] + endTime.split(":")[1];
			// The Step2ResponseCallback captures the room count and device string as they were at
			// submit time.
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("action", "schedule_step2");
			params.addBodyParameter("uid", userId);
			params.addBodyParameter("sid", shopId);
			params.addBodyParameter("room_id", roomIds); // 房间id
			params.addBodyParameter("start_date", startDate);
			params.addBodyParameter("end_date", endDate);
			params.addBodyParameter("repeat", repeatStr2);
			params.addBodyParameter("start_time", startTimeHm);
			params.addBodyParameter("end_time", endTimeHm);
			params.addBodyParameter("room_count", roomCountStr);
			params.addBodyParameter("use_id", useId);
			params.addBodyParameter("student_type", studentTypeId);
			params.addBodyParameter("student_count", studentCountStr);
			params.addBodyParameter("device_str", deviceStr);
			LogUtils.debug("++++++++++++++++", "*******************13个参数action："
					+ ":schedule_step2" + "uid:" + userId + "sid:" + shopId
					+ "room_id:" + roomIds + "start_date:" + startDate
					+ "end_date:" + endDate + "repeat:" + repeatStr2
					+ "start_time:" + startTimeHm + "end_time:" + endTimeHm
					+ "room_count:" + roomCountStr + "use_id:" + useId
					+ "student_type" + studentTypeId + "student_count"
					+ studentCountStr + "device_str" + deviceStr);
			httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.SCHEDULE_STEP2, params,
					new Step2ResponseCallback(roomCount, deviceStr));
		}
	}

	/**
	 * 处理预定提交的返回结果
	 * 
	 * @param info
	 */
	private void handleReserveResponse(ResponseInfo<String> info, int roomCount,
									   String studentCount, String deviceStr) {
		try {
			// The code is read as a string and parsed to an int; a reply that is not JSON is only
			// printed.
			JSONObject jsonObject = new JSONObject(info.result);
			int jsonType = Integer.valueOf(jsonObject.getString("code"));
			switch (jsonType) {
				// Code 1 opens the cart with newIndex 0 after an add-to-cart, otherwise the main
				// screen with "backhome"; codes other than the three handled here do nothing.
				case 1:
					if (addToCart) {
						Intent intent = new Intent(this, ShopCartActivity.class);
						intent.putExtra("newIndex", 0);
						intent.putExtra("device_str", deviceStr);
						LogUtils.debug("++++++++++++++++", "*******************" + roomName
								+ "|" + shopId + "|" + userId + "|" + typeId + "|"
								+ startDate + "|" + endDate + "|" + repeatStr2 + "|"
								+ startTimeHm + endTimeHm);
						startActivity(intent);
					} else {
						Intent intent = new Intent(this, MainActivity.class);
						intent.putExtra("backhome", "backhome");
						startActivity(intent);
					}
					break;
				case 40050: // 房间库存不足
					// The reply is parsed again into ReservationFilter, and the failure screen
					// opens only when its code is 40050 and its msg matches exactly.
					ReservationFilter reservationFilter = JsonUtil.fromJson(info.result,
							ReservationFilter.class);
					if (reservationFilter != null
							&& Integer.valueOf(reservationFilter.getCode()) == 40050
							&& reservationFilter.getMsg().equals("房间库存不足")) {
						ReservationFilter.FailInfo failInfo = reservationFilter.getData();
						ContextUtils.showToast("预订失败");
						// Start and end times are re-read from the labels and converted to "HHmm"
						// for the failure screen.
						savedStartTime = startTimeText.getText().toString();
						savedEndTime = endTimeText.getText().toString();
						Intent intent = new Intent(this,
								ReservationFailActivity.class);
						intent.putExtra("name", roomName);
						intent.putExtra("sid", shopId);
						intent.putExtra("uid", userId);
						intent.putExtra("room_id", roomIds); // 房间id
						intent.putExtra("start_date", startDate);
						intent.putExtra("end_date", endDate);
						intent.putExtra("repeat", repeatStr2);
						intent.putExtra("start_time",
								savedStartTime.split(":")[0]
								+ savedStartTime.split(":")[1]);
						intent.putExtra("end_time", savedEndTime.split(":")[0]
								+ savedEndTime.split(":")[1]);
						intent.putExtra("room_count", roomCountStr);
						intent.putExtra("student_type", studentTypeId);
						intent.putExtra("student_count", studentCount);
						intent.putExtra("device_str", deviceStr);
						intent.putExtra("use_id", useId);
						intent.putExtra("failInfo", failInfo);
						intent.putExtra("type_id", typeId);
						intent.putExtra("type_max_member", maxMemberStr);
						intent.putExtra("desc", desc);
						intent.putExtra("use_desc", useDescText.getText().toString());
						// These four values feed the change-hint tap, which refills the form from
						// them.
						savedStartDate = startDate;
						savedEndDate = endDate;
						savedStartTimeHm = startTimeHm;
						savedEndTimeHm = endTimeHm;
						startActivity(intent);
					}

					break;
				case 40051: // 设备库存不足
					// The device reply lists each device's available stock and goes to the stock
					// dialog.
					DeviceTypeFull deviceTypeFull = JsonUtil.fromJson(info.result,
							DeviceTypeFull.class);
					showStockInsufficientDialog(deviceTypeFull);
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备库存不足
	 * 
	 * @param deviceTypeFull
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void showStockInsufficientDialog(
			final DeviceTypeFull deviceTypeFull) {
		// Lists each device's available stock as "N台name", comma-separated, lowers the requested
		// counts to that stock, and shows a dialog whose two buttons only close it.
		AlertDialog.Builder stockDialog = new AlertDialog.Builder(
				ReservationTwoActivity.this);
		StringBuilder availableStock = new StringBuilder();
		final List<DeviceTypeFull.StockArrEntity> stock_arrs = deviceTypeFull
				.getStock_arr();
		// Builds the stock list in reply order; the last entry gets no trailing comma.
		for (int i = 0; i < stock_arrs.size(); i++) {
			if (i == stock_arrs.size() - 1) {
				availableStock.append(stock_arrs.get(i).getStock_available())
						.append("台").append(stock_arrs.get(i).getName());
			} else {
				availableStock.append(stock_arrs.get(i).getStock_available())
						.append("台").append(stock_arrs.get(i).getName())
						.append(",");
			}
		}
		// For each map key, a stock entry whose getId() equals the key parsed as an Integer
		// overwrites the map value with its available stock; the raw Map cast lets that value in
		// without a type check.
		for (Map.Entry<String, Integer> deviceEntity : deviceCountMap
				.entrySet()) {
			for (int i = 0; i < stock_arrs.size(); i++) {
				if (stock_arrs.get(i).getId()
						.equals(Integer.valueOf(deviceEntity.getKey()))) {
					((Map) deviceCountMap).put(
							deviceEntity.getKey(),
							stock_arrs.get(i).getStock_available());
				}
			}
		}
		stockDialog.setMessage("当前时段只有" + availableStock + "可用,可在提交订单时备注所需设备和数量");
		stockDialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		stockDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		stockDialog.create().show();
	}

	/**
	 * 增加数量
	 * 
	 * @param minus
	 *            减按钮
	 * @param plus
	 *            加按钮
	 * @param countEdit
	 *            数量输入框
	 * @param total
	 *            数量上限
	 */
	private void incrementCount(ImageView minus, ImageView plus,
			EditText countEdit, int total) {
		// A cap of 0 or less leaves everything unchanged. The plus icon switches to
		// R.drawable.reservation_add_one_select_pre once the next value reaches the cap: with a cap
		// of 3 and a value of 2, the value becomes 3 and plus shows
		// R.drawable.reservation_add_one_select_pre.
		if (total > 0) {
			int roomCount = Integer.valueOf(countEdit.getText().toString());
			if (roomCount + 1 >= total) {
				plus.setImageResource(R.drawable.reservation_add_one_select_pre);
			} else {
				plus.setImageResource(R.drawable.reservation_add_one_select_normal);
			}
			// At the cap the same value is written back and plus is disabled; minus shows its
			// pressed icon only when the cap is 1.
			if (roomCount == total) {
				countEdit.setText(String.valueOf(roomCount));
				plus.setEnabled(false);
				if (roomCount == 1) {
					minus.setImageResource(R.drawable.reservation_minus_one_select_pre);
				} else {
					minus.setImageResource(R.drawable.reservation_minus_one_select);
				}
			} else {
				// The pre-increment writes the new value, which runs the field's watcher before
				// the next lines.
				countEdit.setText(String.valueOf(++roomCount));
				minus.setImageResource(R.drawable.reservation_minus_one_select);
				// The room count is re-read from the room field whichever count was changed, so a
				// student tap also re-pushes the room count.
				this.roomCount = Integer.valueOf(roomCountEdit.getText()
						.toString());
				appInstance.setRoomCount(this.roomCount);
				if (deviceAdapter != null) {
					deviceAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 减少数量
	 * 
	 * @param minus
	 *            减按钮
	 * @param plus
	 *            加按钮
	 * @param countEdit
	 *            数量输入框
	 * @param flag
	 *            为true时最少为1，否则最少为0
	 */
	private void decrementCount(ImageView minus, ImageView plus,
			EditText countEdit, boolean flag) {
		// Any decrement re-enables plus, since the value is then below its cap.
		plus.setEnabled(true);
		plus.setImageResource(R.drawable.reservation_add_one_select_normal);
		int count = Integer.valueOf(countEdit.getText().toString());
		--count;
		// flag true keeps at least 1 (rooms) and false keeps at least 0 (students). From 2 the
		// room count goes to 1 with the R.drawable.reservation_minus_one_select_pre icon.
		if (flag) {
			if (count > 1) {
				minus.setImageResource(R.drawable.reservation_minus_one_select);
				countEdit.setText(String.valueOf(count));
			} else {
				minus.setImageResource(R.drawable.reservation_minus_one_select_pre);
				countEdit.setText("1");
			}
		} else {
			if (count > 0) {
				minus.setImageResource(R.drawable.reservation_minus_one_select);
				countEdit.setText(String.valueOf(count));
			} else {
				minus.setImageResource(R.drawable.reservation_minus_one_select_pre);
				countEdit.setText("0");
			}
		}
		// The room field is re-read and the same device adjustment as in the room watcher runs: a
		// device at the room count plus one drops by one.
		this.roomCount = Integer.valueOf(roomCountEdit.getText().toString());
		appInstance.setRoomCount(this.roomCount);
		for (int i = 0; i < selectedDevices.size(); i++) {
			int count2 = selectedDevices.get(i).getCount();
			if (count2 == this.roomCount) {
				if (count2 <= 0) {
					selectedDevices.get(i).setCount(0);
				} else {
					selectedDevices.get(i).setCount(count2);
				}
			} else if (count2 == this.roomCount + 1) {
				selectedDevices.get(i).setCount(count2 - 1);
			}
		}
		if (deviceAdapter != null) {
			deviceAdapter.notifyDataSetChanged();
		}
	}

	/** 记录引导已显示并退出 */
	private void exitReservation() {
		// Leaving marks the guide as seen, so it does not appear on later visits.
		PrefsUtil.put(ReservationTwoActivity.this,
				"first_into_reservationTwoAct", 1);
		ReservationTwoActivity.this.finish();
	}

	/** 判断时间是否超过时间 就是判断在当前时间这一天重复使用的话要后推 */
	private boolean isTimeValid(List<Date> dates, String startTime) {
		// Checks the start time only when the first date is today: a single date, or a range whose
		// today weekday label is selected, must start more than 30 minutes from now; any other
		// case is valid.
		boolean isValid = true;
		Calendar currentCalendar = Calendar.getInstance();
		Date currentTime = currentCalendar.getTime();
		// startTime must be "H:mm" or "HH:mm"; it is combined with today's date to give the start
		// as milliseconds.
		String[] timeStrings = startTime.split(":");
		String currentDate = currentCalendar.get(Calendar.YEAR) + "-"
				+ (currentCalendar.get(Calendar.MONTH) + 1) + "-"
				+ currentCalendar.get(Calendar.DAY_OF_MONTH) + "-"
				+ timeStrings[0] + "-" + timeStrings[1];
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm", Locale.getDefault());
		try {
			currentCalendar.setTime(simpleDateFormat.parse(currentDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long curCalToLong = currentCalendar.getTimeInMillis();
		long curTimeInMillis = System.currentTimeMillis();
		// dates must be non-empty; only year, month and day of the first date are compared with
		// now.
		if (currentTime.getYear() == dates.get(0).getYear()
				&& currentTime.getMonth() == dates.get(0).getMonth()
				&& currentTime.getDate() == dates.get(0).getDate()) {// 第一天是今天
			if (dates.size() == 1
					&& currentTime.getDate() == dates.get(0).getDate()) { // 如果是当前一天的话就做超过半小时判断
				if (curTimeInMillis < curCalToLong
						&& curCalToLong - curTimeInMillis > 30 * 60 * 1000) {
					isValid = true;
				} else {
					isValid = false;
					showTimeErrorDialog(1, null, dates);
				}
			} else if (dates.get(0).getDate() == currentTime.getDate()
					&& weekTextViews.get(dates.get(0).getDay() == 0 ? 6 // 周日位于列表末尾
							: dates.get(0).getDay() - 1)
							.getCurrentTextColor() == getResources().getColor(
							R.color.reservation_day_selected)) { // 如果选中了天并且包括当前天，就做超过半小时判断
				// At 14:10 a start of 14:30 is 20 minutes ahead and fails, while 14:45 is 35
				// minutes ahead and passes.
				if (curTimeInMillis < curCalToLong
						&& curCalToLong - curTimeInMillis > 30 * 60 * 1000) {
					isValid = true;
				} else {
					isValid = false;
					showTimeErrorDialog(1, null, dates);
				}
			} else {
				isValid = true;
			}
		} else {
			isValid = true;
		}
		return isValid;
	}

	/** 显示时间错误信息 */
	private void showTimeErrorDialog(int i, String msg, final List<Date> dates) {
		// Only case 1 is handled; its confirm button moves the start time past the 30-minute limit
		// before the user submits again.
		switch (i) {
		case 1:
			AlertDialog.Builder startTimeErrorDialog = new AlertDialog.Builder(
					this);
			startTimeErrorDialog.setMessage("课程开始时间必须晚于当前时间30分钟");
			startTimeErrorDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// For a date list other than the order's or the defaults, the first
							// date's toString is split on spaces, its time field replaced by the
							// time 35 minutes from now, and reparsed; a ParseException leaves the
							// start time unchanged.
							if (dates != selectedDates && dates != defaultDates) { // 如果是自选日期
								long yourmilliseconds = System
										.currentTimeMillis()
										+ 30
										* 60
										* 1000
										+ 5
										* 60
										* 1000;
								Date resultdate = new Date(yourmilliseconds);
								String[] hmsArr = resultdate.toString().split(
										" ");
								String dateStr = dates.get(0).toString();
								String[] allsplits = dateStr.split(" ");
								String hmsStr = hmsArr[3];
								allsplits[3] = hmsStr;
								StringBuilder sb = new StringBuilder();
								for (int i = 0; i < allsplits.length; i++) {
									if (i == allsplits.length - 1) {
										sb.append(allsplits[i]);
									} else {
										sb.append(allsplits[i]).append(" ");
									}
								}
								String afterdiffdate = sb.toString();
								SimpleDateFormat sdf = new SimpleDateFormat(
										"E MMM dd HH:mm:ss Z yyyy",
										Locale.US);
								SimpleDateFormat sdf1 = new SimpleDateFormat(
										"yyyy-M-d HH:mm", Locale.getDefault());
								Date ageDate = new Date(yourmilliseconds);
								try {
									ageDate = sdf.parse(afterdiffdate);
									ageDate = sdf1.parse(sdf1.format(ageDate));
									// The hour is written without zero padding; the minutes keep two
									// digits.
									startTimeText.setText(String.format(
											ContextUtils.getString(R.string.reservation_time_format),
											String.valueOf(ageDate.getHours()),
											String.format(Locale.US, "%02d", ageDate.getMinutes())));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							} else { // 系统1天，或者默认日期
								// 30 plus 5 minutes from now, as above, rounded up to the next
								// quarter hour, which clears the 30-minute rule: at 14:10 this gives
								// 15:00, at 14:30 it gives 15:15. The calendar carries a minute of 60
								// into the hour, and the minutes keep two digits.
								Calendar curCalendar = Calendar.getInstance();
								curCalendar.add(Calendar.MINUTE, 35);
								curCalendar.set(Calendar.MINUTE, (curCalendar.get(Calendar.MINUTE) / 15 + 1) * 15);
								int hour = curCalendar.getTime().getHours();
								int newminutes = curCalendar.getTime().getMinutes();
								startTimeText
										.setText(String
												.format(ContextUtils
														.getString(R.string.reservation_time_format),
														String.valueOf(hour),
														String.format(Locale.US, "%02d", newminutes)));
							}

						}
					});
			startTimeErrorDialog.create().show();
			break;

		default:
			break;
		}
	}

	/**
	 * Always zero-padded, so a month of 3 gives "03", unlike the strings built in initViews.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.getDefault());
		return simpleDateFormat.format(date);
	}

	/**
	 * The use text still showing the "请选择" placeholder means no use was chosen, which disables
	 * both submit buttons; any other text enables them.
	 */
	private void updateSubmitButtons() {
		if (useDescText.getText().toString().equals("请选择")) { // 未选择用途
			addToCartLayout.setEnabled(false);
			bookNowLayout.setEnabled(false);
			bookNowLayout.setBackgroundColor(getResources().getColor(R.color.reservation_book_disabled));
			addToCartLayout.setBackgroundColor(getResources().getColor(R.color.reservation_cart_disabled));
		} else {
			addToCartLayout.setEnabled(true);
			bookNowLayout.setEnabled(true);
			bookNowLayout.setBackgroundColor(getResources().getColor(R.color.reservation_book_enabled));
			addToCartLayout.setBackgroundColor(getResources().getColor(R.color.theme_green));
		}
	}

	/** 选中的星期字符串，周一至周日为1-7 */
	private String buildRepeatString() {
		StringBuilder sb = new StringBuilder();
		List<Integer> weeks = new ArrayList<>();
		// Monday is 1 and Sunday 7: Monday and Wednesday selected give "1,3", and nothing selected
		// gives "".
		for (int i = 0; i < weekTextViews.size(); i++) {
			if (isDaySelected(weekTextViews.get(i))) {
				weeks.add(i + 1);
			}
		}
		LogUtils.debug("++++++++++++++++", "*******************星期weeks"
				+ weeks.size());
		for (int i = 0; i < weeks.size(); i++) {
			if (i == weeks.size() - 1) {
				sb.append(weeks.get(i));
			} else {
				sb.append(weeks.get(i)).append(",");
			}
		}
		return sb.toString();
	}

	/** 当前天是否被选中 */
	private boolean isDaySelected(TextView textView) {
		// Selection is judged only by the text color, not by the background.
		return textView.getCurrentTextColor() == getResources().getColor(
				R.color.reservation_day_selected);
	}

	/** 开始时间选择 */
	private void showStartTimePicker() {
		// The start label must be "H:mm" or "HH:mm"; the hour is split off to limit the choices.
		String curTime = startTimeText.getText().toString();
		String[] times = curTime.split(":");
		String[] startMinutes = minutes;
		// A start hour of 20 allows only minute "00", so 20:00 is the latest start.
		if ("20".equals(times[0])) {
			String[] emptyMin = { "00" };
			startMinutes = emptyMin;
		}
		TimePickerDialog startPickerDialog = new TimePickerDialog(this,
				"请选择开始时间", curTime, startHours, startMinutes, true);
		startPickerDialog.setOnTimePickListener(new TimePickerDialog.OnTimePickListener() {
			@Override
			public void onTimePicked(String selectedTimeText) {
				startTimeText.setText(selectedTimeText);
				String startTime = selectedTimeText;
				String[] startTimeStrings = startTime.split(":");
				String curStartTimeStr = startTimeStrings[0];
				String curStartMinute = startTimeStrings[1];
				int curContinueTime;
				// The slot keeps its length in hours, from the old start to the old end (at least
				// one, as after a corrected start passed the end), and the end keeps the start
				// minute and stays within 21:00 (20 and the minute for a part-hour start). The
				// shown duration counts a part hour as a whole one, as the end picker does: 10:30
				// to 13:30 shows 4, and a new start of 10:00 then gives 13:00 with a duration of 3.
				int slotHours = Math.max(1, Integer.valueOf(endTimeText.getText().toString().split(":")[0])
						- Integer.valueOf(times[0]));
				if (curStartMinute.endsWith("00")) {
					slotHours = Math.min(slotHours, 21 - Integer.valueOf(curStartTimeStr));
					curContinueTime = slotHours;
				} else {
					slotHours = Math.min(slotHours, 20 - Integer.valueOf(curStartTimeStr));
					curContinueTime = slotHours + 1;
				}
				int curStartTime = Integer.valueOf(curStartTimeStr)
						+ slotHours;
				String endTime;
				// Hours below 10 are zero-padded, so 9 plus three hours gives "12:30" and 8 plus
				// one hour gives "09:30".
				if (curStartTime < 10) {
					endTime = new StringBuilder().append("0")
							.append(curStartTime).append(":")
							.append(curStartMinute).toString();
				} else {
					endTime = new StringBuilder().append(curStartTime)
							.append(":").append(curStartMinute).toString();
				}
				endTimeText.setText(endTime);
				durationText
						.setText(String
								.format(ContextUtils.getString(R.string.reservation_duration_format),
										curContinueTime));
				updateSubmitButtons();
			}
		});
		startPickerDialog.show();
	}

	/** 显示结束时间选择器 */
	private void showEndTimePicker() {
		// End hours depend on the start: from 20 only 21; from an on-the-hour start the later
		// endHours, so 18:00 offers 19, 20 and 21; from a part-hour start the later startHours, so
		// 18:30 offers 19 and 20. The minute is fixed to the start minute.
		String curTime = startTimeText.getText().toString();
		String[] splitTimes = curTime.split(":");
		final String hour = splitTimes[0];
		String minute = splitTimes[1];
		String[] newhours;
		if (hour.equals("20")) {
			String[] twentyone = { "21" };
			newhours = twentyone;
		} else {
			StringBuilder sb = new StringBuilder();
			if (minute.equals("00")) {
				for (String nexthour : endHours) {
					if (Integer.valueOf(nexthour) > Integer.valueOf(hour)) {
						sb.append(nexthour).append(" ");
					}
				}
				newhours = sb.toString().trim().split(" ");
			} else {
				for (String nexthour : startHours) {
					if (Integer.valueOf(nexthour) > Integer.valueOf(hour)) {
						sb.append(nexthour).append(" ");
					}
				}
				newhours = sb.toString().trim().split(" ");
			}
		}
		String endTime = endTimeText.getText().toString();
		TimePickerDialog endPickerDialog = new TimePickerDialog(this,
				"请选择结束时间", endTime, newhours, new String[] { minute }, false);
		endPickerDialog.setOnTimePickListener(new TimePickerDialog.OnTimePickListener() {
			@Override
			public void onTimePicked(String selectedTimeText) {
				endTimeText.setText(selectedTimeText);
				String endTime = selectedTimeText;
				String[] endTimeStrings = endTime.split(":");
				// The start hour is captured when the picker opens, so the duration uses the start
				// shown at that moment.
				int curStartTime = Integer.valueOf(hour);
				String curEndTimeStr = endTimeStrings[0];
				String curEndMinute = endTimeStrings[1];
				int curEndTime = Integer.valueOf(curEndTimeStr)
						- curStartTime;
				String totalTime;
				// A part-hour end counts the partial hour as a whole one: 10:30 to 13:30 gives 4,
				// while 10:00 to 13:00 gives 3.
				if (curEndMinute.equals("00")) {
					totalTime = String.format(
							ContextUtils.getString(R.string.reservation_duration_format), curEndTime);
				} else {
					totalTime = String.format(
							ContextUtils.getString(R.string.reservation_duration_format),
							(curEndTime + 1));
				}
				durationText.setText(totalTime);
				updateSubmitButtons();
			}
		});
		endPickerDialog.show();
	}

	/** 点亮天的display */
	private void markDaySelected(TextView rect) {
		// Labels in color R.color.reservation_day_disabled are left untouched.
		if (rect.getCurrentTextColor() != getResources().getColor(R.color.reservation_day_disabled)) {
			rect.setBackgroundColor(getResources().getColor(R.color.theme_green));
			rect.setTextColor(getResources().getColor(R.color.reservation_day_selected));
		}
	}

	/**
	 * Dates removed by unselecting weekday labels since the last reset; toggleDay subtracts it
	 * from its base count.
	 */
	private int weekSelectCount = 0; // 已取消的天数
	/**
	 * Current day count shown after toggles; cleared when the calendar opens, when all days are
	 * chosen or cleared, and when every date is selected again.
	 */
	private int remainingDays = 0; // 记录天数目前总共有多少天
	private int daysCount = 0;

	/** 取消填充天 */
	private void unmarkDaySelected(TextView rect) {
		// Only labels in the selected color R.color.reservation_day_selected are cleared.
		if (rect.getCurrentTextColor() == getResources()
				.getColor(R.color.reservation_day_selected)) {
			rect.setBackgroundDrawable(null);
			rect.setTextColor(getResources().getColor(R.color.theme_green));
		}
	}

	/** 切换某天预约状态 */
	private void toggleDay(TextView rect) {
		// A label counts as selected when it has a background. Unselecting clears the all-days
		// button too and subtracts the dates on that weekday from the count.
		if (rect.getBackground() != null) { // 当前为选中状态
			rect.setBackgroundDrawable(null);
			rect.setTextColor(getResources().getColor(R.color.theme_green));
			allDaysButton.setBackgroundDrawable(null);
			allDaysButton.setTextColor(getResources().getColor(R.color.theme_green));
			// Dates and weekdays come from the picker's selection, then the order's dates, then
			// the defaults.
			if (calendarPicker != null && calendarPicker.getSelectedDates().size() > 0) {
				dateSelect = calendarPicker.getSelectedDates(); // 选时间后的时间集合
				weekSet = calendarPicker.getSelectedWeekdays(); // 改变后的时间段星期
			} else if (orderData != null) {
				dateSelect = selectedDates;
				weekSet = getDateWeek(selectedDates);
			} else {
				dateSelect = defaultDates;
				weekSet = getDateWeek(defaultDates);
			}

			remainingDays = dateSelect.size();
			// After an edited order is filled, its remaining count is the base instead of the full
			// list, while the order's dates are the ones counted.
			if (remainingCount != 0 && dateSelect == selectedDates) {
				remainingDays = remainingCount;
			}
			List<Date> weekMondays = new ArrayList<Date>();
			// Dates match the label when the weekday name from Date.getDay equals the label text,
			// so the label texts must match those names exactly.
			for (int i = 0; i < dateSelect.size(); i++) {
				if (weekdayNameFromIndex(dateSelect.get(i).getDay()).equals(
						rect.getText().toString())) { // 这些天中属于该星期的
					weekMondays.add(dateSelect.get(i));
				}
			}
			// Removals accumulate: with 14 dates, unselecting Monday (2 dates) shows 12, and then
			// Tuesday (2 more) gives a removed count of 4 and shows 10, since each pass restarts
			// from the full list.
			weekSelectCount += weekMondays.size();
			remainingDays -= weekSelectCount;
			remainingDaysText.setText(String.format(
					ContextUtils.getString(R.string.reservation_day_count), remainingDays));
			// At 0 days the buttons are left as they were; reserveRoom later refuses a text of
			// "共0天".
			if (remainingDays != 0) {
				updateSubmitButtons();
			}
		} else if (rect.getCurrentTextColor() == getResources().getColor(
				R.color.theme_green)) {
			// 当前为未选状态
			rect.setBackgroundColor(getResources().getColor(R.color.theme_green));
			rect.setTextColor(getResources().getColor(R.color.reservation_day_selected));

			// Only labels in the available color reach this branch, so labels for weekdays outside
			// the range cannot be selected. The date source order is the same as above.
			if (calendarPicker != null && calendarPicker.getSelectedDates().size() > 0) {
				dateSelect = calendarPicker.getSelectedDates();
				weekSet = calendarPicker.getSelectedWeekdays();
			} else if (orderData != null) {
				dateSelect = selectedDates;
				weekSet = getDateWeek(selectedDates);
			} else {
				dateSelect = defaultDates;
				weekSet = getDateWeek(defaultDates);
			}
			LogUtils.debug("++++++++++++++++", "???>SAFASFASFSAF???++;;;"
					+ debugCount);
			List<Date> weekMondays = new ArrayList<Date>();
			for (int i = 0; i < dateSelect.size(); i++) {
				if (weekdayNameFromIndex(dateSelect.get(i).getDay()).equals(
						rect.getText().toString())) { // 这些天中属于该星期的
					weekMondays.add(dateSelect.get(i));
				}
			}
			// The matching dates are added back and taken off the removed count: from 10 shown,
			// reselecting Tuesday gives 12 and a removed count of 2.
			remainingDays += weekMondays.size();
			LogUtils.debug("++++++++++++++++", "一共" + remainingDays + "天，"
					+ weekMondays.size());
			remainingDaysText.setText(String.format(
					ContextUtils.getString(R.string.reservation_day_count), remainingDays));
			weekSelectCount -= weekMondays.size();
			// When every date is counted again, the all-days button turns selected and all three
			// counters reset to 0.
			if (remainingDays == dateSelect.size()) {
				allDaysButton.setBackgroundColor(getResources().getColor(R.color.theme_green));
				allDaysButton.setTextColor(getResources().getColor(R.color.reservation_day_selected));
				remainingCount = 0;
				weekSelectCount = 0;
				remainingDays = 0;
			}
			updateSubmitButtons();
		}
	}

	/** 设为选中样式 */
	private void resetDayStyle(TextView dayRect) {
		// Besides the selected style, it zeroes daysCount each time.
		dayRect.setBackgroundColor(getResources().getColor(R.color.theme_green));
		dayRect.setTextColor(getResources().getColor(R.color.reservation_day_selected));
		daysCount = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the use screen carries the use name, id and list position; other
		// result codes leave the form unchanged, and data must not be null here.
		if (resultCode == 1) {
			desc = data.getStringExtra("name");
			useDescText.setText(desc);
			useId = data.getStringExtra("use_id"); // 选择的use_id
			roomPosition = data.getIntExtra("position", Integer.MAX_VALUE);
			if (useId != null) {
				for (int i = 0; i < rightDataList.size(); i++) {
					if (useId.equals(rightDataList.get(i).getUse_id())) {
						rooms = rightDataList.get(i).getRoom(); // roomlist更新
					}
				}
			}

			roomPlusButton.setEnabled(true);
			roomMinusButton.setEnabled(true);
			// Setting "1" runs the room watcher, which now caps against the new use's rooms.
			roomCountEdit.setText("1");
			addToCartLayout.setEnabled(true);
			bookNowLayout.setEnabled(true);
			bookNowLayout.setBackgroundColor(getResources().getColor(R.color.reservation_book_enabled));
			addToCartLayout.setBackgroundColor(getResources().getColor(R.color.theme_green));
			// Clearing the order makes later date lookups use the picker or the defaults, and the
			// room count field becomes editable.
			orderData = null;
			roomCountEdit.setFocusable(true);

		}

	}

	private void selectWeekday(int weekDay) {
		// Takes Calendar.DAY_OF_WEEK numbering, 1 for Sunday to 7 for Saturday; any other value
		// selects nothing.
		switch (weekDay - 1) {
		case 0:
			resetDayStyle(sundayText);
			break;
		case 1:
			resetDayStyle(mondayText);
			break;
		case 2:
			resetDayStyle(tuesdayText);
			break;
		case 3:
			resetDayStyle(wednesdayText);
			break;
		case 4:
			resetDayStyle(thursdayText);
			break;
		case 5:
			resetDayStyle(fridayText);
			break;
		case 6:
			resetDayStyle(saturdayText);
			break;
		default:
			break;
		}
	}

	/** 由Calendar中的星期(1为周日)获取名称 */
	private String weekdayNameFromCalendar(int index) {
		String weekday = null;
		// Maps Calendar numbering, 1 for Sunday, to the label names; values outside 1 to 7 return
		// null.
		switch (index - 1) {
		case 0:
			weekday = "周日";
			break;
		case 1:
			weekday = "周一";
			break;
		case 2:
			weekday = "周二";
			break;
		case 3:
			weekday = "周三";
			break;
		case 4:
			weekday = "周四";
			break;
		case 5:
			weekday = "周五";
			break;
		case 6:
			weekday = "周六";
			break;
		default:
			break;
		}
		return weekday;
	}

	/** 由Date中的星期(0为周日)获取名称 */
	private String weekdayNameFromIndex(int index) {
		String weekday = null;
		// Maps Date.getDay numbering, 0 for Sunday, to the same names that the weekday labels
		// display; values outside 0 to 6 return null.
		switch (index) {
		case 0:
			weekday = "周日";
			break;
		case 1:
			weekday = "周一";
			break;
		case 2:
			weekday = "周二";
			break;
		case 3:
			weekday = "周三";
			break;
		case 4:
			weekday = "周四";
			break;
		case 5:
			weekday = "周五";
			break;
		case 6:
			weekday = "周六";
			break;
		default:
			break;
		}
		return weekday;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A uid of "-1" means no login, stored as null; checking on every resume updates the login
		// link after returning from the login screen.
		userId = "-1".equals(StringUtil.getUid()) ? null : StringUtil.getUid();
		if (userId != null) {
			loginText.setVisibility(View.GONE);
		} else {
			loginText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empty means no repeat days, which fillReservationInfo treats as selecting every weekday in
	 * the range.
	 */
	private String repeatStr2 = ""; // 选中的周几的字符串
	/**
	 * Integer.MAX_VALUE until a use is chosen; it is passed to the use screen and updated from its
	 * result.
	 */
	private int roomPosition = Integer.MAX_VALUE;
	private List<RoomUse.RightData> rightDataList;
	private List<RoomDevice> devices = new ArrayList<RoomDevice>(); // 所有设备
	DeviceTypeAdapter deviceAdapter;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent with an order refills the form from it and shows the change hint; an intent
		// without one only stores its room id.
		orderData = (ShopCart.OrderDataEntity) intent
				.getSerializableExtra("info");
		roomIdFromIntent = intent.getStringExtra("room_id");
		if (orderData != null) {
			fillReservationInfo(orderData.getStart_date(),
					orderData.getEnd_date(), orderData.getStart_time(),
					orderData.getEnd_time());
			typeId = orderData.getType_id();
			LogUtils.debug("++++++++++++++++", "\u7f16\u8f91\u65f6\u504f\u79fb\u65f6\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"
					+ orderData.getType_desc());
			useDescText.setText(orderData.getType_desc());
			changeHintText.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public String getPageTitle() {
		return getString(R.string.reservation_two_title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press of a key repeat leaves the screen and is consumed; other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exitReservation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Carries the room count and device string captured at submit time to handleReserveResponse,
	 * while the student count is read from its field when the reply arrives. A failed request is
	 * only logged.
	 */
	class Step2ResponseCallback extends RequestCallBack<String> {

		private int roomCount;

		private String deviceStr;

		public Step2ResponseCallback(int roomCount, String deviceStr) {
			this.roomCount = roomCount;
			this.deviceStr = deviceStr;
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			LogUtils.debug("++++++++++++++++", "*******************正常返回，请求出错");
		}

		@Override
		public void onSuccess(ResponseInfo<String> info) {
			LogUtils.debug("++++++++++++++++", "*******************正常返回，返回数据"
					+ info);
			handleReserveResponse(info, roomCount,
					studentCountEdit.getText()
							.toString(), deviceStr);
		}

	}

	/**
	 * Routes the step-one reply to handleStep1Response, and shows a failure toast when the request
	 * itself fails.
	 */
	class Step1ResponseCallback extends RequestCallBack<String> {

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			ContextUtils.showToast("请求数据失败");
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			handleStep1Response(arg0.result);
		}

	}

}
