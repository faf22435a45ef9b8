/*
 * Renders every room use in the right-hand list, sorted at construction by integer puse_id so each
 * parent group is contiguous. The first row of each group shows a header with its puse_name. The
 * sort works in place on the caller's list, so the caller's indices match this adapter's
 * positions. setSelectedPosition picks one row for the check mark, and the caller must then
 * refresh the list.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.RoomUse.RightData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Integer.MAX_VALUE never equals a position, so no row is marked until setSelectedPosition is
	 * called.
	 */
	private int selectedPosition = Integer.MAX_VALUE;
	private List<RightData> rightData = null;
	private MenuItemHolder holder = null;
	private Context context;

	public MenuItemAdapter(Context pContext, List<RightData> pRightData) {
		context = pContext;
		rightData = pRightData;

		sortData(rightData);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return rightData.size();
	}

	@Override
	public Object getItem(int position) {
		return rightData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final RightData mRightData = rightData.get(position);

		if (view == null) {
			holder = new MenuItemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_left_list_2, null);
			holder.titleView = (TextView) view.findViewById(R.id.goods_category_item_title);
			holder.nameView = (TextView) view.findViewById(R.id.goods_category_item_name);
			holder.iconView = (ImageView) view.findViewById(R.id.goods_category_item_icon);
			holder.selectedView = (ImageView) view.findViewById(R.id.sel_status_iv);
			holder.headerLayout = (LinearLayout) view.findViewById(R.id.llayout_goods_category_item_header);
			view.setTag(holder);
		} else {
			holder = (MenuItemHolder) view.getTag();
		}

		// A row shows the group header only if it is the first row with its puse_id: for sorted
		// ids 1, 2, 3, 3, position 3 has section 3, whose first position is 2, so its header is
		// hidden.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.titleView.setText(mRightData.getPuse_name());
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}

		holder.nameView.setText(mRightData.getUse_name());
		// A non-empty pic_url is loaded with Glide; otherwise the bundled default icon is set,
		// which also replaces any image left on a recycled view.
		if (!"".equals(mRightData.getPic_url())) {
			Glide.with(ContextUtils.getAppContext()).load(mRightData.getPic_url()).into(holder.iconView);
		} else {
			holder.iconView.setImageResource(R.drawable.category_default_icon_icon);
		}
		if (selectedPosition == position) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedView.setVisibility(View.GONE);
		}

		// The header title's color follows the item's check flag.
		if(mRightData.isCheck())
			holder.titleView.setTextColor(ContextUtils.getColor(R.color.common_orange));
		else
			holder.titleView.setTextColor(ContextUtils.getColor(R.color.common_999999));

		return view;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Integer.valueOf throws NumberFormatException for a non-numeric puse_id.
		return Integer.valueOf(rightData.get(position).getPuse_id());
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = rightData.get(i).getPuse_id();
			if (Integer.valueOf(sortStr) == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	private void sortData(List<RightData> pRightData) {
		Collections.sort(pRightData, new Comparator<RightData>() {
			@Override
			public int compare(RightData lhs, RightData rhs) {
				// Ascending by puse_id; Collections.sort is stable, so uses within one group keep
				// their incoming order.
				return Integer.valueOf(lhs.getPuse_id()) - Integer.valueOf(rhs.getPuse_id());
			}
		});
	}
}
