/*
 * Feeds cart orders to the generic list adapter. Every holder it creates gets the same order list
 * and the same outside image and text views, so the holder for any row can write to those shared
 * views.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.ShopCartHolderCreator;
import com.prisadex.ClassClockRoom.bean.Order2;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends GenericListAdapter<Order2>{
	
	private List<Order2> orders=new ArrayList<Order2>();
	private ImageView imageView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView priceView;
	private TextView countView;
	private TextView totalView;
	public ShopCartAdapter(Context context, List<Order2> orders, ImageView imageView,
			TextView titleView, TextView subtitleView, TextView priceView, TextView countView,
			TextView totalView) {
		super(context, orders);
		// The same list object goes to the base class and to every holder, so all of them see one
		// list.
		this.orders=orders;
		this.imageView=imageView;
		this.titleView=titleView;
		this.subtitleView=subtitleView;
		this.priceView=priceView;
		this.countView=countView;
		this.totalView=totalView;
	}

	@Override
	public BindableHolder<Order2> createHolder() {
	
		BindableHolder<Order2> temp=new ShopCartHolderCreator(context, imageView, orders, titleView, subtitleView, priceView, countView, totalView);
		return temp;
	}

}
