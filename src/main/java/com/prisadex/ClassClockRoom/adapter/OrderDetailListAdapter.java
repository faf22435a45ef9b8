/*
 * Lists compact order rows showing school name, rental type, room count, date and time ranges and
 * repeat weekdays, and reuses recycled rows through the holder kept in the view tag. The device
 * button is highlighted when the order has free devices. Tapping it asks the server for its date,
 * and handleTimeResponse then either shows the order-ended toast or opens the arrangement screen
 * with the order.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.ClassroomArrangementActivity;
import com.prisadex.ClassClockRoom.bean.CommonMsgResult;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.DateUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.lang.reflect.Type;
import java.util.List;

public class OrderDetailListAdapter extends BaseAdapter{
	private List<Order2> orders;

	public OrderDetailListAdapter(List<Order2> orders) {
		this.orders = orders;
		
	}
	/**
	 * 更新数据
	 * 
	 * @param orders
	 */
	public void setOrders(List<Order2> orders ) {
		// Only replaces the reference; notifyDataSetChanged is left to the caller.
		this.orders = orders;
		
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
		OrderDetailListViewHolder holder = null;

		// Views are looked up once per inflated row and kept in the tag, so recycled rows go
		// straight to filling.
		if (convertView == null) {
			holder = new OrderDetailListViewHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.order_detail_listview_item, null);
			holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_detail_course_mechanism_list_textview);// 机构名称
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_detail_course_type_list_textview);// 包周、包月、长租
			holder.tvRoomCount =  (TextView)convertView.findViewById(R.id.tv_detail_course_number_list_textview);// 数量
			holder.tvDateRange =  (TextView)convertView.findViewById(R.id.tv_detail_course_day_time_list_textview);// 课程时间
			holder.tvWeek =  (TextView)convertView.findViewById(R.id.tv_detail_course_week_of_week_list_textview);// 一周重复
			holder.tvTimeRange =  (TextView)convertView.findViewById(R.id.tv_detail_course_week_time_list_textview);// 课程早晚时间时间
			holder.btnDevice =  (Button)convertView.findViewById(R.id.bt_detail_course_equipment_list_button);// 免费设备数量
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailListViewHolder) convertView.getTag();
		}

		// Every holder view is set on each call, including the button's colour, background and
		// listener, so a recycled row does not keep the previous order's values.
		final Order2 order = this.orders.get(position);
		// 渲染界面
		holder.tvSchoolName.setText(order.getSname());
		holder.tvType.setText( order.getType_desc());
		holder.tvRoomCount.setText( String.format(ContextUtils.getString(R.string.modify_room), order.getRoom_count()));
		holder.tvDateRange.setText( String.format(ContextUtils.getString(R.string.dash_to_dash), StringUtil.dashToSlash(order.getStart_date()),StringUtil.dashToSlash(order.getEnd_date())));
		holder.tvWeek.setText( StringUtil.formatWeekdays(order.getRepeat()));
		holder.tvTimeRange.setText( String.format(ContextUtils.getString(R.string.dash_to_dash), StringUtil.formatTime(order.getStart_time()),StringUtil.formatTime(order.getEnd_time())));
		// 有免费设备时高亮按钮
		if (order.getDevice_free() != null
				&& order.getDevice_free().size() > 0) {
			holder.btnDevice.setTextColor(ContextUtils.getColor(R.color.blue));
			holder.btnDevice.setBackgroundResource(R.drawable.icon_cb);
		} else {
			holder.btnDevice.setTextColor(ContextUtils.getColor(R.color.chackbox_bg_please));
			holder.btnDevice.setBackgroundResource(R.drawable.icon_cbp);
		}
		// The listener captures this position's order, so attaching it again on each bind ties a
		// recycled button to its current row.
		holder.btnDevice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkSystemTime(order);
			}
		});
		
		return convertView;
	}
	public void checkSystemTime(final Order2 order){
		HttpUtils u = new HttpUtils();
		RequestParams p = new RequestParams();
		// Only action=get_system_time is sent. The failure callback is empty, so a network error
		// leaves the tap with no visible effect.
		p.addBodyParameter("action", "get_system_time");
		u.send(HttpMethod.POST, ApiUrls.API_URL, p,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handleTimeResponse(responseInfo.result, order);

					}

				});
	}
	/**
	 * Same decision as the detail card: code "1" is required, a server date on or after end_date
	 * shows the ended toast, and otherwise the order goes as extra "order2".
	 */
	final void  handleTimeResponse(String responseData,final Order2 order){
		CommonMsgResult msgResult = (CommonMsgResult) JsonUtil.fromJson2(responseData,(Type) CommonMsgResult.class);
		if ("1".equals(msgResult.getCode())) {
			if (DateUtils.compareDates(msgResult.getData(),order.getEnd_date()) >= 0) {
				ContextUtils.showToast(ContextUtils.getString(R.string.app_orderlist_use));
			} else {
				// The intent is built on the application context but started from
				// BaseApplication.currentActivity with request code 1, so the result goes back to
				// that activity.
				Intent intent = new Intent(ContextUtils.getAppContext(), ClassroomArrangementActivity.class);
				intent.putExtra("order2",order);				
				BaseApplication.currentActivity.startActivityForResult(intent,1);
			}
		}
		
	}
}
