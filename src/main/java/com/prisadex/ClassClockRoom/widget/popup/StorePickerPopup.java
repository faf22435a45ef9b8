/*
 * Builds a bottom popup of fixed height in code: a scrolling list with a heading for each store
 * (its name, plus the distance when there is one) and a row for each class showing its start date
 * and price. The constructor keeps each class row and its ClassInfoData in two lists at matching
 * indexes. A tap on a row rewrites the choose flags across every store, and showChoice recolours
 * the rows from those flags. The confirm button only closes the popup and calls onEnrollConfirmed;
 * the chosen class stays recorded in the flags of the caller's data objects.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ClassInfo;
import com.prisadex.ClassClockRoom.bean.ClassInfoData;
import com.prisadex.ClassClockRoom.callback.course.CourseActionListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of a trial course's stores and their classes. Tapping a class with seats left marks
 * it as the one chosen (ClassInfoData.choose); the confirm button, enabled when the course takes
 * enrolments (can_enroll "1"), closes the sheet and tells the listener.
 */
public class StorePickerPopup extends PopupWindow implements View.OnClickListener {

	private final List<ClassInfo> classInfo;
	private final CourseActionListener listener;
	private final List<TextView> classRows = new ArrayList<TextView>();
	private final List<ClassInfoData> rowData = new ArrayList<ClassInfoData>();

	public StorePickerPopup(List<ClassInfo> classInfo, String canEnroll, CourseActionListener listener) {
		this.classInfo = classInfo;
		this.listener = listener;
		// The listener serves as the context when it is an Activity; otherwise the activity
		// BaseApplication reports as current is used.
		Activity activity = listener instanceof Activity ? (Activity) listener : BaseApplication.getCurrentActivity();
		int padding = ContextUtils.dpToPx(12);

		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (ClassInfo store : classInfo) {
			TextView storeName = new TextView(activity);
			storeName.setPadding(padding, padding, padding, padding / 2);
			storeName.setTextColor(ContextUtils.getColor(R.color.title_text_black));
			String distance = store.getDistance();
			storeName.setText(distance == null || distance.length() == 0 ? store.getSname()
					: store.getSname() + "  " + distance);
			list.addView(storeName);
			// A store with no class list still gets its heading.
			if (store.getData() == null) {
				continue;
			}
			for (ClassInfoData data : store.getData()) {
				TextView row = new TextView(activity);
				row.setPadding(padding * 2, padding / 2, padding, padding / 2);
				// Only the exact string "0.00" shows the free label; any other price goes through
				// the unit_dollar format.
				String price = "0.00".equals(data.getTotal_price()) ? ContextUtils.getString(R.string.free)
						: String.format(ContextUtils.getString(R.string.unit_dollar), data.getTotal_price());
				String text = DateFormatUtils.formatDate(data.getStart_time()) + "  " + price;
				// Only finish_enroll "0" makes a row tappable; any other value, null included,
				// marks the row full and disables it.
				if ("0".equals(data.getFinish_enroll())) {
					row.setOnClickListener(this);
				} else {
					text = text + "  " + ContextUtils.getString(R.string.course_class_full);
					row.setEnabled(false);
				}
				row.setText(text);
				// The tag carries the data object, so onClick can find it by identity.
				row.setTag(data);
				classRows.add(row);
				rowData.add(data);
				list.addView(row);
			}
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(list);

		Button confirm = new Button(activity);
		confirm.setText(ContextUtils.getString(R.string.course_confirm_enroll));
		confirm.setEnabled("1".equals(canEnroll));
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				StorePickerPopup.this.listener.onEnrollConfirmed();
			}
		});

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.BOTTOM);
		// Zero height with weight 1 lets the list fill whatever the 360 dp height leaves above the
		// confirm button.
		content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ContextUtils.dpToPx(360));
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(ContextUtils.getColor(R.color.white)));
		// Shows any choice already flagged in the data when the popup is built.
		showChoice();
	}

	/** Marks the tapped class as the only chosen one. */
	@Override
	public void onClick(View v) {
		ClassInfoData picked = (ClassInfoData) v.getTag();
		for (ClassInfo store : classInfo) {
			if (store.getData() == null) {
				continue;
			}
			for (ClassInfoData data : store.getData()) {
				// The objects are compared by reference, so only the tapped object is chosen even
				// if another class has equal fields, and the flags in every other store are
				// cleared.
				data.setChoose(data == picked);
			}
		}
		showChoice();
	}

	private void showChoice() {
		for (int i = 0; i < classRows.size(); i++) {
			TextView row = classRows.get(i);
			boolean chosen = rowData.get(i).isChoose();
			row.setSelected(chosen);
			// Chosen rows are blue; other rows are black when enabled and take the disabled colour
			// when the class is full.
			row.setTextColor(ContextUtils.getColor(chosen ? R.color.main_blue_color
					: row.isEnabled() ? R.color.title_text_black : R.color.disable_color));
		}
	}
}
