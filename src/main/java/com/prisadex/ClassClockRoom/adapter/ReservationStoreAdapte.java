/*
 * Lists rooms in a store for booking, showing each room's description, weekday and weekend rent,
 * and a check mark on the one selected row. Rows are recycled but no holder is kept, so the four
 * child views are looked up again on every getView call. The selection is a single position index
 * set from outside through setSelectedPosition.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class ReservationStoreAdapte extends BaseAdapter{
	
	/**
	 * Starts at Integer.MAX_VALUE, which matches no real position, so no row is checked until a
	 * position is set.
	 */
	private int selectedPosition = Integer.MAX_VALUE;
	
	private List<StoreDetailClassRoom> rooms;
	private Context context;
	
	@Override
	public Object getItem(int position) {		
		return getRoom(position);
	}
	
	public ReservationStoreAdapte(Context context ,List<StoreDetailClassRoom> rooms){
		this.context = context;
		this.rooms = rooms;
	}
	
	/**
	 * Stores the index only; the list shows the change once the caller calls notifyDataSetChanged,
	 * for example after setSelectedPosition(2) only row 2 shows the check.
	 */
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	@Override
	public int getCount() {		
		return rooms.size();
	}

	public StoreDetailClassRoom getRoom(int position) {		
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {			
		StoreDetailClassRoom room = getRoom(position);		
		if(convertView == null){
			// Inflates with the context given to the constructor, with no parent.
			convertView = View.inflate(context, R.layout.item_reservation_store, null);
		}		
		TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
		TextView weekdayPrice = (TextView) convertView.findViewById(R.id.tv_weekdays_price);
		TextView weekendPrice = (TextView) convertView.findViewById(R.id.tv_weekends_price);
		ImageView check = (ImageView) convertView.findViewById(R.id.iv_check);
		
		desc.setText(room.getDesc());
		// Both prices go through the same rent-price format string, one argument each.
		weekdayPrice.setText(String.format(ContextUtils.getString(R.string.acticity_detail_place_rent_price), room.getPrice_weekday()));
		weekendPrice.setText(String.format(ContextUtils.getString(R.string.acticity_detail_place_rent_price), room.getPrice_weekend()));	
		// The check is shown or hidden on every bind, so a recycled row never keeps a mark from
		// another position.
		if(selectedPosition == position){
			check.setVisibility(View.VISIBLE);
		}else{
			check.setVisibility(View.GONE);
		}
		return convertView;
	}
}
