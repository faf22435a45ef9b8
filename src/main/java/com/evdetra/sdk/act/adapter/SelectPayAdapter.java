/*
 * Adapts a list of payment methods, drawing each BasePayToolBean row with one of two layouts
 * chosen by its type string: balance and saved-card rows use the layout with an extra detail line,
 * and every other type uses the plain one. getView both renders a row and decides whether it can
 * be chosen, writing the enable flag on balance items and on some card items by comparing
 * userbalance with the item's data. The selection in checkIndex shows as a checked box only while
 * that row is enabled, and setCheckIndex reads the enable flag left by the last render.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.base.BaseEvdeTraAdapter.ViewHolder;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class SelectPayAdapter extends BaseEvdeTraAdapter<BasePayToolBean> {
    private static final int Type_HaveContent = 1;
    private static final int Type_NoContent = 2;
    /**
     * Moved only by setCheckIndex, and only onto a non-null enabled item.
     */
    private int checkIndex = 0;//默认选中第一个
    private Context context;
    /**
     * Compared against the balance and against the 1 yuan floor for CMB cards; it is unboxed in
     * those comparisons, so it must not be null.
     */
    private Double userbalance;
    private View convertViewContent, convertViewNoContent;

    public SelectPayAdapter(Context context, List<BasePayToolBean> list, Double userbalance) {
        super(context);
        this.context = context;
        this.userbalance = userbalance;
        add(list);
    }


    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the two type strings for balance and saved cards get the content layout; a null
        // item or any other type falls back to the plain layout.
        BasePayToolBean item = getItem(position);
        if (item != null) {
            if ("pay_balance_param".equals(item.getType()) || "pay_card_param".equals(item.getType())) {
                return Type_HaveContent;
            } else {
                return Type_NoContent;
            }
        }
        return Type_NoContent;
    }

    /**
     * An index whose item is missing or currently disabled is ignored and the previous selection
     * stays; a successful change redraws the list so the checkbox follows.
     */
    public void setCheckIndex(int index) {
        BasePayToolBean item = getItem(index);
        if (item != null && item.isEnable()) {
            checkIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case Type_HaveContent:
                // A fresh row is inflated on each call, chosen by row type, and replaces the view
                // passed in.
                convertViewContent = mInflater.inflate(R.layout.evdetra_item_select_pay_content, parent, false);
                v = convertViewContent;
                break;
            case Type_NoContent:
                convertViewNoContent = mInflater.inflate(R.layout.evdetra_item_select_pay, parent, false);
                v = convertViewNoContent;
                break;
        }

        //取得控件声明:1、付款方式；2、Pay_Img; 3、SelectCheckBox;
        TextView tv_balance_pay = ViewHolder.get(v, R.id.tv_balance_pay);
        ImageView iv_money = ViewHolder.get(v, R.id.iv_money);
        CheckBox chk_select = ViewHolder.get(v, R.id.chk_select);
        View v_select_card_visible = ViewHolder.get(v, R.id.v_select_card_visible);

        //获取数据
        BasePayToolBean item = getItem(position);

        if (item != null && v != null) {
            switch (getItemViewType(position)) {
                case Type_HaveContent:
                    TextView tv_balance = ViewHolder.get(v, R.id.tv_balance);
                    if ("pay_balance_param".equals(item.getType())) {
                        BigDecimal data = (BigDecimal) item.getData();
                        if (data != null) {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_money);
                            iv_money.setImageBitmap(bitmap);
                            // The balance is cut, not rounded, to two decimals: 12.349 shows as
                            // 12.34.
                            tv_balance.setText(context.getString(R.string.eju_account_balance) + "¥" + data.setScale(2, BigDecimal.ROUND_DOWN));

                            // Only a strictly larger userbalance disables the row: 100.0 against a
                            // balance of 80.00 disables it, while 80.0 against 80.00 keeps it
                            // enabled.
                            if (userbalance > data.doubleValue()) {
                                item.setEnable(false);
                            } else {
                                item.setEnable(true);
                            }
                            tv_balance_pay.setText(context.getString(R.string.eju_balance_pay));

                        }
                    } else {
                        // For card rows the enable flag changes only in the CMB branch below, and
                        // only to false; otherwise it keeps whatever value the item already had.
                        Card data = (Card) item.getData();
                        if (data != null) {
                            AssetsUtil.setBankImageView(context, iv_money, data.getBankCode());
                            tv_balance_pay.setText(data.getBankName() + "(尾号" + StringUtils.formatCardNumber(data.getCardNum()) + ")");

                            // 单笔限额提示,招商银行单独处理
                            if (null != data.getOnceLimit()) {
                                // Limit text is written only when a once-limit exists; for CMB
                                // cards a userbalance of 1 or less, such as 0.5, disables the row
                                // and shows the minimum-amount message in place of the limit.
                                if (data.getBankCode().equals("CMB")) {
                                    if (userbalance <= 1) {
                                        item.setEnable(false);
                                        tv_balance.setText("招行银行卡单笔支付金额需大于1元!");
                                    } else {
                                        tv_balance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + data.getOnceLimit() + "万");
                                    }
                                } else {
                                    tv_balance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + data.getOnceLimit() + "万");
                                }
                            }
                        }
                    }
                    break;
                case Type_NoContent:
                    Tool data = (Tool) item.getData();
                    if (data != null) {
                        Bitmap bitmap = null;
                        // The tool code picks icon and label; an unmatched code leaves both as the
                        // layout provides them.
                        if (data.getCode().equals("quickPay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_new_card_pay);
                            tv_balance_pay.setText("绑定新卡支付");
                        } else if (data.getCode().equals("alipaySDKPay") || data.getCode().equals("alipayBarcodePay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_alipay);
                            tv_balance_pay.setText("支付宝支付");
                        } else if (data.getCode().equals("weixinSDKPay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            tv_balance_pay.setText("微信支付");
                        } else if (data.getCode().equals("weixinBarcodePay")) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            tv_balance_pay.setText("微信扫码支付");
                        }
                        if (bitmap != null) {
                            iv_money.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }

            if (item.isEnable()) {
                v_select_card_visible.setVisibility(View.GONE);
            } else {
                v_select_card_visible.setVisibility(View.VISIBLE);
            }

            // A disabled row is never drawn checked, even at checkIndex, so if the default first
            // row is disabled no row shows a check until setCheckIndex picks an enabled one.
            if (position == checkIndex && item.isEnable()) {
                chk_select.setChecked(true);
            } else {
                chk_select.setChecked(false);
            }

        }
        return v;
    }
}
