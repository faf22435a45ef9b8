/*
 * Adapter for the user's bound cards. For each row it picks a background by position, sets the
 * bank icon and name, shows a debit label, masks the card number and builds a usage label. The
 * usage label comes from how many brands the card has, their tool codes and isSupportWithdraw.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

/**
 * 快捷卡列表适配
 */
public class CardAdapter extends BaseEvdeTraAdapter<Card> {

    private Context context;

    public CardAdapter(Context context, List<Card> cards) {
        super(context);
        this.context = context;
        add(cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evdetra_item_card, parent, false);
        }
        RelativeLayout layout = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_layout);
        ImageView bank_card_icon = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_icon);
        TextView bank_card_name = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_name);
        TextView bank_card_type = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_type);
        TextView bank_card_num = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_num);
        TextView bank_card_use = BaseEvdeTraAdapter.ViewHolder.get(convertView, R.id.bank_card_use);
        Card card = getItem(position);

        // Background cycles by position: 0, 3, 6… are white, 1, 4, 7… are yellow, 2, 5, 8… are blue.
        if ((position % 3) == 0) {
            layout.setBackgroundResource(R.drawable.evdetra_card_style_white);
        }
        // Exactly one of the three tests matches for any position, because position, position+1
        // and position+2 have different remainders mod 3. For example, position 4 gives (4+2)%3 ==
        // 0, which is yellow.
        if (((position + 2) % 3) == 0) {
            layout.setBackgroundResource(R.drawable.evdetra_card_style_yellow);
        }
        if (((position + 1) % 3) == 0) {
            layout.setBackgroundResource(R.drawable.evdetra_card_style_blue);
        }

        AssetsUtil.setBankImageView(context, bank_card_icon, card.getBankCode());
        bank_card_name.setText(card.getBankName());
        // Only the category code "debit" gets the 储蓄卡 label; every other category leaves the type
        // blank.
        if ("debit".equals(card.getCategoryCode())) {
            bank_card_type.setText("储蓄卡");
        } else {
            bank_card_type.setText("");
        }

        List<Brand> brands = card.getBrands();

        // The number is shown masked with stars by StringUtils.cardNumberReplaceWithStar.
        bank_card_num.setText(StringUtils.cardNumberReplaceWithStar(card.getCardNum()));

        // Cleared first, so a recycled row keeps no old label when none of the cases below match.
        bank_card_use.setText("");
        // With two brands the card is always labelled 快捷卡, and 提现卡 is added when it supports
        // withdrawal. With one brand, quickPay gives 快捷卡, and withdraw2card gives 提现卡 only when
        // withdrawal is supported, otherwise the label stays blank. Any other brand count leaves
        // it blank.
        if (brands.size() == 2) {
            if (card.isSupportWithdraw()) {
                bank_card_use.setText("快捷卡/提现卡");
            } else {
                bank_card_use.setText("快捷卡");
            }
        } else if (brands.size() == 1) {
            if ("quickPay".equals(brands.get(0).getToolCode())) {
                bank_card_use.setText("快捷卡");
            } else if ("withdraw2card".equals(brands.get(0).getToolCode())) {
                if (card.isSupportWithdraw()) {
                    bank_card_use.setText("提现卡");
                }
            }
        }
        return convertView;
    }
}
