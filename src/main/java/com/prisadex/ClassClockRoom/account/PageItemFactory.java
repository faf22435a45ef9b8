package com.prisadex.ClassClockRoom.account;

import android.util.SparseArray;

import com.prisadex.ClassClockRoom.order.AccompanyPasswordFragment;
import com.prisadex.ClassClockRoom.order.BaseFragment2;

public class PageItemFactory {
	private static SparseArray<BaseFragment2> cache = new SparseArray<BaseFragment2>();
	public static BaseFragment2 createPageItem(int index) {
		BaseFragment2 fragment = cache.get(index);
		if (fragment == null) {
			switch (index) {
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
