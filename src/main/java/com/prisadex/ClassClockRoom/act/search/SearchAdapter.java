/*
 * Adapter for the history list: each keyword string fills the item_history text view of its row,
 * and blank keywords show as empty text.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.content.Context;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.CommonBaseAdapter;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class SearchAdapter extends CommonBaseAdapter<String> {

	public SearchAdapter(Context context, List<String> datas, int item) {
		super(context, datas, item);
	}

	@Override
	protected void convertItem(CommonViewHolder helper, String search) {

		// 历史记录
		helper.setText(R.id.item_history, StringUtil.emptyIfBlank(search));
	}
}
