/*
 * List adapter for saved teachers. Each row shows either the teacher's avatar or an organization
 * logo, a gender icon, name, optional tag, organization and course, and its heart icon gets a
 * click listener. Rows are recycled through a TeacherViewHolder kept in the view's tag, and a
 * recycled row whose holder is flagged needInflate is replaced by a fresh inflation. Unlike the
 * course adapter, a null entry still returns the row view, left showing whatever it held before.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.WatchlistTeacherResult;
import com.prisadex.ClassClockRoom.listener.ItemClickListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * 我的收藏==>老师
 */

public class WatchlistTeacherAdapter extends BaseAdapter {
    private List<WatchlistTeacherResult.DataEntity> teachers;
    ItemClickListener listener;

    public WatchlistTeacherAdapter(List<WatchlistTeacherResult.DataEntity> data, ItemClickListener listener) {
        teachers = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        if (itemView == null) {
            itemView = View.inflate(ContextUtils.getAppContext(), R.layout.item_watchlist_teacher, null);
            initHolder(itemView);
        } else {
            TeacherViewHolder viewHolder = (TeacherViewHolder) itemView.getTag();
            // initHolder clears needInflate, so only a flag changed after creation forces a new
            // row here.
            if (viewHolder.needInflate) {
                itemView = View.inflate(ContextUtils.getAppContext(), R.layout.item_watchlist_teacher, null);
                initHolder(itemView);
            }
        }
        // After the branches above, the row's tag always holds a holder built by initHolder.
        TeacherViewHolder holder = (TeacherViewHolder) itemView.getTag();

        WatchlistTeacherResult.DataEntity teacher = teachers.get(position);
        // A null entry skips all binding, so a recycled row keeps the previous item's content and
        // listener.
        if (teacher != null) {
            // 老师头像
            if ("1".equals(teacher.getShow_teacher())) {
                // 显示老师头像
                holder.picLayout.setVisibility(View.VISIBLE);
                holder.orgLogo.setVisibility(View.GONE);
                // The avatar is loaded only when show_teacher is "1"; Glide replaces any earlier
                // request on the reused image view.
                Glide.with(ContextUtils.getAppContext())
                        .load(teacher.getAvatar())
                        .into(holder.teacherPic);
            } else if ("0".equals(teacher.getShow_teacher())) {
                // With show_teacher "0", the avatar area is hidden and a default drawable is set
                // as the image's background. Any other value changes neither view, so a recycled
                // row keeps its earlier visibility.
                holder.picLayout.setVisibility(View.GONE);
                holder.orgLogo.setVisibility(View.VISIBLE);
                holder.teacherPic.setBackground(ContextUtils.getDrawable(R.drawable.index_default_img));
            }
            // 老师性别
            String sex = teacher.getSex();
            // A blank sex, or a value other than 0, 1 or 2, leaves the gender icon as the recycled
            // row had it.
            if (StringUtil.isNotBlank(sex)) {
                if ("0".equals(sex)) {
                    // 无性别
                    holder.genderIcon.setVisibility(View.GONE);
                } else if ("1".equals(sex)) {
                    // 男
                    holder.genderIcon.setVisibility(View.VISIBLE);
                    holder.genderIcon.setBackgroundResource(R.drawable.signup_male);
                } else if ("2".equals(sex)) {
                    // 女
                    holder.genderIcon.setVisibility(View.VISIBLE);
                    holder.genderIcon.setBackgroundResource(R.drawable.signup_female);
                }
            }
            // 老师姓名
            holder.teacherName.setText(teacher.getReal_name());
            // 老师标签
            String tagName = teacher.getTag();
            // A blank tag hides the tag view, so rows without a tag show no empty label.
            if (StringUtil.isNotBlank(tagName)) {
                holder.teacherTag.setText(teacher.getTag());
                holder.teacherTag.setVisibility(View.VISIBLE);
            } else {
                holder.teacherTag.setVisibility(View.GONE);
            }
            // 机构
            holder.schoolName.setText(teacher.getOrg_name());
            // 科目
            holder.courseName.setText(teacher.getCourse_name());

            // A listener is built on every bind with this row view and position, so it tracks the
            // item bound last.
            holder.loveIcon.setOnClickListener(new WatchlistTeacherClickListener(this, itemView, position));
        }

        return itemView;
    }

    /**
     * Looks up each row child once and stores it in the holder kept in the row's tag.
     */
    private void initHolder(View itemView) {
        TeacherViewHolder holder = new TeacherViewHolder(this);
        holder.teacherPic = (ImageView) itemView.findViewById(R.id.watchlist_teacher_pic);
        holder.picLayout = (LinearLayout) itemView.findViewById(R.id.watchlist_teacher_pic_ll);
        holder.orgLogo = (TextView) itemView.findViewById(R.id.watchlist_teacher_org_logo);
        holder.genderIcon = (ImageView) itemView.findViewById(R.id.watchlist_gender_view);
        holder.teacherName = (TextView) itemView.findViewById(R.id.watchlist_teacher_name);
        holder.teacherTag = (TextView) itemView.findViewById(R.id.watchlist_teacher_ctype);
        holder.schoolName = (TextView) itemView.findViewById(R.id.watchlist_teacher_school);
        holder.courseName = (TextView) itemView.findViewById(R.id.watchlist_teacher_course);
        // Uses the same view id as the course row's heart icon, watchlist_course_love.
        holder.loveIcon = (ImageView) itemView.findViewById(R.id.watchlist_course_love);
        // Marks the fresh row as reusable, so getView keeps it on the next pass.
        holder.needInflate = false;
        itemView.setTag(holder);
    }
}
