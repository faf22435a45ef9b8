/*
 * Renders the left-hand list, with one row per distinct parent use taken from the room-use list at
 * construction, showing the puse_id and puse_name. The rows are built once and keep the order in
 * which parents first appear in the given list, so an already sorted list yields rows in puse_id
 * order. The row at selectedIndex is drawn highlighted; callers set it and then refresh.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.MenuTagSection;
import com.prisadex.ClassClockRoom.bean.RoomUse.RightData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SideMenuAdapter extends BaseAdapter {

	private Context context;
	private List<MenuTagSection> sections = null;
	/**
	 * Starts at 0, so the first row is highlighted before any click or scroll.
	 */
	private int selectedIndex = 0;
	private boolean enabled = true;

	public SideMenuAdapter(Context pContext, List<RightData> pRightData) {
		context = pContext;
		sections = buildSections(pRightData);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final MenuTagSection mSection = sections.get(position);


		SideMenuHolder holder;
		if (view == null) {
			holder = new SideMenuHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_left_menu, null);
			holder.titleView = (TextView) view.findViewById(R.id.side_view_item_title);
			holder.sectionView = (TextView) view.findViewById(R.id.side_view_item_trick);
			holder.selectedMark = view.findViewById(R.id.side_item_selected_front_v);
			holder.itemBackground = (LinearLayout) view.findViewById(R.id.side_left_item_bg_ll);
			view.setTag(holder);
		} else {
			holder = (SideMenuHolder) view.getTag();
		}
		holder.sectionView.setText(String.valueOf(mSection.getMenuSection()));
		holder.titleView.setText(mSection.getMenuTag());

		// Both branches set every styled property, so a recycled row never keeps another
		// position's highlight.
		if (selectedIndex == position) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.common_orange));
			holder.itemBackground.setBackgroundColor(context.getResources().getColor(R.color.common_white_f5f5f5));
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.common_main_text_color));
			holder.itemBackground.setBackgroundColor(context.getResources().getColor(R.color.common_white));
			holder.selectedMark.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Keeps first-seen order while dropping duplicates twice: first through MenuTagSection.equals
	 * via contains, then through equals and hashCode via the HashSet. Each RightData needs a
	 * numeric puse_id, or Integer.valueOf throws NumberFormatException.
	 */
	private List<MenuTagSection> buildSections(List<RightData> pRightData) {
		// 按 puse_id 与 puse_name 去重
		List<MenuTagSection> tempList = new ArrayList<MenuTagSection>();
		for (int i = 0; i < pRightData.size(); i++) {
			if(!tempList.contains(new MenuTagSection(pRightData.get(i).getPuse_name(),Integer.valueOf(pRightData.get(i).getPuse_id())))){
				tempList.add(new MenuTagSection(pRightData.get(i).getPuse_name(), Integer.valueOf(pRightData.get(i).getPuse_id())));
			}
		}

		Set<MenuTagSection> set = new HashSet<MenuTagSection>();
		List<MenuTagSection> newList = new ArrayList<MenuTagSection>();
		for (MenuTagSection cd : tempList) {
			if (set.add(cd)) {
				newList.add(cd);
			}
		}
		return newList;
	}
}
