/*
 * Builds one read-only row per DefineTarget, showing its numbered name, an image loaded in the
 * background, the strategy value text and a disabled toggle for its char-open state.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import com.prilania.cysdk.res.ResUtil;
import com.prilania.cysdk.beans.DefineTarget;
import com.prilania.cysdk.task.ImageLoadTask;
import com.prilania.cysdk.util.ViewFinder;

public class ViewNodeTargetAdapter extends BaseAdapter {

	private Context context;
	private List<DefineTarget> targets;
	private int iconResId;

	public ViewNodeTargetAdapter(Context context, List<DefineTarget> targets,
			int iconResId) {
		this.context = context;
		// The list is kept by reference, not copied, so when ShowTargetWindow clears it on
		// dismiss, this adapter sees an empty list.
		this.targets = targets;
		this.iconResId = iconResId;
	}

	@Override
	public int getCount() {
		return targets.size();
	}

	@Override
	public Object getItem(int position) {
		return targets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so every time a row is drawn, a
		// new ImageLoadTask also starts.
		View contentView = ResUtil.inflate("defing_rule_item",
				null, false);
		TextView nameText = (TextView) ViewFinder.findView(contentView,
				"tv_define_rule_name");
		TextView limitText = (TextView) ViewFinder.findView(contentView,
				"tv_define_rule_limit_content_detail_desc");
		ImageView imageView = (ImageView) ViewFinder.findView(contentView,
				"iv_define_rule_screenshot");
		ToggleButton toggleButton = (ToggleButton) ViewFinder.findView(contentView,
				"togbtn_limit_content_check");

		DefineTarget target = targets.get(position);
		// Rows are numbered from 1: position 0 shows "指标1:" followed by the name.
		nameText.setText("指标" + (position + 1) + ":" + target.getName());
		new ImageLoadTask(context, imageView, iconResId).execute(target.getImage());
		// Every target needs a strategy here; a null value is shown as empty, because String.replace
		// throws NullPointerException on a null replacement.
		limitText.setText(ResUtil
				.getString("limit_content_detail_desc", new Object[0]).replace("{0}",
						target.getStrategy().getValue() == null ? "" : target.getStrategy().getValue()));
		// Checked only when charOpen is true and the value is non-empty; charOpen true with value
		// "" stays unchecked. Disabling the toggle makes it display-only.
		toggleButton.setChecked(target.getStrategy().isCharOpen()
				&& !TextUtils.isEmpty(target.getStrategy().getValue()));
		toggleButton.setEnabled(false);
		return contentView;
	}
}
