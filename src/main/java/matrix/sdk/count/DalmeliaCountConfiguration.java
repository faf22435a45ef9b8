/*
 * Gathers app and device facts (app id, version, device id, channel, model, OS, screen size,
 * carrier and network type) into one object whose fields are all final. Callers set the ids on the
 * nested Builder, then call build(). The constructor queries Android system services once, so the
 * values are a snapshot taken at build time.
 */
package matrix.sdk.count;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;

public final class DalmeliaCountConfiguration {

	final String appid;
	final String appversion;
	final String deviceid;
	final String channelid;
	final String device;
	final String os;
	final String os_version;
	final String resolution;
	final String carrier;
	final String network;

	final Context context;

	/**
	 * Assigning context must come first: the helper calls below read the context field, and would
	 * get null if it were set later.
	 */
	DalmeliaCountConfiguration(Builder builder) {
		this.context = builder.context;
		this.appid = builder.appid;
		this.appversion = appVersion(context);
		this.deviceid = builder.deviceid;
		this.channelid = builder.channelid;
		this.device = getDevice();
		this.os = getOS();
		this.os_version = getOSVersion();
		this.resolution = getResolution(context);
		this.carrier = getCarrier(context);
		this.network = getNetworkType(context);
	}

	private String getOS() {
		return "Android";
	}

	private String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	private String getDevice() {
		return Build.MODEL;
	}

	private String getResolution(Context context) {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Yields width by height in pixels for the default display, for example "1080x1920".
		return new StringBuilder().append(metrics.widthPixels).append("x")
				.append(metrics.heightPixels).toString();
	}

	/**
	 * Returns the empty string if the telephony lookup throws.
	 */
	private String getCarrier(Context context) {
		String carrierName = "";
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			carrierName = manager.getNetworkOperatorName();
		} catch (Exception e) {
		}
		return carrierName;
	}

	/**
	 * Falls back to "1.0" only when the package manager cannot find this app's own package.
	 */
	private String appVersion(Context context) {

		String version = "1.0";
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Returns the lowercased type name of a connected active network, for example "wifi", or
	 * "none" when no network is active or it is not connected.
	 */
	private String getNetworkType(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return info.getTypeName().toLowerCase(Locale.US);
		} else {
			return "none";
		}
	}

	public static class Builder {
		Context context;
		String appid;
		String deviceid;
		String channelid;

		/**
		 * Keeps the application context rather than the given one, so the configuration does not
		 * hold on to a short-lived context such as an Activity.
		 */
		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

		public Builder setAppId(String appid) {
			this.appid = appid;
			return this;
		}

		public Builder setDeviceId(String deviceid) {
			this.deviceid = deviceid;
			return this;
		}

		public Builder setChannelId(String channelid) {
			this.channelid = channelid;
			return this;
		}

		public DalmeliaCountConfiguration build() {
			initEmptyFieldsWithDefaultValues();
			return new DalmeliaCountConfiguration(this);
		}

		private void initEmptyFieldsWithDefaultValues() {

		}
	}

}
