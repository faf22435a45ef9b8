/*
 * Lists the coupons usable for the passed price and asks the server for the price after a tapped
 * coupon. Both requests post to the order URL with the user id and that price.
 * handleCouponResponse takes the list reply. onCouponSelected sends the price request and hands
 * the chosen entity to its callback. loadData relies on readIntent having already set price.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.CouponAdapter;
import com.prisadex.ClassClockRoom.bean.Coupon;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a coupon for a price ("price"): the coupons the user can use, and the price after the
 * one tapped, returned with result 2 ("couponPrice", "coupon_id", "batch_name").
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rl_back)
    private View backLayout;
    @ViewInject(R.id.lv_coupon)
    private ListView listView;
    @ViewInject(R.id.tv_coupon_empty)
    private View emptyView;

    /**
     * Shared with CouponAdapter and refilled in place, so notifyDataSetChanged is enough to
     * redraw.
     */
    List<Coupon.CouponDataEntity> couponList = new ArrayList<>();
    CouponAdapter couponAdapter;
    /**
     * Null when the intent has no "price" extra; it is sent as-is in both requests.
     */
    private String price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.coupon_title);
    }

    @Override
    public void readIntent() {
        price = getIntent().getStringExtra("price");
    }

    @Override
    protected void initView() {
        couponAdapter = new CouponAdapter(this, couponList);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "coupon_list");
        params.addBodyParameter("uid", StringUtil.getUid());
        params.addBodyParameter("price", price);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new CouponListCallback(this));
    }

    final void handleCouponResponse(String json) {
        Coupon coupon = JsonUtil.fromJson(json, Coupon.class);
        // An unparsable reply changes nothing; the old list stays.
        if (coupon == null) {
            return;
        }
        // The code is compared as the string "1", and any other value shows the server message.
        if (!"1".equals(coupon.getCode())) {
            ContextUtils.showToast(coupon.getMsg());
            return;
        }
        couponList.clear();
        couponList.addAll(coupon.getData());
        // With zero coupons the empty view is shown over the list.
        emptyView.setVisibility(couponList.isEmpty() ? View.VISIBLE : View.GONE);
        couponAdapter.notifyDataSetChanged();
    }

    /** Asks the price after the coupon; the reply returns it to the caller. */
    final void onCouponSelected(Coupon.CouponDataEntity entity) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("action", "coupon_price");
        params.addBodyParameter("uid", StringUtil.getUid());
        // Sends the coupon's id together with the original price. The entity goes to the callback
        // so the reply can be matched to its id and batch name.
        params.addBodyParameter("coupon_id", entity.getId());
        params.addBodyParameter("price", price);
        new HttpUtils().send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new CouponPriceCallback(this, entity));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
