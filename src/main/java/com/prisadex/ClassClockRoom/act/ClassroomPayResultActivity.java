/*
 * Shows the outcome of a classroom payment. readIntent takes a result type, an entrance code, the
 * room count, type description and order id. initData picks the icon and texts by type and then
 * adds a room line built from the type description and room count. The primary button goes to the
 * main screen. The secondary button and back both branch on entrance.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.control.AccountManager;
import com.prisadex.ClassClockRoom.util.ContextUtils;

public class ClassroomPayResultActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 1, 2 and 3 select a result layout in initData; any other value leaves the icon and texts as
	 * the layout defines them.
	 */
	private int type;
	/**
	 * Defaults to 0 when absent, in which case both the secondary button and back do nothing.
	 */
	private int entrance;
	private String roomCount;
	private String typeDesc;
	private String orderId;

	@ViewInject(R.id.tv_result_title)
	private TextView headlineView;

	@ViewInject(R.id.tv_back)
	private TextView backButton;

	/**
	 * A TextView, not an image: the icon is drawn as its top compound drawable and its text is the
	 * room line.
	 */
	@ViewInject(R.id.iv_icon)
	private TextView iconView;

	@ViewInject(R.id.tv_desc)
	private TextView descView;

	@ViewInject(R.id.tv_extra)
	private TextView extraView;

	@ViewInject(R.id.btn_primary)
	private Button primaryButton;

	@ViewInject(R.id.btn_secondary)
	private Button secondaryButton;

	@Override
	public void readIntent() {
		super.readIntent();
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		entrance = intent.getIntExtra("entrance", 0); // 1:下单页面; 2:我的订单列表; 3:订单详情
		roomCount = intent.getStringExtra("room_count");
		typeDesc = intent.getStringExtra("type_desc");
		orderId = intent.getStringExtra("order_id");
	}

	@Override
	protected void setupTitle() {
		// 结果页面不需要设置Title文本
	}

	@Override
	protected void initData() {
		switch (type) {
			case 1:
				Drawable successIcon = ContextUtils.getDrawable(R.drawable.ic_success_base);
				// setCompoundDrawables uses the drawable's own bounds, so without setting them to
				// its minimum size the icon would draw at zero size.
				successIcon.setBounds(0, 0, successIcon.getMinimumWidth(), successIcon.getMinimumHeight());
				iconView.setCompoundDrawables(null, successIcon, null, null);
				headlineView.setText(ContextUtils.getString(R.string.activity_title_order_success));
				descView.setText(ContextUtils.getString(R.string.classroom_pay_result_suc));
				extraView.setText("");
				break;
			// Type 2 pairs the failure icon with the order-success headline, the pay-failure
			// description and the detail-success extra text.
			case 2:
				Drawable failIcon = ContextUtils.getDrawable(R.drawable.ic_fail_base);
				failIcon.setBounds(0, 0, failIcon.getMinimumWidth(), failIcon.getMinimumHeight());
				iconView.setCompoundDrawables(null, failIcon, null, null);
				headlineView.setText(ContextUtils.getString(R.string.activity_title_order_success));
				descView.setText(ContextUtils.getString(R.string.classroom_pay_result_fail));
				extraView.setText(ContextUtils.getString(R.string.classroom_pay_result_detail_suc));
				break;
			// Type 3 shows the paying headline with the timeout description.
			case 3:
				Drawable payIcon = ContextUtils.getDrawable(R.drawable.ic_fail_base);
				payIcon.setBounds(0, 0, payIcon.getMinimumWidth(), payIcon.getMinimumHeight());
				iconView.setCompoundDrawables(null, payIcon, null, null);
				headlineView.setText(ContextUtils.getString(R.string.activity_title_paying));
				descView.setText(ContextUtils.getString(R.string.classroom_pay_result_timeout));
				extraView.setText(ContextUtils.getString(R.string.classroom_pay_result_detail_fail));
				break;
		}
		// Runs after the switch for every type; the format string receives the type description
		// first, then the room count.
		iconView.setText(String.format(ContextUtils.getString(R.string.room_search_success), typeDesc, roomCount));
	}

	@Override
	public void bindListeners() {
		super.bindListeners();
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_classroom_pay_result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_primary:
				AccountManager.getInstance().navigateToMain(this, 0);
				break;
			case R.id.btn_secondary:
				// From entrance 1 or 2 the detail is opened by order id; from entrance 3 it is
				// opened with only a refresh flag.
				if (entrance == 1 || entrance == 2) {
					Intent intent = new Intent(this, OrderDetailActivity.class);
					intent.putExtra("oid", orderId);
					startActivity(intent);
				} else if (entrance == 3) {
					Intent intent = new Intent(this, OrderDetailActivity.class);
					intent.putExtra("refresh_flag", true);
					startActivity(intent);
				}
				break;
			case R.id.tv_back:
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is fully replaced: entrance 1 closes the confirmation and pay-password screens
		// along with this one. Entrances 2 and 3 open a refreshed list or detail without finishing
		// this screen.
		if (entrance == 1) {
			AccountManager.getInstance().finishActivity(OrderConfirmationActivity.class);
			AccountManager.getInstance().finishActivity(PayPasswordActivity.class);
			finish();
		} else if (entrance == 2) {
			Intent intent = new Intent(this, MineOrderActivity.class);
			intent.putExtra("refresh_flag", true);
			startActivity(intent);
		} else if (entrance == 3) {
			Intent intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("refresh_flag", true);
			startActivity(intent);
		}
	}
}
