/*
 * Adapter for the hot-search grid: each HotSearch's word fills the item_history text view of its
 * row, so hot rows and history rows share that view id. Blank words show as empty text.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.CommonBaseAdapter;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.HotSearch;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class SearchHotAdapter extends CommonBaseAdapter<HotSearch> {

	public SearchHotAdapter(Context context, List<HotSearch> datas, int item) {
		super(context, datas, item);
	}

	@Override
	protected void convertItem(CommonViewHolder helper, HotSearch hot) {

		// hot must be non-null here, since getWord is called on it directly.
		helper.setText(R.id.item_history, StringUtil.emptyIfBlank(hot.getWord()));

	}

	
}
