/*
 * Binds course orders to rows with a status label, a countdown and up to two action buttons chosen
 * by the status string. Every bind first hides the countdown and both buttons, then shows only
 * what the status needs. Both buttons share one listener that passes the tapped view and the row's
 * position to the OrderActionListener, which tells pay, cancel and delete apart by the view.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.OrderCourseData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;

/**
 * Course order rows. An unpaid order ("0") counts down and offers pay and cancel; a closed or
 * cancelled one ("2", "4") offers delete; a paid one ("1") offers nothing.
 */
public class OrderCourseAdapter extends CommonBaseAdapter<OrderCourseData> {

    private final OrderActionListener listener;

    public OrderCourseAdapter(Context context, ArrayList<OrderCourseData> list, int layoutId,
                              OrderActionListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
    }

    @Override
    protected void bindView(final CommonViewHolder holder, OrderCourseData order) {
        holder.setText(R.id.tv_course_name, order.getCourse_name())
                .setText(R.id.tv_school_name, order.getSchool_name())
                .setText(R.id.tv_course_price, String.format(ContextUtils.getString(R.string.order_total), order.getPrice()));
        TextView statusView = holder.getView(R.id.tv_course_status);
        TextView countdownView = holder.getView(R.id.tv_course_countdown);
        Button leftButton = holder.getView(R.id.btn_left);
        Button rightButton = holder.getView(R.id.btn_right);
        // Reset first because rows are reused: a paid order bound to a view that last showed an
        // unpaid one would otherwise still show pay and cancel.
        countdownView.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        String status = order.getStatus();
        if ("0".equals(status)) {
            statusView.setText(ContextUtils.getString(R.string.unpaid));
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(String.format(ContextUtils.getString(R.string.time_format4),
                    order.getTime() / 60, order.getTime() % 60));
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(ContextUtils.getString(R.string.order_pay));
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(ContextUtils.getString(R.string.order_cancel));
        } else if ("1".equals(status)) {
            statusView.setText(ContextUtils.getString(R.string.order_course_enrolled));
        } else {
            // Any status other than "0" and "1" lands here: "2" gets the unconfirmed label, every
            // other value the cancelled one, and all of them get the delete button.
            statusView.setText(ContextUtils.getString("2".equals(status)
                    ? R.string.unconfirmed : R.string.been_cancel));
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(ContextUtils.getString(R.string.order_delete));
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when tapped, not captured at bind time, so
                // the row's current position is sent.
                listener.onOrderAction(v, holder.getPosition());
            }
        };
        leftButton.setOnClickListener(click);
        // The right button gets the listener even while hidden; only unpaid rows show it.
        rightButton.setOnClickListener(click);
    }
}
