/*
 * Shows a list of activities the user has signed up for, one row per entry, with a picture, a
 * title and a sign-up time. The list passed to the constructor is kept as is and read on every
 * call. getView inflates a row only when the list gives no recycled view, stores the looked-up
 * child views in a holder tagged on the row, and then fills them from the entry at that position.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ActivityDetial;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * 互动活动
 */
public class InteractionActivitlyAdapter extends BaseAdapter {

	/**
	 * Backing list, read by position in getCount, getItem and getView; a null list would make
	 * getCount throw.
	 */
	private List<ActivityDetial> activities;

	
	@Override
	public Object getItem(int position) {
		return getActivity(position);
	}

	public InteractionActivitlyAdapter(List<ActivityDetial> activities) {
		this.activities = activities;
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	public ActivityDetial getActivity(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Follows the view-holder pattern: a new row gets its child views found once and stored in
		// its tag, and a recycled row reads them back from the tag.
		ActivityViewHolder holder = null;
		if (null == convertView) {
			// Inflates with the application context rather than the parent, and with no root, so
			// the row takes no layout params from the list at inflate time.
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_apply_activity, null);
			holder = new ActivityViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);			
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}

		ActivityDetial data = getActivity(position);

		// Every view in the row is either set or cleared on each bind, so a recycled row never
		// keeps the picture or text of the entry it showed before.
		if (null != data) {
			
			// With no picture URL, the placeholder drawable replaces whatever Glide loaded into
			// this recycled image earlier.
			if(!StringUtil.isEmpty(data.getHeadPicUrl())){
				Glide.with(ContextUtils.getAppContext()).load(data.getHeadPicUrl()).into(holder.image);
			}else{
				holder.image.setImageResource(R.drawable.bg_placeholder_short);
			}
			
			if(!StringUtil.isEmpty(data.getTitle())){
				holder.title.setText(data.getTitle());
			}else{
				holder.title.setText("");
			}
			
			if(!StringUtil.isEmpty(data.getCreatetime())){				
				// The time is shown after a fixed label, and only when the field is not empty;
				// otherwise the line is blanked.
				holder.time.setText("报名时间: "+data.getCreatetime());				
			}else{
				holder.time.setText("");
			}

		}
		return convertView;
	}

}
