/*
 * Lists the reminder-time options with the saved one checked and lets the user pick another. The
 * options come from RemindTimeOptions, one row per entry, and a tap on a row's check icon reaches
 * confirmSelection through the adapter. An unchanged choice just closes the screen. A new choice
 * is posted to the server, and ModifyTimeCallback saves it and closes the screen. Back, by button
 * or key, closes without setting a result.
 */
package com.prisadex.ClassClockRoom.act.remind;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.account.RemindTimeOptions;
import com.prisadex.ClassClockRoom.bean.RemindAccompanyBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.ArrayList;

public class RemindAccompanyActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.listview)
	private ListView listView;

	@ViewInject(R.id.rl_backlayout)
	private RelativeLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	private RemindAccompanyAdapter adapter;
	private ArrayList<RemindAccompanyBean> beanList;
	private String userId, savedTime;

	@Override
	public int getLayoutResId() {
		return R.layout.act_remind_accompany;
	}

	@Override
	public void initTitle() {
		titleView.setText(ContextUtils.getString(R.string.remind_accompany));
	}

	@Override
	public void setListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The user id falls back to "-1" when none is stored; saveTime sends it as uid.
		userId = PrefsUtil.getString(this.getApplicationContext(), getResources().getString(R.string.prefs_user_id), "-1");
		// With no saved time, the second entry of RemindTimeOptions.times counts as saved, so that
		// option starts checked.
		savedTime = PrefsUtil.getString(this, getResources().getString(R.string.remember_sound_time), RemindTimeOptions.times.get(1));
		beanList = new ArrayList<RemindAccompanyBean>();
		RemindAccompanyBean bean;
		for (String nTime : RemindTimeOptions.times) {
			bean = new RemindAccompanyBean();
			// Each option must be a numeric string, or Integer.valueOf throws
			// NumberFormatException.
			bean.setName(RemindTimeOptions.getTimeName(Integer.valueOf(nTime)));
			bean.setTime(nTime);
			// A row starts checked only when its time equals the saved one; a saved time that
			// matches no option leaves every row unchecked.
			if (savedTime.equals(nTime)) {
				bean.setIscheck(true);
			} else {
				bean.setIscheck(false);
			}
			beanList.add(bean);
		}

		adapter = new RemindAccompanyAdapter(RemindAccompanyActivity.this, beanList, R.layout.item_check_list, new AccompanySelectionListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_remind_passive);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_backlayout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	final void confirmSelection() {
		// The comparison is with the time loaded in initData, so picking the current option again
		// skips the server call.
		if (savedTime.equals(adapter.getSelectedTime())) {
			finish();
		} else {
			saveTime(adapter.getSelectedTime());
		}
	}

	private void saveTime(final String nTime) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("action", "modifyTime");
		params.addBodyParameter("uid", userId);
		params.addBodyParameter("time", nTime);
		// The callback keeps nTime so that, once the server accepts it, it stores exactly the
		// value that was sent.
		httpUtils.send(HttpMethod.POST, ApiUrls.REMIND_URL, params, new ModifyTimeCallback(this, nTime));
	}

}
