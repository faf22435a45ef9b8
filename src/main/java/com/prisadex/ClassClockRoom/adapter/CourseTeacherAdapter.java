/*
 * Binds each teacher entry of a school teacher list into a row that shows an avatar, the real name
 * and a selection mark. The base adapter holds the context, list and row layout and calls bindView
 * for each row. The mark follows the entity's isCheck flag, so changing that flag and refreshing
 * the list changes what the row shows.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.SchoolTeacherListResult;
import com.prisadex.ClassClockRoom.bean.SchoolTeacherListResult.SchoolTeacherBean.ListEntity;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class CourseTeacherAdapter extends
        CommonBaseAdapter<SchoolTeacherListResult.SchoolTeacherBean.ListEntity> {
    public CourseTeacherAdapter(Context context,
            List<ListEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(CommonViewHolder viewHolder,
            ListEntity t) {
        // Class-level switch on the holder type, called through the class and set again on every
        // bind.
        CommonViewHolder.setAutoLoad(true);
        ImageView iv = (ImageView) viewHolder.findView(R.id.iv_teacher_avatar);
        TextView tv = (TextView) viewHolder.findView(R.id.item_tv);
        ImageView choose = (ImageView) viewHolder.findView(R.id.choose);
        // A null entity skips all binding, so the row keeps whatever a recycled view last showed.
        if(t!=null){
            // Glide is asked to load only when the avatar string is not blank; otherwise the image
            // view is cleared.
            if(StringUtil.isNotBlank(t.getAvatar())){
                Glide.with(context).load(t.getAvatar()).into(iv);
            } else {
                // Loading a null model makes Glide drop any earlier request on this view and show
                // teacher_default, so a recycled row does not keep another teacher's avatar.
                Glide.with(context).load((String) null).placeholder(R.drawable.teacher_default).into(iv);
            }
            tv.setText(t.getReal_name());
            // Background resource 0 removes the mark, which also resets a recycled row that was
            // checked before.
            if(t.isCheck()){
                choose.setBackgroundResource(R.drawable.login_success);
            } else {
                choose.setBackgroundResource(0);
            }
        }
    }
}
