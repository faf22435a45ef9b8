/*
 * Shows the result of a refund for the booking line passed as "order2", then lets the user go
 * back, open that order's detail, or go to the main screen. The annotated view fields are filled
 * by xUtils view injection.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * The refund went through: how many rooms and how much ("currentLength", "currentFee") of the
 * booking line ("order2"); on to the order or home.
 */
public class BackOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_refund_store)
    private TextView storeText;
    @ViewInject(R.id.tv_refund_result)
    private TextView resultText;
    @ViewInject(R.id.btn_order_detail)
    private View orderDetailButton;
    @ViewInject(R.id.btn_to_home)
    private View homeButton;

    private Order2 order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_backorder_success;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_activity_refund_success);
    }

    @Override
    protected void initData() {
        // The "order2" extra must be present: it is read here for the store line and again later
        // by the detail button.
        order = (Order2) getIntent().getSerializableExtra("order2");
        storeText.setText(order.getSname() + " " + order.getType_desc());
        // hint_refund_done takes two arguments, the room count first and the fee second, both read
        // as string extras.
        resultText.setText(String.format(ContextUtils.getString(R.string.hint_refund_done),
                getIntent().getStringExtra("currentLength"), getIntent().getStringExtra("currentFee")));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        orderDetailButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_order_detail:
                Intent detail = new Intent(this, OrderDetailActivity.class);
                // The detail screen gets the order's pid under "oid", with refresh_flag set to
                // true.
                detail.putExtra("oid", order.getPid());
                detail.putExtra("refresh_flag", true);
                startActivity(detail);
                // This screen finishes after opening the detail, so Back from the detail does not
                // return here.
                finish();
                break;
            case R.id.btn_to_home:
                Intent home = new Intent(this, MainActivity.class);
                // MainActivity is started with the "backhome" extra, whose value is the same word.
                home.putExtra("backhome", "backhome");
                startActivity(home);
                break;
        }
    }
}
