/*
 * Shows the rental agreement screen with the booking's order number: initData formats the
 * "orderNum" extra into the order_num string, and the back row finishes the activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;

/**
 * The rental agreement of a booking ("orderNum").
 */
public class ReadAgreementActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_agreement_order)
    private TextView orderText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_agreement;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.agreement_title);
    }

    @Override
    protected void initData() {
        String orderNum = getIntent().getStringExtra("orderNum");
        // Without an order number the line is left blank instead of formatting null into the
        // template.
        orderText.setText(orderNum == null ? "" : String.format(getString(R.string.order_num), orderNum));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
