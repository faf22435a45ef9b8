/*
 * Shows each booked order as a detail card that getView builds fresh for every row: it inflates
 * the card, adds child rows for schedule adjustments and for paid and free devices, fills the
 * summary texts, then wires the taps. What is shown depends on the adapter-wide status code from
 * the constructor or updateOrders, and on each order's isHave and isOpen flags, which getView
 * writes and the adjust tap flips. Taps hand the order to other screens through intent extras or
 * the shared BaseApplication fields. The setup tap first asks the server for its date through
 * checkSystemTime and handleTimeResponse before it opens the arrangement screen.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ClassRoomArrangeActivity;
import com.prisadex.ClassClockRoom.act.ClassroomArrangementActivity;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.OrmanTimeAdrSumarActivity;
import com.prisadex.ClassClockRoom.act.ReadAgreementActivity;
import com.prisadex.ClassClockRoom.act.SchoolDetailActivity;
import com.prisadex.ClassClockRoom.act.SchoolRelateTeacherActivity;
import com.prisadex.ClassClockRoom.bean.AdjustmentData;
import com.prisadex.ClassClockRoom.bean.CommonMsgResult;
import com.prisadex.ClassClockRoom.bean.DeviceEntity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.DateUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
	private List<Order2> orders;
	/**
	 * One status code for all rows; applyStatusVisibility switches on it through auto-unboxing, so
	 * it must not be null when getView runs.
	 */
	private Integer status;
	/**
	 * Local reference date; getView compares it with each order's end date through
	 * DateUtils.compareDates to decide the expired look of the setup entry.
	 */
	private String currentDate;
	/**
	 * Passed on to launched screens as viewType, whereFrom and label.
	 */
	String label;
	/**
	 * Used to inflate the cards and to start the arrangement screen for a result; most other
	 * launches go through BaseApplication.currentActivity instead.
	 */
	Activity activity;

	public OrderDetailAdapter(Activity activity,String currentDate,List<Order2> orders,Integer status,String label) {
		this.activity = activity;
		this.currentDate = currentDate;
		this.orders = orders;
		this.status = status;
		this.label = label;
	}

	/**
	 * 更新数据
	 * 
	 * @param orders
	 * @param status
	 */
	public void updateOrders(List<Order2> orders,Integer status) {
		// Only swaps the references; the caller must call notifyDataSetChanged for the list to
		// redraw.
		this.orders = orders;
		this.status = status;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder = null;

		// The order is read before inflating because the adjustment and device rows below are
		// built from it.
		final Order2 order = this.orders.get(position);

		// 每一项都按订单动态添加子行，所以不复用convertView
		convertView = null;
		if (convertView == null) {
			holder = new OrderDetailViewHolder(this);

			convertView = View.inflate(activity,
					R.layout.order3_adapter, null);

			holder.tvOrgName = (TextView) convertView
					.findViewById(R.id.org_name);// 机构名称
			holder.tvType = (TextView) convertView
					.findViewById(R.id.rtype);// 包周、包月、长租
			holder.tvPeopleAmount = (TextView) convertView.findViewById(R.id.peopleamount);
			holder.tvCourseTime = (TextView) convertView.findViewById(R.id.coursetime);
			holder.tvDateRange = (TextView) convertView.findViewById(R.id.dateRange);
			holder.tvTimeRange = (TextView) convertView.findViewById(R.id.coureseTime);
			holder.tvWeek = (TextView) convertView.findViewById(R.id.week);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.price);
			holder.tvCourse = (TextView) convertView.findViewById(R.id.course);
			//调课与教室布置
			holder.llAdjustClassroom = (LinearLayout) convertView.findViewById(R.id.adjust_classroom);
			holder.llViewAdjust = (LinearLayout) convertView.findViewById(R.id.view_adjust);
			holder.ivExpand = (ImageView) convertView.findViewById(R.id.icon_expand_setup);
			//调课
			holder.llAdjustList = (LinearLayout) convertView.findViewById(R.id.adjust_list);
			holder.tvReduceAdjust = (TextView) convertView.findViewById(R.id.value_reduce_adjust);
			holder.tvAddAdjust = (TextView) convertView.findViewById(R.id.value_add_adjust);
			holder.llReduceAdjust = (LinearLayout) convertView.findViewById(R.id.value_reduce_adjust_layout);
			holder.llAddAdjust = (LinearLayout) convertView.findViewById(R.id.value_add_adjust_layout);
			//教室布置
			holder.llViewSetup =  (LinearLayout) convertView.findViewById(R.id.view_setup);
			holder.tvEditRoom =  (TextView) convertView.findViewById(R.id.edit_room);
			//有收费设备
			holder.llHaveFee = (LinearLayout) convertView.findViewById(R.id.layout_have_fee);
			holder.llFeeEquipment = (LinearLayout) convertView.findViewById(R.id.ll_modify_fee_equipment);
			//无收费设备
			holder.llNoFee = (LinearLayout) convertView.findViewById(R.id.layout_no_fee);
			//底部阅读协议
			holder.rlReadAgreement = (RelativeLayout) convertView.findViewById(R.id.read_agreement);
			holder.llRead = (LinearLayout) convertView.findViewById(R.id.readlayout);
			holder.llSetup = (LinearLayout) convertView.findViewById(R.id.setup);
			holder.tvSetup = (TextView) convertView.findViewById(R.id.setup_text);
			
			// Adjustments count as present when either the cancel or the add list has an entry,
			// and getRoom_adjust() itself must be non-null. The result is cached in isHave for the
			// expand logic below and for the adjust tap.
			if ((order.getRoom_adjust().getCancel_date()!=null && order.getRoom_adjust().getCancel_date().size()>0) 
					|| (order.getRoom_adjust().getAdd_date()!=null && order.getRoom_adjust().getAdd_date().size()>0)) {
				order.setIsHave(true);
				holder.llAdjustClassroom.setVisibility(LinearLayout.VISIBLE);
				// Each filler hides its own header when its list is empty. For example, two cancel
				// entries and no add entries give two reduce rows and a hidden add header.
				fillAdjustmentRows(holder.llReduceAdjust, holder.tvReduceAdjust, order.getRoom_adjust().getCancel_date());
				fillAdjustmentRows(holder.llAddAdjust, holder.tvAddAdjust, order.getRoom_adjust().getAdd_date());
			} else {
				order.setIsHave(false);
				holder.llAdjustClassroom.setVisibility(LinearLayout.GONE);
			}
			//收费器材
			fillNoFreeDeviceRows(holder.llHaveFee, holder.llFeeEquipment, order.getDevice_nofree());
			//免费器材
			fillFreeDeviceRows(holder.llNoFee, order.getDevice_free());

			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}
		// When there are adjustments, llAdjustList is visible while isOpen is false and hidden
		// once it is true, and the arrow icon switches to match. Orders without adjustments skip
		// this block.
		if(order.isHave()){
			if(!order.isOpen()){
				holder.llAdjustList.setVisibility(View.VISIBLE);
				//非展开状态
				holder.ivExpand.setImageDrawable(ContextUtils.getDrawable(R.drawable.shang_jia));
			}else{
				holder.llAdjustList.setVisibility(View.GONE);
				//展开状态
				holder.ivExpand.setImageDrawable(ContextUtils.getDrawable(R.drawable.qi_pao));
			}
		}
		// 渲染界面
		holder.tvOrgName.setText(order.getSname());
		holder.tvType.setText(order.getType_desc());
		holder.tvPeopleAmount.setText(String.format(
				ContextUtils.getString(R.string.order4_adapter_peopleamount),
				order.getMax_member()));
		holder.tvCourseTime.setText(String.format(
				ContextUtils.getString(R.string.order4_adapter_coursetime),
				order.getTotal_hour()));
		// Dates pass through dashToSlash and times through formatTime, and then both ends are
		// joined by the dash_to_dash pattern.
		holder.tvDateRange.setText(String.format(
				ContextUtils.getString(R.string.dash_to_dash),

				StringUtil.dashToSlash(order.getStart_date()),
				StringUtil.dashToSlash(order.getEnd_date())));
		holder.tvTimeRange.setText(String.format(
				ContextUtils.getString(R.string.dash_to_dash),
				StringUtil.formatTime(order.getStart_time()),
				StringUtil.formatTime(order.getEnd_time())));
		holder.tvWeek.setText(StringUtil.formatWeekdays(order.getRepeat()));
		holder.tvPrice.setText(String.format(
				ContextUtils.getString(R.string.person_rmb),order.getFee()));
		// The course line is hidden when use_desc is blank. With a blank type_name it shows
		// use_desc alone; otherwise it shows use_desc and student_desc through order2_list_desc.
		if (StringUtil.isNotBlank(order.getUse_desc())) {
			holder.tvCourse.setVisibility(View.VISIBLE);
			if(StringUtil.isBlank(order.getType_name())){
				holder.tvCourse.setText(order.getUse_desc());
			}else{
				holder.tvCourse.setText(String.format(
						ContextUtils.getString(R.string.order2_list_desc),
						order.getUse_desc(), order.getStudent_desc()));
			}
		} else {
			holder.tvCourse.setVisibility(View.GONE);
		}
		//处理过期和未过期
		if (DateUtils.compareDates(currentDate, order.getEnd_date()) >= 0) {
			holder.tvSetup.setTextColor(ContextUtils.getColor(R.color.bgread));
			Drawable top =ContextUtils.getDrawable(R.drawable.arrows_7);
			top.setBounds(0, 0, top.getMinimumWidth(),top.getMinimumHeight());
			holder.tvSetup.setCompoundDrawables(null,null,top, null);
			holder.llSetup.setClickable(false);
		} else {
			holder.tvSetup.setTextColor(ContextUtils.getColor(R.color.blue));
			Drawable top = ContextUtils.getDrawable(R.drawable.arrows_7s);
			top.setBounds(0, 0, top.getMinimumWidth(),top.getMinimumHeight());
			holder.tvSetup.setCompoundDrawables(null, null,top, null);
			holder.llSetup.setClickable(true);
		}
		
		// The screen opened depends on type_name and on whether getObjects() is empty. "1" opens
		// the school detail in both cases. "2" opens the course detail when the list is empty and
		// the related-teacher screen otherwise. Any other type_name does nothing.
		holder.tvOrgName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(order.getObjects().size()==0){
					//无绩点
					if("1".equals(order.getType_name())){
						Intent intent = new Intent(BaseApplication.currentActivity, SchoolDetailActivity.class);
						intent.putExtra("orderNum", order.getOrderno());
						BaseApplication.currentActivity.startActivity(intent);
					}else if("2".equals(order.getType_name())){
						Intent intent = new Intent(BaseApplication.currentActivity, CourseDetailActivity.class);
						intent.putExtra("orderNum", order.getOrderno());
						BaseApplication.currentActivity.startActivity(intent);
					}
				}else{
					//有绩点
					if("1".equals(order.getType_name())){
						Intent intent = new Intent(BaseApplication.currentActivity, SchoolDetailActivity.class);
						intent.putExtra("orderNum", order.getOrderno());
						BaseApplication.currentActivity.startActivity(intent);
					}else if("2".equals(order.getType_name())){
						Intent intent = new Intent(BaseApplication.currentActivity, SchoolRelateTeacherActivity.class);
						intent.putExtra("orderNum", order.getOrderno());
						BaseApplication.currentActivity.startActivity(intent);
					}
					
				}
			}
		});
		holder.tvType.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces the contents of the shared BaseApplication.listAdr with this one order
				// and stores label in viewType before the summary screen starts; the intent itself
				// carries no extras.
				List<Order2> list = new ArrayList<>();
				list.add(order);
				BaseApplication.listAdr.clear();
				BaseApplication.listAdr.addAll(list);
				BaseApplication.viewType = label;
				Intent intent = new Intent(BaseApplication.currentActivity, OrmanTimeAdrSumarActivity.class);
				BaseApplication.currentActivity.startActivity(intent);
			}
		});
		holder.llViewAdjust.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without adjustments there is nothing to expand, so the tap is ignored.
				if(!order.isHave()){
					//没有变动
					return;
				}
				//切换展开状态并刷新列表
				order.setIsOpen(!order.isOpen());
				// Redrawing runs getView again for every row, and getView reads the flipped isOpen
				// to set the list visibility and the arrow icon.
				notifyDataSetChanged();
			}
		});
		holder.llViewSetup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Carries the order number, the isatonce flag, the device fee and limit, sid, and
				// label as whereFrom. Request code 1 routes the result back to the current
				// activity.
				Intent intent = new Intent(BaseApplication.currentActivity, ClassRoomArrangeActivity.class);
				intent.putExtra("orderNum", order.getOrderno());
				intent.putExtra("isatonce", order.isIsatonce());
				intent.putExtra("deviceFee", order.getDevice_fee());
				intent.putExtra("deviceLimit", order.getDevice_limit());
				intent.putExtra("sid", order.getSid());
				intent.putExtra("whereFrom", label);
				BaseApplication.currentActivity.startActivityForResult(intent,1);
			}
		});
		// setOnClickListener marks llSetup clickable again, which undoes the expiry branch above.
		// applyStatusVisibility, called last, then sets llSetup for statuses 0, 1, 100 and 101,
		// while statuses 2 and 4 leave it clickable.
		holder.llSetup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkSystemTime(order);
			}
		});
		holder.rlReadAgreement.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BaseApplication.currentActivity, ReadAgreementActivity.class);
				intent.putExtra("orderNum", order.getOrderno());
				intent.putExtra("label", label);
				BaseApplication.currentActivity.startActivity(intent);
			}
		});
				
		// Runs after every listener is attached, so its setClickable calls are the final word on
		// llViewSetup and llSetup.
		applyStatusVisibility(holder);
		return convertView;
	}

	/**
	 * Sets the edit, read and setup controls for the adapter-wide status. 1 enables all of them.
	 * 100 and 101 keep the arrangement view and the read area but disable and hide setup. 0
	 * disables and hides all except the setup text. 2 and 4 disable the arrangement view and hide
	 * edit and read. Other codes leave the views as getView left them.
	 */
	private void applyStatusVisibility(OrderDetailViewHolder holder) {
		switch (this.status) {
		case 0:
			holder.llViewSetup.setClickable(false);
			holder.tvEditRoom.setVisibility(View.GONE);
			holder.llRead.setVisibility(View.GONE);
			holder.llSetup.setClickable(false);
			break;
		case 1:
			holder.llViewSetup.setClickable(true);
			holder.tvEditRoom.setVisibility(View.VISIBLE);
			holder.llRead.setVisibility(View.VISIBLE);
			holder.llSetup.setClickable(true);
			holder.tvSetup.setVisibility(View.VISIBLE);
			break;
		case 2:
		case 4:
			holder.llViewSetup.setClickable(false);
			holder.tvEditRoom.setVisibility(View.GONE);
			holder.llRead.setVisibility(View.GONE);
			break;
		case 100:
			holder.llViewSetup.setClickable(true);
			holder.tvEditRoom.setVisibility(View.VISIBLE);
			holder.llRead.setVisibility(View.VISIBLE);
			holder.llSetup.setClickable(false);
			holder.tvSetup.setVisibility(View.GONE);
			break;
		case 101:
			holder.llViewSetup.setClickable(true);
			holder.tvEditRoom.setVisibility(View.VISIBLE);
			holder.llRead.setVisibility(View.VISIBLE);
			holder.llSetup.setClickable(false);
			holder.tvSetup.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Inflates one adjust_list_item per entry with its date, formatted time range and room count.
	 * Each row goes in at index i, so the rows keep list order ahead of any existing children. A
	 * null or empty list only hides the header.
	 */
	private void fillAdjustmentRows(LinearLayout layoutRows, TextView header,List<AdjustmentData> data) {
		if (data != null && data.size() > 0) {
			header.setVisibility(View.VISIBLE);
			for (int i = 0; i < data.size(); i++) {
				LinearLayout row = (LinearLayout) LayoutInflater.from(
						ContextUtils.getAppContext()).inflate(
						R.layout.adjust_list_item, null);
				TextView date = (TextView) row.findViewById(R.id.adjust_date);
				TextView time = (TextView) row.findViewById(R.id.adjust_time);
				TextView classroom = (TextView) row
						.findViewById(R.id.adjust_room);
				AdjustmentData item = data.get(i);
				date.setText(item.getDate());
				time.setText(String.format(
						ContextUtils.getString(R.string.dash_to_dash),
						StringUtil.formatTime(item.getStart_time()),
						StringUtil.formatTime(item.getEnd_time())));
				classroom.setText(String.format(
						ContextUtils.getString(R.string.modify_room),
						item.getRoom_count()));
				layoutRows.addView(row, i);
			}
		}else{
			header.setVisibility(View.GONE);
		}
	}

	

	/**
	 * Charged devices follow the same pattern. header is the whole charged-device section and is
	 * shown only when the list has entries; each device adds a name-and-count row to rows.
	 */
	private void fillNoFreeDeviceRows(LinearLayout header, LinearLayout rows,
			List<DeviceEntity> list) {
		if (list != null && list.size() > 0) {
			header.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				LinearLayout row = (LinearLayout) LayoutInflater.from(
						ContextUtils.getAppContext()).inflate(
						R.layout.fee_equipment_item, null);
				TextView deviceName = (TextView) row
						.findViewById(R.id.tv_fee_equipment_name);
				TextView deviceNum = (TextView) row
						.findViewById(R.id.tv_fee_equipment_total);
				DeviceEntity item = list.get(i);
				deviceName.setText(item.getDevice_name());
				deviceNum.setText(String.format(
						ContextUtils.getString(R.string.modify_room),
						item.getNum()));
				rows.addView(row, i);
			}
		}else{
			header.setVisibility(View.GONE);
		}
	}

	/**
	 * Free devices have no header to hide, so a null or empty list adds one placeholder row with
	 * the argms01 text instead. Names are formatted through argms00, and a null name leaves the
	 * layout default.
	 */
	private void fillFreeDeviceRows(LinearLayout rows, List<DeviceEntity> list) {
		if (list == null || list.size() == 0) {
			LinearLayout empty = (LinearLayout) LayoutInflater.from(
					ContextUtils.getAppContext()).inflate(
					R.layout.free_equipment_empty_item, null);
			TextView content = (TextView) empty
					.findViewById(R.id.tv_free_equipment_content);
			content.setText(ContextUtils.getString(R.string.argms01));
			rows.addView(empty);
		} else {
			for (int i = 0; i < list.size(); i++) {
				LinearLayout row = (LinearLayout) LayoutInflater.from(
						ContextUtils.getAppContext()).inflate(
						R.layout.fee_equipment_item, null);
				TextView deviceName = (TextView) row
						.findViewById(R.id.tv_fee_equipment_name);
				TextView deviceNum = (TextView) row
						.findViewById(R.id.tv_fee_equipment_total);
				DeviceEntity item = list.get(i);
				if (item.getDevice_name() != null) {
					deviceName.setText(String.format(
							ContextUtils.getString(R.string.argms00),
							item.getDevice_name()));
				}
				deviceNum.setText(String.format(
						ContextUtils.getString(R.string.modify_room),
						item.getNum()));
				rows.addView(row, i);
			}
		}
	}
	
	/**
	 * Asks the server for its current date before opening the arrangement screen. A failed request
	 * shows its error message as a toast.
	 */
	public void checkSystemTime(final Order2 order){
		HttpUtils u = new HttpUtils();
		RequestParams p = new RequestParams();
		p.addBodyParameter("action", "get_system_time");
		// Only action=get_system_time is sent; the order reaches handleTimeResponse through the
		// callback's closure.
		u.send(HttpMethod.POST, ApiUrls.API_URL, p,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(
							com.lidroid.xutils.exception.HttpException error,
							String msg) {
						// On failure a fixed text toast is shown, not the error message, and no
						// screen opens.
						ContextUtils.showToast("请求网络失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handleTimeResponse(responseInfo.result, order);

					}

				});
	}
	/**
	 * Goes on only when the reply code is "1"; any other code does nothing. Here the server date
	 * takes the place of currentDate. A server date equal to end_date makes compareDates return 0,
	 * which already counts as ended and shows only the app_orderlist_use toast.
	 */
	private void handleTimeResponse(String responseData,final Order2 order){
		CommonMsgResult msgResult = (CommonMsgResult) JsonUtil.fromJson2(responseData,(Type) CommonMsgResult.class);
		if ("1".equals(msgResult.getCode())) {
			if (DateUtils.compareDates(msgResult.getData(),order.getEnd_date()) >= 0) {
				ContextUtils.showToast(ContextUtils.getString(R.string.app_orderlist_use));
			} else {
				Intent intent = new Intent(activity, ClassroomArrangementActivity.class);
				// The whole order goes as extra "order2", so Order2 must be Serializable or
				// Parcelable. Request code 1 sends the result back to the hosting activity.
				intent.putExtra("order2",order);
				activity.startActivityForResult(intent,1);
			}
		}
	}
}
