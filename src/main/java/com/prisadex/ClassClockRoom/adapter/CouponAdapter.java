/*
 * Supplies coupon rows by returning a CouponHolder to GenericListAdapter from createHolder.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.CouponHolder;
import com.prisadex.ClassClockRoom.bean.Coupon;

import java.util.List;

/**
 * Coupon rows (CouponHolder).
 */
public class CouponAdapter extends GenericListAdapter<Coupon.CouponDataEntity> {

    public CouponAdapter(Context context, List<Coupon.CouponDataEntity> coupons) {
        super(context, coupons);
    }

    @Override
    protected BindableHolder<Coupon.CouponDataEntity> createHolder() {
        // Each call returns a new holder built on the adapter's context.
        return new CouponHolder(context);
    }
}
