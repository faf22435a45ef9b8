/*
 * Shows the page for a refund that did not go through, filled from the Order2 in the "order2"
 * extra. initData does all the setup: it wires listeners, sets the title and writes the order's
 * use note, type, sname and pid into the views. initViews is left empty. The cancel area opens a
 * dialog offering a call to customer service. The bottom buttons open MainActivity or the order
 * detail page. onRequestPermissionsResult shows a rationale toast unless request code 1 passes
 * verifyPermissions.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

public class BackOrderFailActivity extends BaseActivity implements
		View.OnClickListener {
	
	@ViewInject(R.id.tv_fail_use_desc)
	private TextView useDescView;
	@ViewInject(R.id.tv_sub_type)
	private TextView typeDescView;

	@ViewInject(R.id.tv_period)
	private TextView snameView;

    @ViewInject(R.id.tv_fail_order_id)
	private TextView pidView;

	@ViewInject(R.id.ll_cancel)
	private LinearLayout cancelLayout;

	// 底部按钮
	@ViewInject(R.id.btn_to_home)
	private Button backHomeButton;
	@ViewInject(R.id.btn_order_detail)
	private Button orderDetailButton;
	
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	private Order2 order;

	@Override
	public int getLayoutId() {
		return R.layout.activity_backorder_fail;
	}

	@Override
	public void initData() {
		cancelLayout.setOnClickListener(this);

		backHomeButton.setOnClickListener(this);
		orderDetailButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		titleView.setText(getResources().getString(R.string.title_activity_refunding));
		
        // The order must be present in the intent, since every following line reads from it.
        order = (Order2) getIntent().getSerializableExtra("order2");
        
        useDescView.setText(order.getUse_desc());
        
        // The type description goes through the hint_use_note template, while the use description
        // above is shown as it is.
        typeDescView.setText(String.format(ContextUtils.getString(R.string.hint_use_note), order.getType_desc()));
		
        snameView.setText(order.getSname());
		
        pidView.setText(String.format(
				ContextUtils.getString(R.string.hint_order_id), order.getPid()));
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_cancel:
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			 builder.setMessage(ContextUtils.getString(R.string.hint_call_phone_service))
			        .setPositiveButton("确认", new CallServiceClickListener(this))
			        .setNegativeButton("取消", new BackOrderFailDismissListener(this));
			 builder.show();
			break;

		case R.id.btn_to_home:
			// The "backhome" extra is set to the string "backhome" on this page.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("backhome", "backhome");
			startActivity(intent);
			break;
		case R.id.btn_order_detail:
			
			Intent intent2 = new Intent(this, OrderDetailActivity.class);
			// The order detail page is keyed by the order's pid and given the order's own status.
			intent2.putExtra("oid", order.getPid());
			intent2.putExtra("status", order.getStatus());
			startActivity(intent2);
			break;
			
		case R.id.rl_back:
			// The back area starts MainActivity with no extras and does not finish this page.
			startActivity(new Intent(this,MainActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public String getPageTitle() {
		return getString(R.string.backOrderFailActivity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// The toast shows for any request code other than 1, or when the grant results fail
		// verifyPermissions.
		if (requestCode != 1 || !PermissionUtils.verifyPermissions(grantResults)) {
			ContextUtils.showToast(getString(R.string.permission_call_rationale));
		}
	}

}
