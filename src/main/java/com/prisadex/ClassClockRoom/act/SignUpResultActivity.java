/*
 * Shows the outcome of a course sign-up from Intent extras: initData reads the course name, order
 * id, pay status, class times and an entrance code, fillViews picks the texts and icon, and the
 * click and back handlers route onward. The entrance value and the pay status string are the
 * shared state that decides both the date format and every navigation target. fillViews and the
 * handlers rely on initData having run first, since they read only the fields it sets.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.util.DateFormatUtils;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * 报名结果页
 */
public class SignUpResultActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_view)
    private TextView backView;
    @ViewInject(R.id.title_name_tv)
    private TextView titleView;
    @ViewInject(R.id.class_time_view)
    private TextView classTimeView;
    @ViewInject(R.id.left_button)
    private Button leftButton;
    @ViewInject(R.id.right_button)
    private Button rightButton;
    @ViewInject(R.id.course_name_view)
    private TextView courseNameView;
    @ViewInject(R.id.status_view)
    private TextView statusView;
    @ViewInject(R.id.status_icon)
    private ImageView statusIcon;

    /**
     * Defaults to 0 when the extra is absent, which matches none of the entrance branches below.
     */
    private int entrance;//入口: 1, 2 或 3
    private String courseName;
    private String payStatus;
    private String orderId;
    private String classTimes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_signup;
    }

    @Override
    public void initData() {
        super.initData();
        courseName = getIntent().getStringExtra("course_name");
        // Read from key order1_id, then passed to CourseOrderDetailActivity under key oid by the
        // right button.
        orderId = getIntent().getStringExtra("order1_id");
        payStatus = getIntent().getStringExtra("pay_status");
        entrance = getIntent().getIntExtra("entrance", 0);
        classTimes = getIntent().getStringExtra("class_times");
    }

    @Override
    protected void fillViews() {
        titleView.setText(ContextUtils.getString(R.string.signup_result_title));
        courseNameView.setText(courseName);
        // A null or empty classTimes hides the time line entirely.
        if (StringUtil.isNotEmpty(classTimes)) {
            //开课时间
            if (entrance == 1) {
                // Entrance 1 formats the raw value with DateFormatUtils and appends the start
                // suffix; other entrances show the string unchanged.
                classTimeView.setText(DateFormatUtils.formatDate(classTimes) + "开课");
            } else {
                classTimeView.setText(classTimes);
            }
        } else {
            classTimeView.setVisibility(View.GONE);
        }

        // Comparing from the literal side means a null payStatus matches no branch and keeps the
        // layout's default texts and icon.
        if ("pay_success".equals(payStatus)) {
            statusView.setText(ContextUtils.getString(R.string.signup_pay_success));
            statusIcon.setImageResource(R.drawable.img_success_128);
        } else if ("pay_fail".equals(payStatus)) {
            statusView.setText(ContextUtils.getString(R.string.signup_pay_fail));
            statusIcon.setImageResource(R.drawable.img_fail_128);
        } else if ("pay_free".equals(payStatus)) {
            // The free case puts the success message in the course name view and relabels both
            // buttons, so their click branches below also test pay_free.
            courseNameView.setText(ContextUtils.getString(R.string.signup_pay_success));
            statusView.setText(ContextUtils.getString(R.string.signup_pay_success_tip));
            statusIcon.setImageResource(R.drawable.img_success_128);
            leftButton.setText(ContextUtils.getString(R.string.signup_check_result));
            rightButton.setText(ContextUtils.getString(R.string.signup_continue));
        }
    }

    @Override
    protected void initCustom() {
    }

    @Override
    public void setListeners() {
        super.setListeners();
        backView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                onBackPressed();//返回
                break;
            case R.id.left_button:
                // A free sign-up returns to page 1 through AccountManager, any other status to
                // page 2.
                if ("pay_free".equals(payStatus)) {
                    AccountManager.getInstance().returnToPage(this, 1);
                } else {
                    AccountManager.getInstance().returnToPage(this, 2);
                }
                break;
            case R.id.right_button:
                // The early return skips the entrance-based order navigation that follows.
                if ("pay_free".equals(payStatus)) {
                    AccountManager.getInstance().popTo(AffirmSignUpActivity.class);
                    finish();
                    return;
                }
                // Entrances 1 and 2 open the order detail for orderId; entrance 3 opens it with
                // only refresh_flag set.
                if (entrance == 1 || entrance == 2) {
                    Intent intent = new Intent(this, CourseOrderDetailActivity.class);
                    intent.putExtra("oid", orderId);
                    startActivity(intent);
                } else if (entrance == 3) {
                    Intent intent = new Intent(this, CourseOrderDetailActivity.class);
                    intent.putExtra("refresh_flag", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen closes only on paths that call
        // finish(): entrance 1, or an unmatched entrance with pay_free.
        if (entrance == 1) {
            AccountManager.getInstance().popTo(CourseCommitActivity.class);
            finish();
        } else if (entrance == 2) {
            Intent intent = new Intent(this, MineOrderCourseActivity.class);
            intent.putExtra("refresh_flag", true);
            startActivity(intent);
        } else if (entrance == 3) {
            Intent intent = new Intent(this, CourseOrderDetailActivity.class);
            intent.putExtra("refresh_flag", true);
            startActivity(intent);
        } else {
            if ("pay_free".equals(payStatus)) {
                AccountManager.getInstance().popTo(AffirmSignUpActivity.class);
                finish();
            }
        }
    }
}
