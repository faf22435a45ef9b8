/*
 * Shows applicant rows with avatar, nickname, contact name, phone, date range, total hours and
 * total fee. getView stores the current row's holder in the shared holder field, and bindViews
 * fills that field's views from the row, so holder must be set before bindViews runs.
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

public class PeopleApplyAdapeter extends BaseAdapter {

	private List<People_Apply_Courselist> courses;
	/**
	 * Reassigned on every getView call; it describes only the row being bound at that moment.
	 */
	PeopleApplyViewHolder holder;

	public PeopleApplyAdapeter(List<People_Apply_Courselist> courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return getCourseAt(position);
	}

	public People_Apply_Courselist getCourseAt(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			holder = new PeopleApplyViewHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.people_apply_list_item, null);
			convertView.setTag(holder);
		} else {
			holder = (PeopleApplyViewHolder) convertView.getTag();
		}

		// Views are looked up again even for recycled rows, writing into the holder taken from the
		// tag.
		bindViews(convertView);
		People_Apply_Courselist course = getCourseAt(position);
		// A null entry skips all filling, so a recycled row keeps what it showed before.
		if (null != course) {
			Glide.with(ContextUtils.getAppContext()).load(course.getPic()).into(holder.ivIcon);
			holder.tvName.setText(course.getNickname());
			holder.tvContact.setText(course.getContactname());
			holder.tvPhone.setText(course.getMobile());
			holder.tvTime.setText(course.getDaterange());
			// Hours are wrapped as 共…小时; a total of 12 gives 共12小时.
			holder.tvCourseTime.setText("共" + course.getTotaltime() + "小时");
			// Concatenating with an empty string gives setText text; a bare int would go to
			// setText(int), which reads it as a resource id.
			holder.tvMoney.setText("" +course.getTotalfee());
		}

		return convertView;
	}

	private void bindViews(View view) {

		holder.ivIcon = (ImageView) view.findViewById(R.id.iv_people_apply_icon);// 头像
		holder.tvName = (TextView) view.findViewById(R.id.tv_course_expire_name);// 名字
		holder.tvContact = (TextView) view.findViewById(R.id.tv_people_apply_contact);// 联系人
		holder.tvPhone = (TextView) view.findViewById(R.id.tv_people_apply_contact_phone);// 联系人电话
		holder.tvTime = (TextView) view.findViewById(R.id.tv_people_apply_time);// 时间范围
		holder.tvCourseTime = (TextView) view.findViewById(R.id.tv_people_apply_coursetime);// 课时时长
		holder.tvMoney = (TextView) view.findViewById(R.id.tv_people_apply_money);// 付款金额
	}

}
