/*
 * Lists view-node screenshots, keeping only shots that have a bitmap, and highlights the selected
 * row when its shot is selectable.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.prilania.cysdk.res.ResUtil;
import com.prilania.cysdk.beans.ViewNodeShot;
import com.prilania.cysdk.util.ViewFinder;

public class ViewNodeShotAdapter extends BaseAdapter {

	private List<ViewNodeShot> shots;
	private Context context;
	/**
	 * Defaults to 0, so the first row is highlighted if its shot is selectable before
	 * setSelectedIndex is called.
	 */
	private int selectedIndex;

	public ViewNodeShotAdapter(Context context, List<ViewNodeShot> shots) {
		this.context = context;
		filterShots(shots);
	}

	/**
	 * Copies into a new list, so positions index the filtered list: for shots A (bitmap), B (no
	 * bitmap), C (bitmap), position 1 is C. A null input gives an empty list.
	 */
	private void filterShots(List<ViewNodeShot> shots) {
		this.shots = new ArrayList<ViewNodeShot>();
		for (int i = 0; shots != null && i < shots.size(); i++) {
			ViewNodeShot shot = shots.get(i);
			if (shot.getBitmap() != null) {
				this.shots.add(shot);
			}
		}
	}

	@Override
	public int getCount() {
		return shots.size();
	}

	@Override
	public Object getItem(int position) {
		return shots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedIndex(int index) {
		// Only stores the index; no notify call is made here, so rows change only when they are
		// next drawn.
		this.selectedIndex = index;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// A new row is inflated on every call and the passed-in view is ignored.
		contentView = ResUtil.inflate(
				"view_node_shot_item", null, false);
		TextView descText = (TextView) ViewFinder
				.findView(contentView, "tv_view_node_shot_desc");
		ImageView shotImage = (ImageView) ViewFinder
				.findView(contentView, "iv_view_node_screenshot");
		ViewNodeShot shot = shots.get(position);
		if (shot.isSelectable() && selectedIndex == position) {
			contentView.setBackground(ResUtil.getDrawable("selected_node_ok"));
		} else {
			contentView.setBackgroundResource(0);
		}
		descText.setText(shot.getDescription());
		if (shot.getBitmap() != null) {
			shotImage.setImageBitmap(shot.getBitmap());
		}
		return contentView;
	}
}
