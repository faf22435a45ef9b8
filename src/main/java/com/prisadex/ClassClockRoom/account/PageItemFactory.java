package com.prisadex.ClassClockRoom.account;

import android.util.SparseArray;

import com.prisadex.ClassClockRoom.order.AccompanyPasswordFragment;
import com.prisadex.ClassClockRoom.order.BaseFragment2;
import com.prisadex.ClassClockRoom.order.HomePageItem;
import com.prisadex.ClassClockRoom.order.ListPageItem;
import com.prisadex.ClassClockRoom.order.ProfilePageItem;
import com.prisadex.ClassClockRoom.order.SettingsPageItem;

public class PageItemFactory {
	private static SparseArray<BaseFragment2> cache = new SparseArray<BaseFragment2>();
	public static BaseFragment2 createPageItem(int index) {
		BaseFragment2 fragment = cache.get(index);
		if (fragment == null) {
			switch (index) {
			case 0:
				fragment = new HomePageItem();
				break;

			case 1:
				fragment = new ListPageItem();
				break;

			case 2:
				fragment = new SettingsPageItem();
				break;
			case 3:
				fragment=new ProfilePageItem();
				break;
			case 4:
				fragment=new AccompanyPasswordFragment();
				break;
			default:
				break;
			}
			cache.put(index, fragment);
		}

		return fragment;
	}
}
