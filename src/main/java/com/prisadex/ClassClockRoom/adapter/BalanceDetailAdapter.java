/*
 * Shows balance entries through CommonBaseAdapter's bindView hook. setData only forwards to
 * updateData, which swaps the list and refreshes the view.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.result.BalanceDetailResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Balance history rows: what, when, and the amount with + for income and - for expense.
 */
public class BalanceDetailAdapter extends CommonBaseAdapter<BalanceDetailResult.DataEntity> {

    public BalanceDetailAdapter(Context context, List<BalanceDetailResult.DataEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setData(List<BalanceDetailResult.DataEntity> list) {
        updateData(list);
    }

    @Override
    protected void bindView(CommonViewHolder holder, BalanceDetailResult.DataEntity entry) {
        // Only type "1" counts as income. Any other value, null included, shows as an expense: an
        // amount of 20 with type "2" reads -20.
        boolean income = "1".equals(entry.getType());
        holder.setText(R.id.tv_balance_title, entry.getTitle())
                .setText(R.id.tv_balance_time, entry.getTime())
                .setText(R.id.tv_balance_amount, (income ? "+" : "-") + entry.getAmount());
        TextView amount = holder.getView(R.id.tv_balance_amount);
        // The color is set on every bind, so a recycled row does not carry over the red of an
        // earlier income entry.
        amount.setTextColor(ContextUtils.getColor(income ? R.color.text_color_red : R.color.commonBlack));
    }
}
