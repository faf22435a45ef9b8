/*
 * List adapter for saved courses. Each row shows the course picture, status, name, single price,
 * class count and date range, and its heart icon gets a click listener. Rows are recycled through
 * a CourseViewHolder kept in the view's tag; a recycled row whose holder is marked needInflate is
 * dropped, and a fresh one is inflated. initHolder also saves the status text's original colors in
 * that text view's tag, so getView can restore them before applying a status color.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.WatchlistCourseResult;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * 我的收藏==>课程
 */

public class WatchlistCourseAdapter extends BaseAdapter {
    private List<WatchlistCourseResult.DataEntity> courses;
    ItemClickListener listener;

    public WatchlistCourseAdapter(List<WatchlistCourseResult.DataEntity> data, ItemClickListener listener) {
        courses = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // Three cases: no view to reuse, a reused view whose holder is flagged needInflate, or a
        // reused view kept as is. The first two build a new row through initHolder.
        if (itemView == null) {
            itemView = View.inflate(ContextUtils.getAppContext(), R.layout.item_watchlist_course, null);
            initHolder(itemView);
        } else {
            CourseViewHolder viewHolder = (CourseViewHolder) itemView.getTag();
            // initHolder sets needInflate to false, so a holder can reach this check with true
            // only if the flag was changed after creation. Such a row is replaced rather than
            // reused.
            if (viewHolder.needInflate) {
                itemView = View.inflate(ContextUtils.getAppContext(), R.layout.item_watchlist_course, null);
                initHolder(itemView);
            }
        }
        CourseViewHolder holder = (CourseViewHolder) itemView.getTag();
        WatchlistCourseResult.DataEntity course = courses.get(position);
        // A null entry yields a null row instead of a view.
        if (course == null) {
            return null;
        }
        // 课程图片
        String displayImage = course.getPic();
        // Glide loads the picture asynchronously into the reused ImageView and replaces any
        // earlier request on it, so a recycled row does not end up with the previous course's
        // image.
        Glide.with(ContextUtils.getAppContext())
                .load(displayImage)
                .into(holder.coursePic);

        // 状态
        String status = course.getCourse_status();
        // Only the three known status strings change the color. Any other status, or a blank one,
        // shows the layout's original color, and a blank status clears the text.
        holder.courseStatus.setText(status);
        // The tag holds the ColorStateList captured from the layout in initHolder, so a recycled
        // row drops the previous item's status color before the checks below.
        holder.courseStatus.setTextColor((ColorStateList) holder.courseStatus.getTag());
        if (StringUtil.isNotBlank(status)) {
            holder.courseStatus.setText(status);
            // Matching is exact against the string resources, so a status that differs only in
            // case or spacing keeps the default color.
            if (ContextUtils.getString(R.string.watchlist_status_on).equals(status)) {
                holder.courseStatus.setTextColor(ContextUtils.getColor(R.color.red));
            } else if (ContextUtils.getString(R.string.watchlist_status_off).equals(status)) {
                holder.courseStatus.setTextColor(ContextUtils.getColor(R.color.grey));
            } else if (ContextUtils.getString(R.string.watchlist_status_starting).equals(status)) {
                holder.courseStatus.setTextColor(ContextUtils.getColor(R.color.minor_color));
            }
        }
        // 课程名称
        holder.courseName.setText(course.getCourse_name());
        // 价格
        holder.coursePrice.setText(String.format(ContextUtils.getString(R.string.course_price), course.getSingle_price()));
        // 总共课次
        holder.totalClass.setText(String.format(ContextUtils.getString(R.string.watchlist_totalclasstime), course.getCountclasstime()));
        // 上课时间段
        String start = StringUtil.dashToSlash(course.getStart_date());
        String end = StringUtil.dashToSlash(course.getEnd_date());
        // The format string receives the start date first and the end date second.
        holder.openClassTime.setText(String.format(ContextUtils.getString(R.string.watchlist_openclasstime), start, end));

        // A new listener is built on every bind with the current row view and position, so it
        // always refers to the item bound last.
        holder.loveIcon.setOnClickListener(new WatchlistCourseClickListener(this, itemView, position));

        return itemView;
    }

    /**
     * Looks up each row child once and keeps it in the holder, so a reused row skips findViewById.
     */
    private void initHolder(View itemView) {
        CourseViewHolder holder = new CourseViewHolder(this);
        holder.coursePic = (ImageView) itemView.findViewById(R.id.watchlist_course_pic);
        holder.courseStatus = (TextView) itemView.findViewById(R.id.watchlist_course_status);
        // Saves the layout's default status colors before any status color is applied; getView
        // restores them from this tag.
        holder.courseStatus.setTag(holder.courseStatus.getTextColors());
        holder.courseName = (TextView) itemView.findViewById(R.id.watchlist_course_name);
        holder.coursePrice = (TextView) itemView.findViewById(R.id.watchlist_course_price);
        holder.totalClass = (TextView) itemView.findViewById(R.id.watchlist_course_ttotalclass);
        holder.openClassTime = (TextView) itemView.findViewById(R.id.watchlist_course_openclasstime);
        holder.loveIcon = (ImageView) itemView.findViewById(R.id.watchlist_course_love);
        // Marks the fresh row as reusable, so the next getView with this view keeps it.
        holder.needInflate = false;
        itemView.setTag(holder);
    }
}
