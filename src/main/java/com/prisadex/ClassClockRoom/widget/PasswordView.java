/*
 * Six-box password entry with its own on-screen digit keyboard. The constructor inflates the
 * layout, collects the six boxes and fills keyList with twelve key labels for the grid, which
 * PasswordKeyAdapter serves and KeyItemClickListener handles. setOnFinishInput watches the sixth
 * box, password holds the entered string and cursor starts at -1. clearPassword resets the boxes,
 * password and cursor.
 */
package com.prisadex.ClassClockRoom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.common.listener.OnFinishInputListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 六位数字密码输入框
 * 
 */
public class PasswordView extends RelativeLayout {

	TextView[] passwordBoxes;
	Context context;
	String password;
	ArrayList<Map<String, String>> keyList;
	BaseAdapter keyAdapter = new PasswordKeyAdapter(this);
	int cursor = -1;
	private GridView keyboard;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The layout is inflated without a parent and added as a child at the end, so its views
		// are found on the inflated root before it is attached.
		View view = View.inflate(context, R.layout.password_view, null);
		keyList = new ArrayList<Map<String, String>>();
		passwordBoxes = new TextView[6];
		passwordBoxes[0] = (TextView) view.findViewById(R.id.password_1);
		passwordBoxes[1] = (TextView) view.findViewById(R.id.password_2);
		passwordBoxes[2] = (TextView) view.findViewById(R.id.password_3);
		passwordBoxes[3] = (TextView) view.findViewById(R.id.password_4);
		passwordBoxes[4] = (TextView) view.findViewById(R.id.password_5);
		passwordBoxes[5] = (TextView) view.findViewById(R.id.password_6);

		keyboard = (GridView) view.findViewById(R.id.keyboard);

		// 初始化键盘
		initKeyboard();

		this.addView(view);
	}

	private void initKeyboard() {
		// Keys are listed in grid order: 1 to 9, then a blank key, 0, and "<<-", each stored under
		// the key "name".
		for (int i = 1; i < 13; i++) {
			Map<String, String> map = new HashMap<String, String>();
			if (i < 10) {
				map.put("name", String.valueOf(i));
			} else if (i == 10) {
				map.put("name", "");
			} else if (i == 12) {
				map.put("name", "<<-");
			} else if (i == 11) {
				map.put("name", String.valueOf(0));
			}
			keyList.add(map);
		}

		keyboard.setAdapter(keyAdapter);
		keyboard.setOnItemClickListener(new KeyItemClickListener(this));
	}

	/**
	 * 设置密码输入完毕后的监听
	 * 
	 * @param onFinishInputListener
	 */
	public void setOnFinishInput(
			final OnFinishInputListener onFinishInputListener) {
		// Each call adds another watcher on the sixth box; watchers set earlier stay in place.
		passwordBoxes[5].addTextChangedListener(new PasswordTextWatcher(this,
				onFinishInputListener));
	}

	/**
	 * 获取输入好的密码
	 * 
	 * @return
	 */
	public String getStrPassword() {
		return password;
	}

	/**
	 * 清除文本框数据
	 */
	public void clearPassword() {
		for (TextView boxe : passwordBoxes) {
			boxe.setText("");
		}
		// Resets password to an empty string rather than null, with cursor back at -1 as in a new
		// view.
		password = "";
		cursor = -1;
	}
}
