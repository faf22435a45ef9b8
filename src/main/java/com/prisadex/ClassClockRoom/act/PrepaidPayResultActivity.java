/*
 * Shows the outcome of a top-up, chosen by the "tag" extra. readResultTag stores the tag, and
 * initViews shows either the success icon, text and done button, or the failure icon and text with
 * the done button hidden; a missing or unknown tag leaves the layout as it is. Done returns result
 * 1 to the calling screen, which PrepaidActivity forwards and then closes on. Back and the
 * top-left control finish without setting a result, and the detail button opens the orders screen
 * through AccountManager.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * 预存款支付结果界面
 *
 */
public class PrepaidPayResultActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_nav_left)
    private RelativeLayout backLayout;
    @ViewInject(R.id.tv_top_title)
    private TextView titleText;
    @ViewInject(R.id.tv_result)
    private TextView resultText;
    @ViewInject(R.id.btn_detail)
    private Button detailButton;
    @ViewInject(R.id.btn_done)
    private Button doneButton;
    private String resultTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prepaid_pay_result;
    }

    @Override
    public void readResultTag() {
        super.readResultTag();
        // initViews reads resultTag, so the tag must be stored before the views are set up.
        resultTag = getIntent().getStringExtra("tag");
    }

    @Override
    public void initViews() {
        if (StringUtil.isNotEmpty(resultTag)) {
            if ("success".equals(resultTag)) {
                Drawable drawable = ContextUtils.getDrawable(R.drawable.ic_prepaid_success);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's minimum size; the icon is placed above the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    resultText.setCompoundDrawables(null, drawable, null, null);
                }
                resultText.setText("充值成功");
                doneButton.setVisibility(View.VISIBLE);
            } else if ("fail".equals(resultTag)) {
                Drawable drawable = ContextUtils.getDrawable(R.drawable.ic_prepaid_fail);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    resultText.setCompoundDrawables(null, drawable, null, null);
                }
                resultText.setText("充值失败");
                doneButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        titleText.setText("充值结果");
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        backLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_nav_left:
                onBackPressed();
                break;
            case R.id.btn_done:
                setResult(1);
                finish();
                break;
            case R.id.btn_detail:
                openOrderDetail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets RESULT_CANCELED, which PrepaidActivity's
        // onActivityResult does not act on.
        finish();
    }

    private void openOrderDetail() {
        AccountManager.getInstance().navigateToOrders(this, 0);
    }
}
