/*
 * Renders a user's orders: number, total, item count, a status label from a status code, a
 * countdown, up to two action buttons whose text and style depend on the status, a nested item
 * list and a selection check box. Each bind attaches new listener objects that receive this
 * adapter and either the row holder or the order. The callback from the constructor sits in the
 * package-visible listener field. suppressCheckEvent is package-visible state that bindView sets
 * to false around its own setChecked call and back to true afterwards.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.MineOrderData;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.MyListView;

import java.util.List;

public class MineOrderAdapter extends CommonBaseAdapter<MineOrderData> {

    OrderActionCallback listener;
    private boolean showCheckBox;

    public MineOrderAdapter(Context context,
            List<MineOrderData> list, int layoutId,
            OrderActionCallback listener, boolean show) {
        super(context, list, layoutId);
        this.listener = listener;
        this.showCheckBox = show;
    }

    /**
     * Starts true and is true between binds; bindView lowers it only for the duration of
     * setChecked.
     */
    boolean suppressCheckEvent = true;

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindView(CommonViewHolder viewHolder,
            MineOrderData t) {

        final RelativeLayout layout = (RelativeLayout) viewHolder
                .findView(R.id.button_layout);
        Button button1 = (Button) viewHolder
                .findView(R.id.cancel_button);

        Button button2 = (Button) viewHolder
                .findView(R.id.pay_button);

        CheckBox cb = (CheckBox) viewHolder.findView(R.id.cb_order_choose);
        if (showCheckBox) {
        }
        // On a recycled row the change listener from the previous bind is still attached when
        // setChecked runs, so it can fire here; the flag reads false during that call.
        suppressCheckEvent = false;
        cb.setChecked(t.isCbChoose());
        suppressCheckEvent = true;

        // Both buttons get new listeners on every bind, each carrying the holder of the row being
        // bound.
        button1.setOnClickListener(new MineOrderItemClickListener(this, viewHolder));
        button2.setOnClickListener(new MineOrderDetailClickListener(this, viewHolder));

        TextView num = (TextView) viewHolder
                .findView(R.id.order_num_text);
        TextView orderState = (TextView) viewHolder
                .findView(R.id.order_state_text);
        TextView time = (TextView) viewHolder
                .findView(R.id.count_down_time_text);
        TextView price = (TextView) viewHolder
                .findView(R.id.order_price_text);
        TextView count = (TextView) viewHolder
                .findView(R.id.order_count_text);
        num.setText(String.format(
                ContextUtils.getString(R.string.order_num),
                t.getId()));
        price.setText(String.format(
                ContextUtils.getString(R.string.order_total),
                t.getReal_fee()));
        // order2 may be null, in which case the item count text is emptied.
        if (t.getOrder2() != null) {
            count.setText(String.format(
                    ContextUtils.getString(R.string.item_count),
                    t.getOrder2().size()));
        } else {
            count.setText("");
        }
        String orderStateCode = t.getStatus();
        // Code 0 is unpaid. With a time of 0 or more, the countdown is shown as countTime / 60 and
        // countTime % 60 through time_format4 (for example, 90 gives 1 and 30), and both buttons
        // appear: pay now and cancel. A negative time relabels the order unconfirmed and leaves
        // only the delete button.
        if ("0".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.unpaid));
            int countTime = t.getTime();
            if (countTime >= 0) {
                time.setText(String.format(ContextUtils
                        .getString(R.string.time_format4),
                        countTime / 60, countTime % 60));
                layout.setVisibility(View.VISIBLE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button2.setText(ContextUtils
                        .getString(R.string.pay_now));
                button1.setText(ContextUtils
                        .getString(R.string.cancel_order));
                button2.setBackgroundResource(R.drawable.orange_white_bg);
                button2.setTextColor(ContextUtils
                        .getColor(R.color.orange_normal_color));
            } else {
                time.setVisibility(View.GONE);
                orderState.setText(context.getResources().getString(
                        R.string.unconfirmed));
                layout.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button1.setVisibility(View.GONE);
                button2.setText(ContextUtils
                        .getString(R.string.delete_order));
                button2.setBackgroundResource(R.drawable.farmers);
                button2.setTextColor(ContextUtils
                        .getColor(R.color.commonBlack));
            }
        } else if ("1".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_paid));
            layout.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button1.setVisibility(View.GONE);
            button2.setText(ContextUtils
                    .getString(R.string.invoice_now));
            button2.setBackgroundResource(R.drawable.orange_white_bg);
            button2.setTextColor(ContextUtils
                    .getColor(R.color.orange_normal_color));
        } else if ("2".equals(orderStateCode)
                || "4".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.unconfirmed));
            layout.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button1.setVisibility(View.GONE);
            button2.setText(ContextUtils
                    .getString(R.string.delete_order));
            button2.setBackgroundResource(R.drawable.farmers);
            button2.setTextColor(ContextUtils
                    .getColor(R.color.commonBlack));
        } else if ("6".equals(orderStateCode)) {
            orderState
                    .setText(context.getResources().getString(
                            R.string.top_up_success));
            layout.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
        } else if ("101".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_cancel));
            layout.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
        } else if ("100".equals(orderStateCode)) {
            orderState.setText(context.getResources().getString(
                    R.string.been_refunded));
            layout.setVisibility(View.GONE);
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
        }
        // The countdown's visibility is set again after the status branches because those branches
        // only ever hide it. A recycled row hidden before must be shown again when code 0 has a
        // time of 0 or more.
        if (!"0".equals(orderStateCode)) {
            time.setVisibility(View.GONE);
        } else {
            if (t.getTime() >= 0) {
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }
        }
        if (t.getOrder2() != null) {
            MyListView orderList = (MyListView) viewHolder
                    .findView(R.id.order_lv);
            MineOrderInnerAdapter adapter = new MineOrderInnerAdapter(
                    context, t.getOrder2(),
                    R.layout.mine_order_listview_child);
            orderList.setAdapter(adapter);
        }

        // The check listener is set last, after setChecked, so the new listener never sees the
        // bind's own change; it receives the order object itself.
        cb.setOnCheckedChangeListener(new MineOrderCheckListener(this, t));
    }

}
