/*
 * Shows a two-pane picker of the room uses passed in by the launching screen. The left list has
 * one row per parent use (puse_id and puse_name), and the right list has every use grouped under a
 * sticky header. initData copies the data into rightDataList, and showMenu builds both adapters
 * over it; the right adapter sorts that same list by puse_id, so both panes share its order.
 * Scrolling the right list moves the header and highlights the matching left row, and tapping a
 * left row scrolls the right list to that group. Tapping a right row returns the choice through
 * setResult and closes the screen.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.adapter.MenuItemAdapter;
import com.prisadex.ClassClockRoom.adapter.SideMenuAdapter;
import com.prisadex.ClassClockRoom.bean.MenuTagSection;
import com.prisadex.ClassClockRoom.bean.RoomUse;
import com.prisadex.ClassClockRoom.bean.RoomUse.RightData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReservationOneActivity extends BaseActivity implements
		OnClickListener, SectionIndexer {
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	@ViewInject(R.id.title_tv)
	private TextView titleView;
	@ViewInject(R.id.lv_left)
	ListView sideMenuList;
	@ViewInject(R.id.lv_right)
	ListView menuItemList;
	@ViewInject(R.id.header_layout)
	LinearLayout headerLayout;
	@ViewInject(R.id.goods_category_item_title)
	TextView headerText;

	View rootView;
	SideMenuAdapter sideMenuAdapter;
	MenuItemAdapter menuItemAdapter;
	/**
	 * Shared by both panes and by the section lookups below; MenuItemAdapter sorts it in place, so
	 * indices here match right-list positions.
	 */
	List<RightData> rightDataList = new ArrayList<RoomUse.RightData>();
	/**
	 * Left-pane sections, built lazily from rightDataList the first time a click or scroll needs
	 * them; by then the list is sorted, so the order matches SideMenuAdapter's rows.
	 */
	List<MenuTagSection> sectionList = null;
	
	private String sid;
	private String shopName;
	private String typeId;
	
	int minSectionId = Integer.MAX_VALUE;
	int selectedIndex = -1;
	/**
	 * Last puse_id applied to the left pane, so the left list is refreshed only when the top group
	 * changes; -1 means none yet.
	 */
	int selectedSection = -1;
	String placeholderPattern = "EEEEEEEEE";
	/**
	 * Index of a use to mark as already chosen; Integer.MAX_VALUE, the default when the intent has
	 * no "position" extra, means no mark.
	 */
	private int initialPosition = Integer.MAX_VALUE;

	int sectionMinId = Integer.MAX_VALUE;
	int positionLimit = Integer.MAX_VALUE;

	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_reservation_one;
	}

	@Override
	public void bindViews() {
		backButton.setOnClickListener(this);
		menuItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menuItemAdapter.setSelectedPosition(position);
				menuItemAdapter.notifyDataSetInvalidated();
				// The chosen use goes back to the booking form, which opened this screen for a
				// result. The list position equals the index in rightDataList because the adapter
				// wraps this very list.
				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.putExtra("name", rightDataList.get(position).getUse_name());
				intent.putExtra("use_id", rightDataList.get(position).getUse_id());
				setResult(1, intent);
				finish();
			}
		});
		sideMenuList.setOnItemClickListener(sideMenuClickListener);
	}

	//侧滑菜单项点击监听事件
	private OnItemClickListener sideMenuClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			sideMenuAdapter.setSelectedIndex(position);
			sideMenuAdapter.notifyDataSetChanged();

			// The scroll listener may already have built it.
			if (sectionList == null) {
				sectionList = buildSections(rightDataList);
			}
			// Maps the clicked row to its puse_id, then to the first right-list position with that
			// id; for example, with sections ordered by ids 1, 2, 3, a click on row 2 scrolls to
			// the first use whose puse_id is 3.
			int startPosition = getPositionForSection(sectionList.get(position).getMenuSection());
			menuItemList.smoothScrollToPositionFromTop(startPosition, 0);
		}
	};

	@Override
	public void initData() {
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		shopName = intent.getStringExtra("name");
		typeId = intent.getStringExtra("type_id");
		initialPosition = intent.getIntExtra("position", Integer.MAX_VALUE);
		titleView.setText(shopName);
		RoomUse roomUse = (RoomUse) intent.getSerializableExtra("uses");
		List<RightData> temp = null;
		// Without a RoomUse extra, or with an empty list, no adapters are created and no scroll
		// listener is attached, so both lists stay empty.
		if(roomUse!=null) {
			temp = roomUse.getData();
			rightDataList.clear();
			rightDataList.addAll(temp);
			if (rightDataList.size() > 0) {
				showMenu(rightDataList);
			}
		}
	}

	private void showMenu(List<RightData> pRightData) {
		headerText.setTextColor(ContextUtils.getColor(R.color.common_orange));
		// Creating MenuItemAdapter first matters: it sorts pRightData in place, and
		// SideMenuAdapter then derives its rows from the sorted list, so the left rows follow the
		// right list's group order.
		menuItemAdapter = new MenuItemAdapter(ContextUtils.getAppContext(), pRightData);
		sideMenuAdapter = new SideMenuAdapter(ContextUtils.getAppContext(), pRightData);

		sideMenuList.setAdapter(sideMenuAdapter);
		menuItemList.setAdapter(menuItemAdapter);

		// Attached only after both adapters exist, because onScroll updates sideMenuAdapter.
		menuItemList.setOnScrollListener(menuScrollListener);

		//如果初始定位参数不是默认值并且适配器不为空
		if (initialPosition != Integer.MAX_VALUE && menuItemAdapter != null) {
			menuItemAdapter.setSelectedPosition(initialPosition);
			menuItemAdapter.notifyDataSetChanged();
		}
	}

    //菜单滚动监听事件
	private OnScrollListener menuScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			try {
				// firstVisibleItem + 1 is the row just below the top one; at the end of the list
				// it can equal the size, which getSectionForPosition clamps to the last item.
				if (firstVisibleItem + 1 <= rightDataList.size()) {

					int section = getSectionForPosition(firstVisibleItem + 1);
					int nextSecPosition = getPositionForSection(section);
					if (firstVisibleItem != -1) {
						RightData mRightData = rightDataList.get(firstVisibleItem);
						headerText.setText(mRightData.getPuse_name());

						// The next row starts a new group, so the header is pushed up by the
						// overlap. With a 40px header and a top child whose bottom is at 25,
						// topMargin becomes -15; once the bottom reaches 40 or more, the margin
						// returns to 0.
						if (nextSecPosition == firstVisibleItem + 1) {
							View childView = view.getChildAt(0);
							if (childView != null) {
								int titleHeight = headerLayout.getHeight();
								int bottom = childView.getBottom();
								MarginLayoutParams mlp = (MarginLayoutParams) headerLayout.getLayoutParams();
								if (bottom < titleHeight) {
									float pushedDistance = bottom - titleHeight;
									mlp.topMargin = (int) pushedDistance;
									headerLayout.setLayoutParams(mlp);
								} else {
									if (mlp.topMargin != 0) {
										mlp.topMargin = 0;
										headerLayout.setLayoutParams(mlp);
									}
								}
							}
						} else {
							// Not at a group boundary, so the header stays fully shown.
							MarginLayoutParams mlp = (MarginLayoutParams) headerLayout.getLayoutParams();
							if (mlp.topMargin != 0) {
								mlp.topMargin = 0;
								headerLayout.setLayoutParams(mlp);
							}
						}
					}
					// The highlighted left row follows the group of the row below the top one, in
					// step with the header switch above.
					int selectPosition = getSectionForPosition(firstVisibleItem + 1);

					// Only a change of group triggers a left-pane refresh and scroll.
					if (selectPosition!=-1 && selectedSection != selectPosition) {
						selectedSection = selectPosition;
						selectedIndex = selectPosition;

						if (sectionList == null) {
							sectionList = buildSections(rightDataList);
						}
						// Converts the puse_id into its row index in sectionList, which matches
						// the left adapter's rows.
						for (int i = 0; i < sectionList.size(); i++) {
							if (sectionList.get(i).getMenuSection() == selectPosition) {
								selectedIndex = i;
								break;
							}
						}
						sideMenuAdapter.setSelectedIndex(selectedIndex);
						sideMenuAdapter.notifyDataSetChanged();
						sideMenuList.smoothScrollToPosition(selectedIndex);
					}
				}
			} catch (Exception e) {
				// Any exception from the lookups, such as a non-numeric puse_id, is printed and
				// that scroll event is ignored.
				e.printStackTrace();
			}
		}
	};

	@Override
	public int getSectionForPosition(int position) {
		// Section ids are the integer puse_id values. Positions past the end are clamped to the
		// last item, so this needs a non-empty list.
		if (position >= rightDataList.size()) {
			return Integer.valueOf(rightDataList.get(
					rightDataList.size() - 1).getPuse_id());
		}
		return Integer.valueOf(
				rightDataList.get(position).getPuse_id());
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first position whose puse_id equals section, or -1 when none does;
		// since the list is sorted by puse_id, that position is the start of the group.
		for (int i = 0; i < rightDataList.size(); i++) {
			String sortStr = rightDataList.get(i).getPuse_id();
			if (Integer.valueOf(sortStr) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section labels are offered; this screen uses only the two position and section
		// mappings.
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_reservation_one, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	/**
	 * Keeps first-seen order while dropping duplicates twice: first through MenuTagSection.equals
	 * via contains, then through equals and hashCode via the HashSet. Every puse_id must be
	 * numeric, or Integer.valueOf throws NumberFormatException.
	 */
	final List<MenuTagSection> buildSections(List<RightData> pRightData) {
		//按 puse_id 与 puse_name 去重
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

	@Override
	public String getTitleText() {
		return getString(R.string.title_activity_reservation_one);
	}
}
