/*
 * Marks the tapped coupon as checked, redraws the coupon list and passes that coupon to
 * CouponActivity.onCouponSelected.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.AdapterView;

/**
 * 优惠券列表点击监听器
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponActivity activity;

    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.couponList.get(position).setCheck(true);
        // Notifying the adapter redraws the rows so the new check state appears.
        activity.couponAdapter.notifyDataSetChanged();
        activity.onCouponSelected(activity.couponList.get(position));
    }
}
