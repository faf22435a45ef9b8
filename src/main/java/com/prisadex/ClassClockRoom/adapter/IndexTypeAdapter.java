/*
 * Builds the home list from a mixed List<Object>, picking each row's kind by the runtime class of
 * its entry. The banner row returns one AutoCycleViewPager built lazily from recommendList. Title
 * rows inflate item_index_title and link to MoreStoreActivity, and every other row is cast to
 * FlagshipEntity and shown with name, address, tags, distance and picture. Banner pages and store
 * rows both go through openStore, and the list view's context inflates every row and starts every
 * activity.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.MoreStoreActivity;
import com.prisadex.ClassClockRoom.act.StoreDetailActivity;
import com.prisadex.ClassClockRoom.bean.IndexResult.ObjEntity.FlagshipEntity;
import com.prisadex.ClassClockRoom.bean.IndexResult.ObjEntity.RecommendEntity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.widget.AutoCycleViewPager;
import com.prisadex.ClassClockRoom.widget.OnPageClickListener;

import java.util.List;

/**
 * The home list. A RecommendEntity row is the banner of the recommended stores, a String row a
 * section title with a link to all stores, and each FlagshipEntity row a flagship store. Tapping
 * a banner page or a store opens the store.
 */
public class IndexTypeAdapter extends BaseAdapter {

	/**
	 * These three values must stay within 0..getViewTypeCount()-1, since the list keeps one
	 * recycle pool per value.
	 */
	private static final int TYPE_BANNER = 0;
	private static final int TYPE_TITLE = 1;
	private static final int TYPE_STORE = 2;

	private final List<Object> rows;
	private final List<RecommendEntity> recommendList;
	private final Context context;
	/** Built once: binding the banner again would start another auto-scroll loop. */
	private AutoCycleViewPager banner;

	public IndexTypeAdapter(List<Object> rows, List<RecommendEntity> recommendList, PullToRefreshListView listView) {
		this.rows = rows;
		this.recommendList = recommendList;
		// Only the list view's context is kept; it inflates the rows and starts the activities.
		this.context = listView.getContext();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object row = rows.get(position);
		if (row instanceof RecommendEntity) {
			return TYPE_BANNER;
		}
		// Any row that is neither a RecommendEntity nor a String counts as a store, and getView
		// then casts it to FlagshipEntity, so the rows list may hold only these three kinds.
		return row instanceof String ? TYPE_TITLE : TYPE_STORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case TYPE_BANNER:
			// convertView is ignored here: the one banner view is returned for the banner row
			// every time.
			return getBanner();
		case TYPE_TITLE:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_index_title, null);
			}
			((TextView) convertView.findViewById(R.id.tv_index_title)).setText((String) rows.get(position));
			// The listener is set on each bind and does not depend on the row, so every title
			// opens the same store list.
			convertView.findViewById(R.id.tv_index_more).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, MoreStoreActivity.class));
				}
			});
			return convertView;
		default:
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_index_flagship, null);
			}
			// Final so the click listener below can capture it; a new listener per bind makes a
			// recycled row open the store it shows now, not the one it showed before.
			final FlagshipEntity store = (FlagshipEntity) rows.get(position);
			((TextView) convertView.findViewById(R.id.tv_flagship_name)).setText(store.getName());
			((TextView) convertView.findViewById(R.id.tv_flagship_address)).setText(store.getAddress());
			((TextView) convertView.findViewById(R.id.tv_flagship_tags)).setText(store.getTags());
			TextView distanceView = (TextView) convertView.findViewById(R.id.tv_flagship_distance);
			String distance = StringUtil.getDistance(store.getLat(), store.getLng());
			distanceView.setText(distance);
			// A "0m" result from getDistance hides the distance instead of showing zero.
			distanceView.setVisibility("0m".equals(distance) ? View.GONE : View.VISIBLE);
			ImageView pic = (ImageView) convertView.findViewById(R.id.iv_flagship_pic);
			Glide.with(ContextUtils.getAppContext()).load(store.getPic()).placeholder(R.drawable.course_default)
					.error(R.drawable.course_default).into(pic);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openStore(store.getId(), store.getSchool_type());
				}
			});
			return convertView;
		}
	}

	private View getBanner() {
		// Built on the first call only; later calls return the same pager without setting its data
		// again.
		if (banner == null) {
			banner = (AutoCycleViewPager) View.inflate(context, R.layout.item_index_banner, null);
			banner.setIndicatorResources(R.drawable.indicator_selected, R.drawable.indicator_unselected);
			banner.setData(recommendList, new OnPageClickListener() {
				@Override
				public void onPageClick(RecommendEntity entity) {
					openStore(entity.getId(), entity.getSchool_type());
				}
			});
		}
		return banner;
	}

	/**
	 * Banner pages and store rows both open a store here, passing the id and school type as extras
	 * under "store_id" and "school_type".
	 */
	void openStore(String storeId, String schoolType) {
		Intent intent = new Intent(context, StoreDetailActivity.class);
		intent.putExtra("store_id", storeId);
		intent.putExtra("school_type", schoolType);
		context.startActivity(intent);
	}
}
