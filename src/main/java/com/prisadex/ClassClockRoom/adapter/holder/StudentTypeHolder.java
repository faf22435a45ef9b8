/*
 * Shows one student type's name in a list row. The name is drawn in the light-blue highlight
 * colour when is_default is "1" and in the dark text colour otherwise; bindData finds the divider
 * but never changes it.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.StudentType;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class StudentTypeHolder extends BindableHolder<StudentType> {

    private TextView nameText;
    private View divider;

    public StudentTypeHolder(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.adapter_student_type, null);
        nameText = (TextView) view.findViewById(R.id.tv_student_type);
        divider = view.findViewById(R.id.divider);
        return view;
    }

    @Override
    public void bindData() {
        StudentType studentType = getData();
        // With null data, the previous name and colour stay.
        if (studentType == null) return;
        nameText.setText(studentType.getType_name());
        String isDefault = studentType.getIs_default();
        // equals is called on is_default, so a null value throws; only exactly "1" highlights.
        if (isDefault.equals("1")) { // 默认类型使用高亮色
            nameText.setTextColor(ContextUtils.getColor(R.color.color_light_blue));
        } else {
            nameText.setTextColor(ContextUtils.getColor(R.color.color_text_dark));
        }
    }
}
