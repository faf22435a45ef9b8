/*
 * Lets the user pick rooms of an Order2 to refund, shows the running refund amount, and posts a
 * refund request. Each ClassroomItem carries a list of Order3 entries and a cb_status selection
 * flag. A room's amount is the device_refund of its first Order3 plus the fee of every Order3 in
 * it. totalFee is the sum over all rooms. selectedFee follows the select-all box and single row
 * taps. The refund request sends the ids of every Order3 in the selected rooms at level 3.
 * handleRefundResult then opens the success or the fail page.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.BackOrderAdapter;
import com.prisadex.ClassClockRoom.bean.ClassroomItem;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.Order3;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BackOrderActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	//单号列表
	@ViewInject(R.id.list)
	private ListView listView;
	
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	//全选按钮
	@ViewInject(R.id.cb_select_all)
	private CheckBox selectAllCheckBox;

	//退款说明
	@ViewInject(R.id.tv_refund_summary)
	private TextView totalFeeView;

	@ViewInject(R.id.btn_back_order)
	private Button refundButton;

	@ViewInject(R.id.rl_content)
	private RelativeLayout contentLayout;
	@ViewInject(R.id.rl_empty)
	private RelativeLayout emptyLayout;

	/**
	 * Read from the "list" extra and shared with the adapter; row taps and select-all write
	 * selection straight into these items.
	 */
	private List<ClassroomItem> items;
	private BackOrderAdapter adapter;

	private DecimalFormat feeFormat;

	private String userId;
	private List<String> selectedIds;
	private Order2 order;
	
	/**
	 * The sum over all rooms, built once in initViews; select-all restores selectedFee to this
	 * value.
	 */
	private double totalFee = 0;
	private double selectedFee = 0;
	
	/**
	 * Set while the select-all box is changed from code, so onCheckedChanged does not reset every
	 * item's selection in response.
	 */
	private boolean ignoreCheckChange = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_backorder;
	}

	@Override
	public void loadIntentData() {
		super.loadIntentData();
		Intent intent = getIntent();
		items = (List<ClassroomItem>) intent.getSerializableExtra("list");
		order = (Order2) intent.getSerializableExtra("order2");
	}

	@Override
	public void initData() {

		userId = PrefsUtil.getString(getApplicationContext(), getResources().getString(R.string.pref_current_uid), "-1");
		// Needs items already loaded by loadIntentData, since the adapter and initViews both work
		// on that list.
		adapter = new BackOrderAdapter(this, items, R.layout.adapter_backorder);
		feeFormat = new DecimalFormat("#0.00");
	}

	@Override
	public void setListeners() {
		super.setListeners();
		refundButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		selectAllCheckBox.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initViews() {

		titleView.setText(getResources().getString(R.string.title_activity_refund));

		listView.setAdapter(adapter);

		// An empty room list hides the content area and shows the empty layout instead.
		if (items.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		
		 //计算总价
				for (int i = 0; i < items.size(); i++) {
		            ClassroomItem roomItem = items.get(i);
		            List<Order3> orderItems = roomItem.getList();
		            // Each room must hold at least one Order3, and its amount strings must parse
		            // as doubles. Example: device_refund "10" with Order3 fees "50" and "30" adds
		            // 90 to totalFee.
		            if (orderItems.get(0).getDevice_refund() != null) {
		            	totalFee += Double.valueOf(orderItems.get(0).getDevice_refund());
		            } else {
		            	// 不退
		            	refundButton.setClickable(false);
		            }

		            for (int j = 0; j < orderItems.size(); j++) {
		                Order3 orderItem = orderItems.get(j);
		                totalFee += Double.valueOf(orderItem.getFee());
		            }
		        }
				// The summary starts out showing the full total, formatted with two decimals, such
				// as 90 shown as "90.00".
				selectedFee = totalFee;
		totalFeeView.setText(String.format(
				ContextUtils.getString(R.string.hint_refund_summary),feeFormat.format(selectedFee)));
	}

	private void requestRefund(String oids) {
		HttpUtils httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "refund");
		// 3级订单ids
		params.addBodyParameter("oid", oids);
		// 3 级退款
		params.addBodyParameter("level", "3");
		params.addBodyParameter("uid", userId);

		httpUtils.send(HttpMethod.POST, ApiUrls.URL_ORDER, params,
				new BackOrderCallback(this));
	}

	/**
	 * Does nothing when the JSON does not parse. Code "1" counts the selected rooms and opens the
	 * success page with the order, the formatted fee and that count as a string. RESULT_OK then
	 * tells the caller to reload the order, and the page closes. Any other code opens the fail
	 * page and leaves this page open.
	 */
	final void handleRefundResult(String json) {
		MineOrder res = JsonUtil.fromJson3(json, MineOrder.class);
		if (res != null) {
			if ("1".equals(res.getCode())) {
				int currentLength = 0;
				for (int i = 0; i < items.size(); i++) {
					if(items.get(i).isCb_status()){
						currentLength ++;
					}
				}

				// 跳到退单成功页
				Intent intent = new Intent(this, BackOrderSuccessActivity.class);
				intent.putExtra("order2", order);
				intent.putExtra("currentFee", feeFormat.format(selectedFee));
				intent.putExtra("currentLength", currentLength+"");
				startActivity(intent);
				// The order changed: the detail below loads it again.
				setResult(RESULT_OK);
				finish();
			} else {
				Intent intent = new Intent(this, BackOrderFailActivity.class);
				intent.putExtra("order2", order);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_order:
			// Rebuilt on every tap, so only the current selection is sent.
			selectedIds = new ArrayList<String>();
			for (int i = 0; i < items.size(); i++) {
				ClassroomItem item = items.get(i);
				if (item.isCb_status()) {
					List<Order3> order3s = item.getList();
					for (int j = 0; j < order3s.size(); j++) {
						selectedIds.add(order3s.get(j).getId());
					}
				}
			}

			// 合成分隔的字符串
			StringBuilder oids = new StringBuilder();
			// Joins the ids with the _underlinel string and no trailing separator. Ids a, b and c
			// give a, separator, b, separator, c; an empty selection gives an empty string.
			for (int i = 0; i < selectedIds.size(); i++) {
				if (i == selectedIds.size() - 1) {
					oids.append(selectedIds.get(i));
				} else {
					oids.append(selectedIds.get(i)).append(
							getResources().getString(R.string._underlinel));
				}
			}

			requestRefund(oids.toString());

			break;
		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if(ignoreCheckChange){
			return;
		}
		
		// Select-all sets every item and the fee to the full total; clearing it sets the fee to
		// zero and greys out and disables the refund button.
		if (isChecked) {		
			selectedFee = totalFee;
			for (int i = 0; i < items.size(); i++) {				
				items.get(i).setCb_status(true);				
            }
			refundButton.setBackgroundResource(R.drawable.btn_yellow);
			refundButton.setClickable(true);
			
		} else {
			selectedFee = 0;		
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setCb_status(false);
            }
			refundButton.setBackgroundResource(R.drawable.bg_b5_e9e9e9);
			refundButton.setClickable(false);
		}
		totalFeeView.setText(String.format(
				ContextUtils.getString(R.string.hint_refund_summary),feeFormat.format(selectedFee)));
		
		// The adapter redraws so the row check boxes match the items' new flags.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes each row's root is a RelativeLayout whose first child is the row's CheckBox.
		RelativeLayout layout = (RelativeLayout) view;
		CheckBox checkBox = (CheckBox) layout.getChildAt(0);
		checkBox.setChecked(!checkBox.isChecked());

		List<Order3> orderItems = items.get(position).getList();
		items.get(position).setCb_status(checkBox.isChecked());
		// Worked the same way as in initViews. For a room worth 90 with selectedFee at 150,
		// unchecking gives 60 and checking again gives 150.
		double fee = 0;
		if (orderItems.get(0).getDevice_refund() != null) {
			fee += Double.valueOf(orderItems.get(0).getDevice_refund());
		}else {
		    // 不退
			refundButton.setClickable(false);
		}

		for (int j = 0; j < orderItems.size(); j++) {
		    fee += Double.valueOf(orderItems.get(j).getFee());
		}

		if (checkBox.isChecked()) {
			selectedFee += fee;
		} else {
			selectedFee -= fee;
		}

		totalFeeView.setText(String.format(
				ContextUtils.getString(R.string.hint_refund_summary),feeFormat.format(selectedFee)));

		int originListLength = items.size();
		int currentListLength = 0;
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).isCb_status()){
				currentListLength ++;
			}
		}
		// The flag keeps this change from calling the select-all branch, which would overwrite the
		// per-row selection just made.
		ignoreCheckChange = true;
		if(currentListLength == originListLength){
			selectAllCheckBox.setChecked(true);
		}else {
			selectAllCheckBox.setChecked(false);
		}
		ignoreCheckChange = false;
		 // Runs last, so the button's final state follows only whether any room is selected.
		 if (currentListLength == 0) {
             // 都不选时
			refundButton.setBackgroundResource(R.drawable.bg_b5_e9e9e9);
             refundButton.setClickable(false);
         }else {
        	 refundButton.setBackgroundResource(R.drawable.btn_yellow);
             refundButton.setClickable(true); 
         }
	}
	
	@Override
	public String getPageTitle() {
		return getString(R.string.refund);
	}

}
