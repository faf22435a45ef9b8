/*
 * Shows one coupon in a list row. bindData switches between the type "1" block, which shows
 * discount and minimum-spend amounts with the decimal part cut off, and the type "2" label. It
 * also shows the name, a description that is shortened when long, a date range and an absolute
 * date when present, and a checked or plain background. Tapping the more button opens a
 * full-screen transparent popup with the whole description, and the popup closes on any touch.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Coupon.CouponDataEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class CouponHolder extends BindableHolder<CouponDataEntity> implements View.OnClickListener {

    private RelativeLayout container;
    private TextView typeTwoLabel;
    private LinearLayout typeOneLayout;
    private TextView discountText;
    private TextView fullText;
    private TextView batchNameText;
    private TextView descText;
    private FrameLayout moreButton;
    private RelativeLayout descLayout;
    private TextView startDateText;
    private TextView absDateText;
    /**
     * This field is assigned after the super constructor returns, so it is still null while
     * createView runs; createView uses its own parameter instead.
     */
    private Context context;
    /**
     * The full description of the bound coupon, kept for the popup that onClick opens.
     */
    private String desc;
    /**
     * Supplies the window for the popup's showAtLocation.
     */
    private View rootView;

    public CouponHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        rootView = View.inflate(context, R.layout.adapter_coupon_list, null);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        typeTwoLabel = (TextView) rootView.findViewById(R.id.tv_type_2_label);
        typeOneLayout = (LinearLayout) rootView.findViewById(R.id.type_1_layout);
        discountText = (TextView) rootView.findViewById(R.id.tv_discount);
        fullText = (TextView) rootView.findViewById(R.id.tv_full);
        batchNameText = (TextView) rootView.findViewById(R.id.tv_batch_name);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);
        moreButton = (FrameLayout) rootView.findViewById(R.id.fl_more);
        descLayout = (RelativeLayout) rootView.findViewById(R.id.rl_desc);
        startDateText = (TextView) rootView.findViewById(R.id.tv_start_date);
        absDateText = (TextView) rootView.findViewById(R.id.tv_abs_date);
        moreButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void bindData() {
        CouponDataEntity couponData = getData();

        String type = couponData.getType();
        // Any other type value changes neither block and leaves the visibility the layout or the
        // previous bind set.
        if (type.equals("1")) {
            typeOneLayout.setVisibility(View.VISIBLE);
            typeTwoLabel.setVisibility(View.INVISIBLE);
            // split keeps only the integer part, so "20.00" shows as "20".
            discountText.setText(couponData.getDiscount().split("\\.")[0]);
            String full = couponData.getFull();
            // The minimum spend is cut the same way: "100.50" goes into full_reduction as "100".
            fullText.setText(String.format(ContextUtils.getString(R.string.full_reduction), full.split("\\.")[0]));
        } else if (type.equals("2")) {
            typeTwoLabel.setVisibility(View.VISIBLE);
            typeOneLayout.setVisibility(View.INVISIBLE);
        }

        // 优惠券名称
        batchNameText.setText(couponData.getBatch_name());

        // 描叙
        desc = couponData.getDesc();

        if (desc == null) {
            descLayout.setVisibility(View.GONE);
        } else {
            // Example: a 20-character description shows its first 8 characters through
            // coupon_desc, plus the more button. A description of 18 or fewer characters shows in
            // full with the button hidden.
            if (desc.length() > 18) {
                descLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                descText.setText(String.format(ContextUtils.getString(R.string.coupon_desc), desc.substring(0, 8)));
            } else {
                descLayout.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
                descText.setText(desc);
            }
        }

        // 有效截止日期或绝对有效期
        String startDate = couponData.getStart_date();
        // A null start date also hides absDateText, but the block below shows it again when an
        // absolute date exists.
        if (startDate == null) {
            startDateText.setVisibility(View.GONE);
            absDateText.setVisibility(View.GONE);
        } else {
            startDateText.setVisibility(View.VISIBLE);
            // 开始、结束日期
            String start = startDate;
            String end = couponData.getEnd_date();
            String str = String.format(ContextUtils.getString(R.string.coupon_date_range), start, end);
            startDateText.setText(str);
        }

        String absDate = couponData.getAbs_date();
        if (absDate == null) {
            absDateText.setVisibility(View.GONE);
        } else {
            absDateText.setVisibility(View.VISIBLE);
            String str = String.format(ContextUtils.getString(R.string.coupon_abs_date), absDate);
            absDateText.setText(str);
        }

        // 是否选中
        if (couponData.isCheck()) {
            container.setBackgroundResource(R.drawable.icon_coupon_bg_checked);
            couponData.setCheck(false);
        } else {
            container.setBackgroundResource(R.drawable.icon_coupon_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_more:
                // 弹出完整描述
                View menuView = View.inflate(context, R.layout.list_coupon_more, null);
                // MATCH_PARENT in both directions makes the popup cover the screen, so every touch
                // reaches its interceptor.
                final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // 点击消失
                popupWindow.setOutsideTouchable(true);
                int color = context.getResources().getColor(R.color.transparent);
                popupWindow.setBackgroundDrawable(new ColorDrawable(color));
                // 点击消失
                popupWindow.setTouchInterceptor(new PopupDismissListener(popupWindow));
                TextView desc = (TextView) menuView.findViewById(R.id.tv_more_desc);
                desc.setText(this.desc);
                // 显示位置
                popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
                break;
        }
    }
}
