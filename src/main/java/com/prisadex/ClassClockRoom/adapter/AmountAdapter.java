/*
 * Builds each amount cell in code as a centered 44dp TextView, with no layout file, and colors it
 * from the Amount's selected flag. A tap only reports the position; the adapter changes no
 * selection itself. For the mark to move, the callback must update the flags and refresh the grid.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Amount;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * The grid of preset top-up amounts; the selected one is marked, and a tap is reported.
 */
public class AmountAdapter extends BaseAdapter {

    /** Told which cell was tapped. */
    public interface ItemClickCallBack {
        void setSelectedAmount(int selectedAmount);

        void getSelectedAmount(int selectedAmount);
    }

    private final List<Amount> amounts;
    private final ItemClickCallBack callBack;

    public AmountAdapter(List<Amount> amounts, ItemClickCallBack callBack) {
        this.amounts = amounts;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Casting a recycled cell to TextView holds because this adapter only returns TextViews.
        // Layout params are set again whether the cell is new or reused.
        TextView cell = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ContextUtils.dpToPx(44)));
        cell.setGravity(Gravity.CENTER);
        Amount amount = amounts.get(position);
        cell.setText(amount.getAmount());
        cell.setSelected(amount.isSelect());
        cell.setTextColor(ContextUtils.getColor(amount.isSelect() ? R.color.white : R.color.commonBlack));
        cell.setBackgroundColor(ContextUtils.getColor(amount.isSelect() ? R.color.blue : R.color.white));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callback methods get the same position, setSelectedAmount first and then
                // getSelectedAmount.
                callBack.setSelectedAmount(position);
                callBack.getSelectedAmount(position);
            }
        });
        return cell;
    }
}
