/*
 * Gives Gson the generic type LinkedList<String>, so the saved history JSON parses into a
 * LinkedList of keywords.
 */
package com.prisadex.ClassClockRoom.act.search;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class HistoryTypeToken extends TypeToken<LinkedList<String>> {

	final SearchActivity activity;
	
	HistoryTypeToken(SearchActivity activity) {
		this.activity = activity;
	}
	
}
