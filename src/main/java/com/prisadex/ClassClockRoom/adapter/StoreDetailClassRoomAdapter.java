/*
 * Binds store classroom items through CommonBaseAdapter's convert hook, showing capacity,
 * description, weekday and weekend prices and a small picture. The image and the reservation text
 * each get an ImageClickListener built with this adapter and the row's holder. A state string
 * given at construction sets whether the reservation button reads as bookable and can be clicked,
 * the same for every row.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.StoreDetailClassRoom;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class StoreDetailClassRoomAdapter extends CommonBaseAdapter<StoreDetailClassRoom> {
	
	/**
	 * Listener given at construction and kept here, where ImageClickListener, which is built with
	 * this adapter, can reach it.
	 */
	OnChildItemClickListener clickListener;
	/**
	 * Store-wide booking state; only "1" enables booking, and any other value, null included,
	 * disables it.
	 */
	private String state;	

	public StoreDetailClassRoomAdapter(Context context, List<StoreDetailClassRoom> list, int layoutId, OnChildItemClickListener clickListener,String state) {
		super(context, list, layoutId);
		this.clickListener = clickListener;
		this.state = state;
	}

	@Override
	protected void convert(CommonViewHolder holder, StoreDetailClassRoom item) {

		ImageView view = (ImageView) holder.getView(R.id.iv_room_image);
		// The setText calls chain because each returns the holder; capacity, for example 20, is
		// shown inside a fixed sentence, and prices get a yen sign in front.
		holder.setText(R.id.tv_room_content, "最多容纳" + item.getMax_member() + "人").setText(R.id.tv_small_title, item.getDesc())
				.setText(R.id.tv_weekdays_price, "¥" + item.getPrice_weekday())
				.setText(R.id.tv_weekends_price, "¥" + item.getPrice_weekend());
		
		Glide.with(ContextUtils.getAppContext()).load(item.getPic_small())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.error(R.drawable.bg_placeholder_short)
				.into(view);	
		
		TextView textView = (TextView) holder.getView(R.id.tv_reservation);
		
		// Both views get a new listener on every bind, tied to this row's holder, so a recycled
		// row acts for the item it now shows.
		view.setOnClickListener(new ImageClickListener(this,holder));
		textView.setOnClickListener(new ImageClickListener(this,holder));
		
		// "1".equals is used so a null state goes to the disabled branch and does not throw.
		if("1".equals(state)){
			textView.setText(R.string.reservation);
			textView.setBackgroundResource(R.drawable.button_bg);
			textView.setClickable(true);		
		}else{
			textView.setText(R.string.no_reservation);
			textView.setBackgroundResource(R.drawable.button_un_fouse);
			// setClickable(false) comes after setOnClickListener, which would make the view
			// clickable again, so a disabled button ignores taps.
			textView.setClickable(false);			
		}

	}
}
