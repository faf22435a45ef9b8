/*
 * Builds page fragments by index and keeps them in a static SparseArray, so an index that produced
 * a fragment returns that same instance on later calls.
 */
package com.prisadex.ClassClockRoom.account;

import android.util.SparseArray;

import com.prisadex.ClassClockRoom.order.AccompanyPasswordFragment;
import com.prisadex.ClassClockRoom.order.BasePageFragment;

public class PageItemFactory {
	private static SparseArray<BasePageFragment> cache = new SparseArray<BasePageFragment>();
	public static BasePageFragment createPageItem(int index) {
		BasePageFragment fragment = cache.get(index);
		if (fragment == null) {
			switch (index) {
			case 4:
				fragment=new AccompanyPasswordFragment();
				break;
			// Only index 4 creates a fragment; any other index returns null.
			default:
				break;
			}
			cache.put(index, fragment);
		}

		return fragment;
	}
}
