/*
 * Lists room types and marks one with a check icon. getView inflates or reuses a row, then binds
 * the text, area, picture and check icon from the RoomTypeInfo at that position. It also attaches
 * click listeners for the detail area and the picture button, and each listener carries this
 * adapter and the row position. The selected position is set only in the constructor, and the
 * single holder field is overwritten on every getView call.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;

import java.util.List;

public class RoomTypeAdapter extends BaseAdapter {
	private Context context;
	private List<RoomTypeInfo> roomTypes;
	/**
	 * Holds only the holder of the row bound most recently, so it is meaningful only inside
	 * getView.
	 */
	private RoomTypeHolder holder;
	private int selectedPosition;
	RoomTypeListener listener;

	public RoomTypeAdapter(Context context, List<RoomTypeInfo> roomTypes, int selectedPosition,
			RoomTypeListener listener) {
		this.context = context;
		this.roomTypes = roomTypes;
		this.selectedPosition = selectedPosition;
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return roomTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return roomTypes.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up by id only when a row is first inflated. They are then kept in the
		// tag, so recycled rows skip the lookups.
		if (convertView == null) {
			holder = new RoomTypeHolder();
			convertView = View.inflate(context, R.layout.view_room_type, null);

			holder.descView = (TextView) convertView.findViewById(R.id.desc);
			holder.descAppView = (TextView) convertView.findViewById(R.id.desc_app);
			holder.weekdayPriceView = (TextView) convertView.findViewById(R.id.weekday_price);
			holder.weekendPriceView = (TextView) convertView.findViewById(R.id.weekend_price);
			holder.picView = (ImageView) convertView.findViewById(R.id.image);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check);
			
			holder.areaView = (TextView) convertView.findViewById(R.id.area);
			holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.detail_layout);
			holder.picButton = (ImageView) convertView.findViewById(R.id.pic_button);
			
			convertView.setTag(holder);
		} else {
			holder = (RoomTypeHolder) convertView.getTag();
		}

		RoomTypeInfo roomType = roomTypes.get(position);
		holder.descView.setText(roomType.getDesc());
		holder.descAppView.setText(roomType.getDesc_app());
		holder.weekdayPriceView.setText(roomType.getPrice_weekday());
		holder.weekendPriceView.setText(roomType.getPrice_weekend());
		// An area of "-1" hides the area text, and any other value, even an empty one, is shown.
		// The VISIBLE call is needed because a recycled row may have been hidden.
		if ("-1".equals(roomType.getArea())) {
			holder.areaView.setVisibility(View.GONE);
		}else {
			holder.areaView.setVisibility(View.VISIBLE);
			holder.areaView.setText(roomType.getArea());
		}
		// Listeners are set again on each bind, so a recycled row reports its current position
		// rather than the position it was created for.
		holder.detailLayout.setOnClickListener(new RoomTypeDetailClickListener(RoomTypeAdapter.this, position));
		holder.picButton.setOnClickListener(new RoomTypePicClickListener(RoomTypeAdapter.this, position));

		// An empty small-picture URL shows the default image and skips loading.
		if (!"".equals(roomType.getPic_small())) {
			Glide.with(context).load(roomType.getPic_small()).into(holder.picView);
		} else {
			holder.picView.setImageResource(R.drawable.default_img);
		}

		// Only the row whose position equals the selected position gets the selected icon. Every
		// other row gets the unselected icon, which also resets recycled rows.
		if (selectedPosition == position) {
			holder.checkView.setImageResource(R.drawable.room_select_roomtype);
		} else {
			holder.checkView.setImageResource(R.drawable.room_unselect_roomtype);
		}

		return convertView;
	}

}
