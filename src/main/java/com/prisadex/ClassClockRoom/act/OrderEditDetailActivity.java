/*
 * Shows one shopping-cart line, passed as a serialized Order2, and offers delete, change and home.
 * readIntent copies the line's booking fields into a ShopCart.OrderDataEntity before initData
 * fills the views, so the change button can reopen ReservationTwoActivity with the same values.
 * Delete and home each ask for confirmation first, through listener classes that are given this
 * activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.ShopCart;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * One cart line ("order2", at "position" in the cart): its booking, with delete (result 3 with
 * the position), change (back to the booking screen) and home.
 */
public class OrderEditDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.tv_edit_sname)
    private TextView storeText;
    @ViewInject(R.id.tv_edit_type)
    private TextView typeText;
    @ViewInject(R.id.tv_edit_use)
    private TextView useText;
    @ViewInject(R.id.tv_edit_dates)
    private TextView dateText;
    @ViewInject(R.id.tv_edit_times)
    private TextView timeText;
    @ViewInject(R.id.tv_edit_week)
    private TextView weekText;
    @ViewInject(R.id.tv_edit_rooms)
    private TextView roomText;
    @ViewInject(R.id.tv_edit_fee)
    private TextView feeText;
    @ViewInject(R.id.btn_edit_delete)
    private View deleteButton;
    @ViewInject(R.id.btn_edit_modify)
    private View modifyButton;
    @ViewInject(R.id.tv_edit_home)
    private View homeButton;

    /**
     * Read from the "order2" extra. readIntent uses it at once, so the extra has to be present.
     */
    private Order2 order;
    /**
     * Index of the line in the cart, or -1 when the "position" extra is missing.
     */
    int position;
    /** The line as the booking screen takes it back for a change. */
    ShopCart.OrderDataEntity info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_edit_detail;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.order_edit_title);
    }

    @Override
    public void readIntent() {
        order = (Order2) getIntent().getSerializableExtra("order2");
        position = getIntent().getIntExtra("position", -1);
        // The copy takes the id, store, type, use, dates, times, room count, repeat and student
        // fields. The fee and the maximum member count are not copied; the maximum member count
        // goes to the booking screen as its own extra.
        info = new ShopCart.OrderDataEntity();
        info.setId(order.getId());
        info.setSid(order.getSid());
        info.setSname(order.getSname());
        info.setType_id(order.getType_id());
        info.setType_desc(order.getType_desc());
        info.setUse_id(order.getUse_id());
        info.setUse_desc(order.getUse_desc());
        info.setStart_date(order.getStart_date());
        info.setEnd_date(order.getEnd_date());
        info.setStart_time(order.getStart_time());
        info.setEnd_time(order.getEnd_time());
        info.setRoom_count(order.getRoom_count());
        info.setRepeat(order.getRepeat());
        info.setStudent_type(order.getStudent_type());
        info.setStudent_count(order.getStudent_count());
    }

    @Override
    protected void initData() {
        storeText.setText(order.getSname());
        typeText.setText(order.getType_desc());
        useText.setText(order.getUse_desc());
        // Both dates are changed from dashes to slashes by StringUtil and joined with the
        // dash_to_dash string. The start and end times are formatted with formatTime and joined
        // the same way.
        dateText.setText(String.format(ContextUtils.getString(R.string.dash_to_dash),
                StringUtil.dashToSlash(order.getStart_date()), StringUtil.dashToSlash(order.getEnd_date())));
        timeText.setText(String.format(ContextUtils.getString(R.string.dash_to_dash),
                StringUtil.formatTime(order.getStart_time()), StringUtil.formatTime(order.getEnd_time())));
        // The repeat value becomes weekday text through StringUtil.formatWeekdays.
        weekText.setText(StringUtil.formatWeekdays(order.getRepeat()));
        roomText.setText(String.format(ContextUtils.getString(R.string.modify_room), order.getRoom_count()));
        feeText.setText(String.format(ContextUtils.getString(R.string.person_rmb), order.getFee()));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    /**
     * Package-private, so other classes in this package can close the screen.
     */
    final void finishPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finishPage();
                break;
            case R.id.btn_edit_delete:
                new AlertDialog.Builder(this)
                        .setMessage("确定从购物车删除这个订单吗？")
                        .setPositiveButton("确认", new PositionResultListener(this))
                        .setNegativeButton("取消", new NoOpClickListener(this))
                        .show();
                break;
            case R.id.btn_edit_modify:
                // The booking screen gets the copied entry, the type description and the type's
                // maximum member count. This screen stays open underneath it.
                Intent intent = new Intent(this, ReservationTwoActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("desc", order.getType_desc());
                intent.putExtra("type_max_member", order.getMax_member());
                startActivity(intent);
                break;
            case R.id.tv_edit_home:
                new AlertDialog.Builder(this)
                        .setMessage("回到首页吗？")
                        .setPositiveButton("确认", new BackHomeClickListener(this))
                        .setNegativeButton("取消", new NoOpClickListenerTwo(this))
                        .show();
                break;
        }
    }
}
