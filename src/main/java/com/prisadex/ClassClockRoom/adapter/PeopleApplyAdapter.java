/*
 * Lists seat-application course entries, showing picture, nickname, contact name, phone, date
 * range, total hours and total fee for each. getView reuses rows through a holder stored in the
 * row's tag, then calls bindViews on every call to look up the child views again and store them in
 * that holder. Because the current holder is kept in an adapter field, getView must set that field
 * before bindViews runs.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.People_Apply_Courselist;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * 名额申请
 */
public class PeopleApplyAdapter extends BaseAdapter {

	private List<People_Apply_Courselist> courselists;
	
	public PeopleApplyAdapter(List<People_Apply_Courselist> courselists) {
		this.courselists = courselists;		
	}	
	
	@Override
	public int getCount() {		
		return courselists.size();
	}
	

	@Override
	public Object getItem(int position) {
		return getCourse(position);
	}

	public People_Apply_Courselist getCourse(int position) {		
		return courselists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}	
	
	/**
	 * Shared across getView calls: it always points at the holder of the row being bound, and
	 * bindViews writes into it.
	 */
	PeopleApplyViewHolder holder;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		if (null == convertView) {
			// A new holder is tagged on the row before its views are found; bindViews fills it
			// just after.
			holder = new PeopleApplyViewHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_people_apply_list, null);
			convertView.setTag(holder);
		} else {
			holder = (PeopleApplyViewHolder) convertView.getTag();
		}	
		
		// Runs on new and recycled rows alike, so findViewById is called seven times on every
		// bind.
		bindViews(convertView);
		
		People_Apply_Courselist data = getCourse(position);
		if(data!= null){
			// The picture URL goes to Glide with no empty check, and no placeholder is set here.
			Glide.with(ContextUtils.getAppContext()).load(data.getPic()).into(holder.image);
			holder.nickname.setText(data.getNickname());
			holder.contact.setText(data.getContactname());
			holder.mobile.setText(data.getMobile());
			holder.dateRange.setText(data.getDaterange());
			// Total hours are turned into a string and placed into a format resource, so that
			// resource must take a single string argument.
			holder.totalTime.setText(String.format(ContextUtils.getString(R.string.course_hours_item), data.getTotaltime()+""));
			// Appending an empty string turns the fee value into its plain text form with no
			// currency sign or rounding.
			holder.totalFee.setText(data.getTotalfee()+"");		
		}
		return convertView;		
	}

	private void bindViews(View convertView) {
		holder.image = (ImageView) convertView.findViewById(R.id.image);			
		holder.nickname =  (TextView) convertView.findViewById(R.id.tv_nickname);
		holder.contact = (TextView) convertView.findViewById(R.id.tv_contact);	
		holder.mobile = (TextView) convertView.findViewById(R.id.tv_phone);
		holder.dateRange = (TextView) convertView.findViewById(R.id.tv_datetime);		
		holder.totalTime = (TextView) convertView.findViewById(R.id.tv_hours);
		holder.totalFee = (TextView) convertView.findViewById(R.id.tv_fee);
	}
	
}
