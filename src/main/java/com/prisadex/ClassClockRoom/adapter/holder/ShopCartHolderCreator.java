/*
 * Binds one cart order row and, when its check mark is tapped, recounts the totals over the whole
 * order list it shares. createView inflates the row and wires the check mark; bindData then fills
 * the row from getData(). The caller passes in the list and the summary views, so every holder
 * built with them writes into the same select-all mark and text views.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * One cart line: its check mark, store, room type, dates and fee. Ticking a line recounts the
 * ticked valid lines into the cart's summary views.
 */
public class ShopCartHolderCreator extends BindableHolder<Order2> implements View.OnClickListener {

    private ImageView checkView;
    private TextView storeText, typeText, dateText, feeText, invalidText;

    private final ImageView selectAllView;
    private final List<Order2> orders;
    private final TextView totalText, footerTotalText, dialogTotalText, countText, settleText;

    public ShopCartHolderCreator(Context context, ImageView selectAllView, List<Order2> orders,
                                 TextView totalText, TextView footerTotalText, TextView dialogTotalText,
                                 TextView countText, TextView settleText) {
        super(context);
        this.selectAllView = selectAllView;
        this.orders = orders;
        this.totalText = totalText;
        this.footerTotalText = footerTotalText;
        this.dialogTotalText = dialogTotalText;
        this.countText = countText;
        this.settleText = settleText;
    }

    @Override
    protected View createView(Context context) {
        View view = View.inflate(context, R.layout.item_shop_cart, null);
        checkView = (ImageView) view.findViewById(R.id.iv_cart_check);
        storeText = (TextView) view.findViewById(R.id.tv_cart_sname);
        typeText = (TextView) view.findViewById(R.id.tv_cart_type);
        dateText = (TextView) view.findViewById(R.id.tv_cart_dates);
        feeText = (TextView) view.findViewById(R.id.tv_cart_fee);
        invalidText = (TextView) view.findViewById(R.id.tv_cart_invalid);
        checkView.setOnClickListener(this);
        return view;
    }

    @Override
    protected void bindData() {
        Order2 order = getData();
        // Only an is_valid of exactly "1" counts as valid. Anything else, null included, shows the
        // invalid label and hides the check mark with INVISIBLE, so the row keeps its layout.
        boolean valid = "1".equals(order.getIs_valid());
        storeText.setText(order.getSname());
        typeText.setText(order.getType_desc());
        dateText.setText(String.format(ContextUtils.getString(R.string.dash_to_dash),
                order.getStart_date(), order.getEnd_date()));
        feeText.setText(String.format(ContextUtils.getString(R.string.person_rmb), order.getFee()));
        invalidText.setVisibility(valid ? View.GONE : View.VISIBLE);
        checkView.setVisibility(valid ? View.VISIBLE : View.INVISIBLE);
        // The mark is drawn from the order's own check flag, so it matches the order bound now
        // rather than any earlier state of the view.
        checkView.setImageResource(order.getCheck() ? R.drawable.selected : R.drawable.unselected);
    }

    @Override
    public void onClick(View v) {
        Order2 order = getData();
        // The flag is flipped on the order object itself, so the loop below sees the change
        // wherever that object sits in the shared list.
        order.setCheck(!order.getCheck());
        checkView.setImageResource(order.getCheck() ? R.drawable.selected : R.drawable.unselected);
        // Totals are recounted from scratch over every line, not adjusted by this one line.
        float fee = 0;
        int checked = 0;
        int valid = 0;
        for (Order2 line : orders) {
            if ("1".equals(line.getIs_valid())) {
                valid++;
                if (line.getCheck()) {
                    checked++;
                    // For example, valid lines "100" checked, "50.5" checked and "30" unchecked
                    // give fee 150.5, checked 2 and valid 3. Float.valueOf throws if a checked
                    // valid line's fee is null or not a number.
                    fee += Float.valueOf(line.getFee());
                }
            }
        }
        // Select-all is marked only when every valid line is checked; with no valid lines, 0
        // equals 0 and it is marked as well.
        selectAllView.setBackgroundResource(checked == valid ? R.drawable.selected : R.drawable.unselected);
        // The same formatted total goes to all three total views, and the checked count goes to
        // both the settle label and the count view.
        String total = String.format(ContextUtils.getString(R.string.shopcart_detail_footer_total), fee);
        totalText.setText(total);
        footerTotalText.setText(total);
        dialogTotalText.setText(total);
        settleText.setText(String.format(ContextUtils.getString(R.string.shopcart_settle), checked));
        countText.setText(String.valueOf(checked));
    }
}
