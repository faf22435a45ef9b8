/*
 * Adapter for picking a card from a list. Each row shows the bank icon, name and tail number. A
 * check mark appears on the row whose card id equals selectCardId. A marker view is shown only on
 * cards whose tool code equals toolCode. Both values come from the setters and are read each time
 * a row is drawn.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

public class SelectCardAdapter extends BaseEvdeTraAdapter<Card> {

    private Context context;
    /**
     * Starts at -1, so no row shows the check mark unless a card id equals -1 or setSelectCardId
     * is called.
     */
    private int selectCardId = -1;
    /**
     * Compared by equals with each card's getToolCode, so the marker view appears only on matching
     * cards; the default is quickPay.
     */
    private String toolCode = "quickPay";

    public SelectCardAdapter(Context context, List<Card> cards) {
        super(context);
        this.context = context;
        add(cards);
    }

    public void setSelectCardId(int selectCardId) {
        this.selectCardId = selectCardId;
    }

    public void setToolCode(String toolcode) {
        this.toolCode = toolcode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_select_card, parent, false);
        }
        ImageView iv_select_card_icon = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.iv_select_card_icon);
        TextView tv_select_card_name = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_select_card_name);
        TextView tv_select_card_num = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.tv_select_card_num);
        ImageView iv_card_selected = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.iv_card_selected);
        View v_select_card_visible = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.v_select_card_visible);

        Card bankCard = getItem(position);

        // A null item leaves a recycled row showing whatever it held before.
        if (bankCard != null) {

            AssetsUtil.setBankImageView(context, iv_select_card_icon, bankCard.getBankCode());
            if (bankCard.getId() == selectCardId) {
                iv_card_selected.setVisibility(View.VISIBLE);
            } else {
                iv_card_selected.setVisibility(View.GONE);
            }

            tv_select_card_name.setText(bankCard.getBankName());
            // Text is the eju_card_tail_number string followed by the number formatted by
            // StringUtils.formatCardNumber.
            tv_select_card_num.setText(context.getString(R.string.eju_card_tail_number)
                    + StringUtils.formatCardNumber(bankCard.getCardNum()));

            if (toolCode.equals(bankCard.getToolCode())) {
                v_select_card_visible.setVisibility(View.VISIBLE);
            } else {
                v_select_card_visible.setVisibility(View.GONE);
            }
        }
        return convertView;

    }
}
