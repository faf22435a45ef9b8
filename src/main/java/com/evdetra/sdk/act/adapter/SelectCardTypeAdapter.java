/*
 * Adapter for choosing a bank from a list of Brand entries. Each row shows the bank name and icon
 * and marks as selected the row whose id matches selectBankId, which the caller sets through
 * setSelectBankId.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.utils.AssetsUtil;

import java.util.List;

public class SelectCardTypeAdapter extends BaseEvdeTraAdapter<Brand> {

    private Context context;

    /**
     * Starts at -1, so no row is marked until setSelectBankId gives an id that matches.
     */
    private int selectBankId = -1;

    public SelectCardTypeAdapter(Context context, List<Brand> bankCards) {
        super(context);
        this.context = context;
        add(bankCards);
    }

    public void setSelectBankId(int selectBankId) {
        this.selectBankId = selectBankId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_select_card_type, parent, false);
        }

        ImageView iv_select_card_type_icon = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.iv_select_card_type_icon);
        TextView tv_select_card_type_name = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_select_card_type_name);
        ImageView iv_card_type_selected = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.iv_card_type_selected);

        Brand bankCard = getItem(position);

        // A null item skips every update, so a recycled row keeps its previous name, icon and
        // check mark.
        if (bankCard != null) {
            tv_select_card_type_name.setText(bankCard.getBankName());
            AssetsUtil.setBankImageView(context, iv_select_card_type_icon, bankCard.getBankCode());
            // Ids are compared with ==, so at most the rows carrying that exact id show the check
            // mark.
            if (bankCard.getId() == selectBankId) {
                iv_card_type_selected.setVisibility(View.VISIBLE);
            } else {
                iv_card_type_selected.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
