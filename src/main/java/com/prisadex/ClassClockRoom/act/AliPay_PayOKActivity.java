/*
 * Shows the result page for a successful Alipay payment and lets the user arrange classrooms for
 * the paid orders. The Order2 list comes from the "order2" extra and the CartCommit from the
 * "sucess" extra. The user id is read from preferences, with "-1" as the default. With one Order2,
 * the single-order button opens ClassroomArrangementActivity for it. When that page reports
 * RESULT_ARRANGED, the button is disabled and an order_detail request reloads the list.
 * parseOrderDetail then refills the same list in place and turns the button back on.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.CartCommit;
import com.prisadex.ClassClockRoom.bean.Order2;
import com.prisadex.ClassClockRoom.bean.result.MineOrder;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.JsonUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;

public class AliPay_PayOKActivity extends BaseActivity  implements View.OnClickListener {

	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	
    @ViewInject(R.id.tv_title)
	private TextView titleView; 
    
    @ViewInject(R.id.btn_singleOrder)
    Button singleOrderButton;
    
    @ViewInject(R.id.btn_course)
    private Button courseButton;
    
    @ViewInject(R.id.tv_order_detail)
    private TextView orderDetailView;
    
    
    /**
     * Changed in place by parseOrderDetail, so the next tap on the single-order button sees the
     * reloaded Order2 entries.
     */
    private ArrayList<Order2> orders;
    private CartCommit commit;
    private String userId;


	@Override
	public int getLayoutId() {
		return R.layout.activity_alipay_payok;
	}

    @Override
    public void loadIntentData() {
    	super.loadIntentData();
    	Intent intent = getIntent();
        orders = (ArrayList<Order2>) intent.getSerializableExtra("order2");
    }
    
    @Override
    public void initData() {
    	// A missing preference yields "-1", which is then sent as the uid in the detail request.
    	userId = PrefsUtil.getString(ContextUtils.getAppContext(),ContextUtils.getString(R.string.pref_current_uid),"-1");
    }
    
    	@Override
	public void initViews() {
		titleView.setText(ContextUtils.getString(R.string.title_activity_pay_result));
		
		Intent intent = getIntent();
		if (intent != null) {
			commit = (CartCommit) intent.getSerializableExtra("sucess");
		}
    }
    
    @Override
    public void setListeners() {
    	super.setListeners();
    	backLayout.setOnClickListener(this);
    	singleOrderButton.setOnClickListener(this);
    	courseButton.setOnClickListener(this);
    	orderDetailView.setOnClickListener(this);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			goToPersonCenter();
			break;
		
		case R.id.btn_singleOrder:

			// More than one Order2 opens the list page keyed by the order1 id. Otherwise the first
			// entry is handed to the arrangement page, which requires the list to hold at least
			// one entry.
			if(orders.size() > 1){
				Intent intent = new Intent(this,OrderDetailListActivity.class);
				intent.putExtra("oid",commit.getOrder1_id()+"");
				startActivity(intent);
			} else {
				Intent intent = new Intent(this,ClassroomArrangementActivity.class);
				intent.putExtra("order2",orders.get(0));
				// Started for a result so that onActivityResult can refresh the orders once the
				// classroom is arranged.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.btn_course:
			ContextUtils.startActivity(new Intent(ContextUtils.getAppContext(),CourseReservationActivity.class));
			break;
		case R.id.tv_order_detail:
			goHome();
			break;
			
		default:
			break;
		}
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only the result code is checked; request code 1 is the only one this class starts for a
    	// result.
    	if(resultCode == ClassroomArrangementActivity.RESULT_ARRANGED){
    		// Stays unclickable while the refresh is in flight so the stale order list cannot be
    		// opened again.
    		singleOrderButton.setClickable(false);
            //fetch order detail
    		fetchOrderDetail();
    	}
    }
    
    private void fetchOrderDetail(){
    	HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "order_detail");
		params.addBodyParameter("uid",userId);
		params.addBodyParameter("oid", commit.getOrder1_id()+"");
		params.addBodyParameter("level", "1");
		// The response goes to a PayOkCallback that holds this activity.
		httpUtils.send(HttpMethod.POST, ApiUrls.URL_ORDER, params, new PayOkCallback(this));
    }
    
    /**
     * Package-private and given the raw JSON response of the detail request.
     */
    void parseOrderDetail(String json){
    	MineOrder res = JsonUtil.fromJson3(json, MineOrder.class);
		if(res != null){
			// Success needs code "1" and a non-empty data list; only the first result's Order2
			// list is used. For example, a refreshed order holding two Order2 entries makes the
			// next tap open the list page.
			if("1".equals(res.getCode()) && !res.getData().isEmpty()) {
				ArrayList<Order2> newOrders = res.getData().get(0).getOrder2();
				orders.clear();
				orders.addAll(newOrders);
			} else {
				ContextUtils.showToast(res.getMsg());
			}
			// Re-enabled after both success and error, but only when the JSON parsed into a
			// result.
			singleOrderButton.setClickable(true);
		}
    }

   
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
		return getString(R.string.alipay_pay_ok);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goToPersonCenter();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
