/*
 * Reports app lifecycle, login, registration and page-view events to DalmeliaCount through one
 * lazily created shared instance. A persisted flag, count_isrunningforeground, links the stop and
 * resume paths. onActivityStopped clears it and records a logout when the whole app leaves the
 * foreground. The next onPageResumed sees it false, records a login, sets it again and, after more
 * than 12 hours away, asks ServerRequest to fetch the server URL again. Each resume then
 * dispatches by page type to a recorder that sends the stored user id (default "-1") and the page
 * path.
 */
package com.prisadex.ClassClockRoom.account;

import android.app.Activity;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.account.location.LocationHelper;
import com.prisadex.ClassClockRoom.order.BasePageFragment;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.request.ServerRequest;

import matrix.sdk.count.DalmeliaCount;

public class AnalyticsTracker {
	private static AnalyticsTracker instance;
	/**
	 * Cleared by the first recordClientStart that finds a location, so the client-start event goes
	 * out at most once per instance.
	 */
	private boolean needsClientStart = true;
	private boolean isForeground;
	public static AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}

		return instance;
	}

	/**
	 * Does nothing until LocationHelper has a location; calls made before that are dropped rather
	 * than queued, so a later call is needed to send the event.
	 */
	public void recordClientStart() {
		BDLocation location = LocationHelper.getInstance().getLocation();
		if (location != null && needsClientStart) {
			needsClientStart = false;

			DalmeliaCount.getInstance().recordClientStart(location.getLongitude(),
					location.getLatitude());
			// Marks the app as foreground, so the next onPageResumed treats the resume as ordinary
			// and not as a return from background.
			PrefsUtil.put(ContextUtils.getAppContext(), "count_isrunningforeground", true);
		}
	}

	public void recordRegister(String userId, String channel) {
		BDLocation location = LocationHelper.getInstance().getLocation();
		// Registration is sent only when a location is known; a null user id is sent as an empty
		// string.
		if (location != null) {
			DalmeliaCount.getInstance().recordRegister(userId == null ? ""
					: userId, channel, location.getLongitude(),
					location.getLatitude());
		}
	}

	public void recordLogin(String userId) {
		Log.d("=====","loginSuccess");
		DalmeliaCount.getInstance().recordLogin(userId == null ? "" : userId);
	}

	public void recordLogout(boolean appQuit) {
		String userId = PrefsUtil.get(ContextUtils.getAppContext(), ContextUtils.getString(R.string.sharedprf_userid), "-1");
		DalmeliaCount.getInstance().recordLogout(userId == null ? "" : userId,
				appQuit);
	}

	private void recordActivityPage(BaseActivity page) {
		String userId = PrefsUtil.get(ContextUtils.getAppContext(), ContextUtils.getString(R.string.sharedprf_userid), "-1");
		if (page != null && StringUtil.isNotBlank(page.getPagePath())) {
			DalmeliaCount.getInstance().recordPagepath(userId,
					page.getPagePath());
		}
	}

	private void recordPageItem(BasePageFragment page) {
		String userId = PrefsUtil.get(ContextUtils.getAppContext(), ContextUtils.getString(R.string.sharedprf_userid), "-1");
		if (page != null && StringUtil.isNotBlank(page.getPagePath())) {
			DalmeliaCount.getInstance().recordPagepath(userId,
					page.getPagePath());
		}
	}
	private void recordFragmentPage(BaseFragmentActivity page){
		String userId = PrefsUtil.get(ContextUtils.getAppContext(), ContextUtils.getString(R.string.sharedprf_userid), "-1");
		if (page != null && StringUtil.isNotBlank(page.getPagePath())) {
			DalmeliaCount.getInstance().recordPagepath(userId,
					page.getPagePath());
		}
	}
	/**
	 * Wall-clock milliseconds set when the app goes to background; stays 0 until that first
	 * happens.
	 */
	public long lastBackgroundTime = 0;
	public <T> void onPageResumed(T page) {
		String userId = PrefsUtil.get(ContextUtils.getAppContext(), ContextUtils.getString(R.string.sharedprf_userid), "-1");
		// Defaults to true, so with nothing stored a resume is treated as already in the
		// foreground and records no login.
		isForeground = PrefsUtil.get(ContextUtils.getAppContext(), "count_isrunningforeground", true);
		if (!isForeground) {
			AnalyticsTracker.getInstance().recordLogin(
					userId == null ? "" : userId);
			PrefsUtil.put(ContextUtils.getAppContext(), "count_isrunningforeground", true);
			long duration = System.currentTimeMillis() - lastBackgroundTime;
			// Integer division truncates: 12 h 59 min is 46,740,000 ms, which gives 12 and skips
			// the refresh, while 13 h gives 13 and triggers it.
			long durationHours = duration / 1000 / 60 / 60;
			// refresh after more than 12 hours in the background
			if (durationHours > 12) {
				ServerRequest.instance().fetchServerUrl(false);
			}
		}
		// A page of none of the three types is not recorded; the resume bookkeeping above still
		// runs.
		if (page instanceof BasePageFragment) { // fragment page record
			recordPageItem((BasePageFragment) page);
		} else if (page instanceof BaseActivity) { // activity page record
			recordActivityPage((BaseActivity) page);
		} else if (page instanceof BaseFragmentActivity){
			BaseFragmentActivity pages = (BaseFragmentActivity) page;
			// A null path skips recording here, and recordFragmentPage also skips a blank one.
			if (pages.getPagePath() != null) {
				recordFragmentPage(pages); 
			}
		}
	}

	public void onActivityStopped(Activity activity) {
		// Only when no activity of the app is in the foreground, not merely when this one stops,
		// is the app marked background and a logout recorded.
		boolean isForegroundApp = BaseApplication.isAppInForeground(activity);
		if (!isForegroundApp) {
			PrefsUtil.put(ContextUtils.getAppContext(), "count_isrunningforeground", false);
			lastBackgroundTime = System.currentTimeMillis();
			recordLogout(true);
		}
	}
}
