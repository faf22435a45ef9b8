/*
 * List adapter for balance history entries. Each row layout is inflated once and then recycled,
 * its TextViews are found through ViewHolder.get, and it is filled from the Flow at that position:
 * formatted time, amount, description and running balance.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

/**
 * 余额明细适配
 */
public class BalanceDetailAdapter extends BaseEvdeTraAdapter<ResultFlows.Flow> {

    private Context context;

    public BalanceDetailAdapter(Context context, List<ResultFlows.Flow> flows) {
        super(context);
        this.context = context;
        // The flows go into the base adapter's list, and getItem reads from there.
        add(flows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused, and every field below is overwritten, so no stale text is left
        // on it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_balance_detail_item, parent, false);
        }

        TextView tv_balance_detail_time = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_balance_detail_time);
        TextView tv_balance_detail_money = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_balance_detail_money);
        TextView tv_balance_detail_type = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_balance_detail_type);
        TextView tv_balance_detail_balance = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_balance_detail_balance);

        ResultFlows.Flow flow = getItem(position);

        tv_balance_detail_time.setText(StringUtils.formatDate(flow.getTime()));
        // Concatenating with an empty string passes text to setText; if getAmount returns a
        // number, it is shown as text rather than taken as a resource id.
        tv_balance_detail_money.setText(flow.getAmount() + "");
        tv_balance_detail_type.setText(flow.getDescribe());
        tv_balance_detail_money.setText(flow.getAmount() + "");
        // Shown with a prefix, for example a balance of 12.5 displays as "余额12.5".
        tv_balance_detail_balance.setText("余额" + flow.getBalance());
        return convertView;
    }
}
