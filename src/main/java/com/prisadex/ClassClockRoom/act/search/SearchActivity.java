/*
 * Shows the search entry screen: a grid of hot keywords fetched from the server, and the current
 * user's recent keywords saved as JSON in preferences under "Shared_Search_Notes" plus the user
 * id. initData reads the user id, requests hot searches and loads the stored history, and the
 * listener classes in this package reach back into the package-private fields and methods. A
 * keyword that is typed, tapped in the hot grid or picked from history goes through
 * addHistoryKeyword and then openResult, so the history is saved before the results screen starts.
 */
package com.prisadex.ClassClockRoom.act.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.bean.HotSearch;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.InputUtil;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.ApiResult;
import com.prisadex.ClassClockRoom.util.net.request.AccompanyRequest;
import com.prisadex.ClassClockRoom.widget.GridViewForScrollView;
import com.prisadex.ClassClockRoom.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 搜索界面，呈现热搜和历史记录
 */
public class SearchActivity extends BaseActivity {

	@ViewInject(R.id.btn_back)
	private TextView backButton;
	@ViewInject(R.id.et_search)
	EditText searchInput;
	@ViewInject(R.id.iv_search_cancel)
	ImageView clearButton;

	@ViewInject(R.id.layout_hot)
	private GridViewForScrollView hotGrid;
	@ViewInject(R.id.tv_hot)
	private TextView hotTitle;
	@ViewInject(R.id.tv_history_search)
	private TextView historyHeader;
	@ViewInject(R.id.layout_history)
	private View historyLayout;
	@ViewInject(R.id.layout_history_info)
	private ListViewForScrollView historyList;
	@ViewInject(R.id.tv_clear)
	private TextView clearHistory;
	/**
	 * Most recent first and capped at nine by addHistoryKeyword; null until loadHistory runs in
	 * initData.
	 */
	LinkedList<String> historyKeywords;
	/**
	 * Filled only by a successful hot-search response; grid positions index into it.
	 */
	ArrayList<HotSearch> hotSearches;

	private Gson gson;
	private SearchHotAdapter hotAdapter;
	private SearchAdapter historyAdapter;
	
	/**
	 * Suffix of the history preference key, giving each user a separate history; "-1" when no user
	 * id is stored.
	 */
	String userId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}
	
	@Override
	protected void initViews() {

		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	}
	
	@Override
	protected void initData() {

		// gson and userId must be set before loadHistory, which parses the JSON stored under a key
		// built from userId.
		gson = new Gson();
		userId = PrefsUtil.getString(this, ContextUtils.getString(R.string.pref_user_id), "-1");
		initNetwork();
		loadHistory();
	}
	

	@Override
	public void bindListeners() {
		super.bindListeners();
		
		// 热搜
		hotGrid.setOnItemClickListener(new HotSearchClickListener(this));
		
		// 历史
		historyList.setOnItemClickListener(new HistoryClickListener(this));

		// 返回
		backButton.setOnClickListener(new BackClickListener(this));

		// 清空历史
		clearHistory.setOnClickListener(new ClearHistoryClickListener(this));

		// 搜索事件
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));

		// 搜索栏输入内容改变
		searchInput.addTextChangedListener(new KeywordTextWatcher(this));

		// 搜索栏一键清除按钮
		clearButton.setOnClickListener(new ClearTextClickListener(this));

	}

	void openResult(String keyword) {

		Intent it = new Intent(this, Search_Result_Activity.class);
		it.putExtra("keyword", keyword);
		// With flag "all" the results screen reads this keyword and builds an all-type search URL.
		it.putExtra("flag", "all");
		startActivity(it);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	final void updateHistoryList() {
		// 只在adapter创建的时候执行一次数据绑定，之后只更新数据集合
		if (historyKeywords == null) {
			// Nothing to show before loadHistory has set the list.
			return;
		}
		if (historyAdapter != null) {
			historyAdapter.updateData(historyKeywords);
		} else {
			historyAdapter = new SearchAdapter(this, historyKeywords, R.layout.item_history);
			historyList.setAdapter(historyAdapter);
		}

	}

	/**
	 * Records keyword as the most recent search. An existing entry is moved to the front rather
	 * than duplicated; a new one is added at the front and anything past nine entries is dropped.
	 * With nine stored, adding one gives size 10, so the loop runs once with i = 9 and removes the
	 * oldest entry. Walking from the end keeps the lower indices valid while removing.
	 */
	final void addHistoryKeyword(String keyword) {
		if (historyKeywords.contains(keyword)) {
			historyKeywords.remove(keyword);
			historyKeywords.addFirst(keyword);
		} else {
			historyKeywords.addFirst(keyword);
			int size = historyKeywords.size();
			if (size > 9) {
				for (int i = size - 1; i >= 9; i--) {
					historyKeywords.remove(historyKeywords.get(i));
				}

			}
		}
		// Saved after every change so the history is reloaded for this user next time.
		PrefsUtil.putString(this, "Shared_Search_Notes" + userId, gson.toJson(historyKeywords));
		updateHistoryList();
		if (historyKeywords.size() > 0) {
			showHistory();
		}
	}

	private void initNetwork() {

		AccompanyRequest.instance();
		AccompanyRequest.loadHotSearch();
	}

	@Override
	public void onHotSearchLoaded(ApiResult<Object> result) {
		super.onHotSearchLoaded(result);
		// Code 1 is taken as success; on any other code the hot grid and title keep their current
		// visibility.
		if(result.getCode()==1){
			hotSearches = (ArrayList<HotSearch>) result.getData();
			hotAdapter = new SearchHotAdapter(this, hotSearches, R.layout.item_hot);
			hotGrid.setAdapter(hotAdapter);
			if (hotSearches.size() > 0) {
				hotTitle.setVisibility(View.VISIBLE);
				hotGrid.setVisibility(View.VISIBLE);
			}
		}
	}

	// ------历史数据相关
	private void loadHistory() {

		String infos = PrefsUtil.getString(this, "Shared_Search_Notes" + userId, "");
		// A blank or missing entry, including the empty string the clear button writes, means no
		// history: an empty list is used and the section stays hidden.
		if (StringUtil.isBlank(infos)) {
			// 没有旧搜索记录
			hideHistory();
			historyKeywords = new LinkedList<String>();
		} else {
			// 读取搜索历史
			showHistory();
			// The stored JSON array is parsed back into a LinkedList so addFirst works on it.
			historyKeywords = gson.fromJson(infos, new HistoryTypeToken(this).getType());
			updateHistoryList();
		}
	}
	
	
	final void hideHistory() {
		historyHeader.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
		historyList.setVisibility(View.GONE);
		clearHistory.setVisibility(View.GONE);
	}
	
	private void showHistory() {

		historyHeader.setVisibility(View.VISIBLE);
		historyLayout.setVisibility(View.VISIBLE);
		historyList.setVisibility(View.VISIBLE);
		clearHistory.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back goes through closeSearch so the keyboard is hidden first; returning true stops the
		// default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeSearch();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	final void closeSearch(){
		InputUtil.hideKeyboard(this);
		finish();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.search_title);
	}
}
