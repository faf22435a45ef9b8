/*
 * Handles a tap in the use list of a ClassRoomUseNameFragment. It clears every other selection
 * flag, refreshes the list, and passes the chosen entry to the hosting screen when that screen is
 * the arrangement screen.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prisadex.ClassClockRoom.act.ClassroomArrangementActivity;
import com.prisadex.ClassClockRoom.bean.ClassroomArrangeData;

/**
 * A tap on a use marks it as the only selected one and hands it to the arrangement screen.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ClassRoomUseNameFragment fragment;

	ListItemClickListener(ClassRoomUseNameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each flag is set to whether its index equals the tapped one, so exactly one entry stays
		// selected even if another was selected before.
		for (int i = 0; i < fragment.useList.size(); i++) {
			fragment.useList.get(i).setIsSelect(i == position);
		}
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		ClassroomArrangeData.UseEntity use = fragment.useList.get(position);
		// When getActivity() returns null or another screen, the instanceof check is false and the
		// hand-off is skipped.
		if (fragment.getActivity() instanceof ClassroomArrangementActivity) {
			((ClassroomArrangementActivity) fragment.getActivity()).onUseSelected(use);
		}
	}
}
