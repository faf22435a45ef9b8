/*
 * Shows the result page for a failed Alipay payment, filled from a CartCommit passed in the "fail"
 * intent extra. initViews reads that commit and writes its type, use note and room count into the
 * views. onClick then sends taps to MainActivity, to the order detail page, or to a dialog
 * offering a call to customer service. The title-bar back area and the hardware back key both open
 * MainActivity with the "person" extra instead of just closing the page.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

public class AliPay_PayFailActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	// 公共信息
	@ViewInject(R.id.tv_type_desc)
	private TextView typeView;
	@ViewInject(R.id.tv_use_desc)
	private TextView useDescView;
	@ViewInject(R.id.tv_room_count_desc)
	private TextView roomCountView;
	@ViewInject(R.id.tv_status_desc)
	private TextView cancelView;

	// 底部按钮
	@ViewInject(R.id.btn_order_detail)
	private Button orderDetailButton;
	@ViewInject(R.id.btn_to_home)
	private Button backHomeButton;

	/**
	 * Kept as a field because the order-detail button reads its order1 id after initViews has run;
	 * it stays null when no "fail" extra arrives.
	 */
	private CartCommit failedCommit;

	@Override
	public int getLayoutId() {
		return R.layout.activity_alipay_payfail;
	}

	@Override
	public void initData() {
		// Only wires click listeners here; the status text view doubles as the button that opens
		// the customer-service dialog.
		backLayout.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		backHomeButton.setOnClickListener(this);
		orderDetailButton.setOnClickListener(this);
	}

	@Override
	public void initViews() {

		titleView.setText(ContextUtils
				.getString(R.string.title_activity_pay_result));

		Intent intent = getIntent();
		if (intent != null) {
			failedCommit = (CartCommit) intent.getSerializableExtra("fail");
			// An empty use description leaves the use note view as the layout set it; any other
			// value is formatted into the hint_use_note template.
			if (failedCommit != null) {
				// 展示类型
				typeView.setText(failedCommit.getType_desc());
				// 使用说明
				if (!"".equals(failedCommit.getUse_desc()))
					useDescView.setText(String.format(ContextUtils
							.getString(R.string.hint_use_note), failedCommit
							.getUse_desc()));

				// 订单数量
				roomCountView.setText(String.format(
						ContextUtils.getString(R.string.hint_order_size),
						failedCommit.getRoom_count()));
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_back:
			goToPersonCenter();
			break;
		case R.id.tv_status_desc:// 取消
			// The dialog's two buttons are handled by listener objects that receive this activity;
			// this method only builds and shows the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					ContextUtils.getString(R.string.hint_call_phone_service))
					.setPositiveButton("确认", new CallServiceListener(this))
					.setNegativeButton("取消", new AliPayPayFailDismissListener(this));
			builder.show();
			break;
		case R.id.btn_to_home:
			goHome();
			break;
		case R.id.btn_order_detail:
			Intent intent = new Intent(this, OrderDetailActivity.class);
			// The order1 id becomes a string through concatenation, and the status extra is always
			// "1" from this page.
			intent.putExtra("oid", failedCommit.getOrder1_id() + "");
			intent.putExtra("status", "1");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Both exits start MainActivity and differ only in the extra key, "person" here and "backhome"
	 * in goHome, each set to "3".
	 */
	private void goToPersonCenter() {
		Intent backIntent = new Intent(this,
				MainActivity.class);
		backIntent.putExtra("person", "3");
		startActivity(backIntent);
	}

	private void goHome() {
		Intent backIntent = new Intent(this,
				MainActivity.class);
		backIntent.putExtra("backhome", "3");
		startActivity(backIntent);
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.alipay_pay_failed);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is taken over; returning true consumes it so the default
		// finish does not run, while repeated events go on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goToPersonCenter();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// The rationale toast appears for any request code other than 1, or for code 1 when
		// verifyPermissions rejects the grant results.
		if (requestCode != 1 || !PermissionUtils.verifyPermissions(grantResults)) {
			ContextUtils.showToast(getString(R.string.permission_call_rationale));
		}
	}
}
