/*
 * Lists the room types of one room. The constructor takes the type list from the room, and getView
 * fills each row with a picture, a title, an optional subtitle and weekday and weekend prices. It
 * then attaches picture and book click listeners that carry that row's RoomTypeInfo. The room's
 * school type decides whether the book button is active, and the result is the same for every row.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class SingleStoreAdapter extends BaseAdapter {
	private List<RoomTypeInfo> roomTypes;
	Room room;
	
	public SingleStoreAdapter(Room room){
		this.room = room;
		// The list is read once here, and getCount and getView use this reference afterwards, so
		// the room must already hold its types.
		roomTypes = room.getRoom_type();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleStoreHolder holder;
		if (convertView == null) {
			holder = new SingleStoreHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_listview_single_store, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.single_store_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			holder.weekdayPriceView = (TextView) convertView.findViewById(R.id.single_store_weekday_price);
			holder.weekendPriceView = (TextView) convertView.findViewById(R.id.single_store_weekend_price);
			holder.bookButton = (TextView) convertView.findViewById(R.id.book_button);
			convertView.setTag(holder);
		} else {
			holder = (SingleStoreHolder) convertView.getTag();
		}

		RoomTypeInfo type = roomTypes.get(position);

		if (holder != null) {
			String imageUrl = type.getPic_small();
			// A blank URL still goes through Glide, with a null model and a placeholder, so a
			// recycled row drops its old picture.
			if (StringUtil.isNotBlank(imageUrl)) {
				Glide.with(ContextUtils.getAppContext()).load(imageUrl).into(holder.imageView);
			} else {
				Glide.with(ContextUtils.getAppContext()).load((String) null).placeholder(R.drawable.course_default).into(holder.imageView);
			}

			holder.titleView.setText(type.getDesc());
			
			// A blank subtitle hides the view, and the VISIBLE call brings it back on rows
			// recycled from a hidden one.
			if (StringUtil.isNotBlank(type.getDesc_app())) {
				holder.subtitleView.setText(type.getDesc_app());
				holder.subtitleView.setVisibility(View.VISIBLE);
			}else{
				holder.subtitleView.setVisibility(View.GONE);
			}
			
			String weekdayPrice = type.getPrice_weekday();
			String weekendPrice = type.getPrice_weekend();
			// Prices are cut at the first '.', so "120.00" shows as "120". A price without
			// a '.' is shown whole.
			holder.weekdayPriceView
					.setText(String.format(ContextUtils.getString(R.string.room_singlestore_price),
							integerPart(weekdayPrice)));
			holder.weekendPriceView
					.setText(String.format(ContextUtils.getString(R.string.room_singlestore_price),
							integerPart(weekendPrice)));

			holder.imageView.setOnClickListener(new SingleStoreImageClickListener(SingleStoreAdapter.this, type));
			holder.bookButton.setOnClickListener(new SingleStoreBookClickListener(SingleStoreAdapter.this, type));

			// School type "1" enables booking. Any other value shows the wu text and the disabled
			// background and turns off clicks, while the listener set above stays attached.
			if ("1".equals(room.getSchool_type())) {
				holder.bookButton.setText(R.string.room_singlestore_book_button);
				holder.bookButton.setBackgroundResource(R.drawable.room_list_btn_selector);
				holder.bookButton.setClickable(true);
			} else {
				holder.bookButton.setText(R.string.wu);
				holder.bookButton.setBackgroundResource(R.drawable.room_unenabled);
				holder.bookButton.setClickable(false);
			}
		}

		return convertView;
	}

	/**
	 * Returns the text before the first '.', so "99.5" becomes "99" and ".5" becomes an empty
	 * string. The price must not be null, because indexOf is called on it.
	 */
	private static String integerPart(String price) {
		int dot = price.indexOf('.');
		return dot >= 0 ? price.substring(0, dot) : price;
	}

}
