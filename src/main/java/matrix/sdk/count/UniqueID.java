/*
 * Produces a persistent device identifier of the form "IMEI|MAC|SN", in which any unreadable part
 * becomes a type-prefixed random hex value, signed with an MD5 hash of the ID plus a fixed key.
 * getNDeviceID caches the result in a static field; on the first call it reads SharedPreferences,
 * falls back to a file through FileHelper, and generates a new ID only if both are empty.
 * saveNDeviceID writes the ID and its signature to both places. A signature mismatch appends
 * "|hacked" and re-saves; a stored ID containing null or unknown has those parts regenerated.
 */
package matrix.sdk.count;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class UniqueID {
	private static SharedPreferences pref;
	private static final String signKey = "yousaythatyouloverain,butyouopenyourumbrellawhenitrains.（：";
	private static String nDeviceID = "";
	
	/**
	 * Returns "" if the service call throws; a null device id is passed on as is.
	 */
	private static String getIMEI(Context context) {
		String result = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			return deviceId;
		} catch (Exception e) {
			return result;
		}
	}

	private static String getLocalMacAddress(Context context) {
		String result = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			return wifiInfo.getMacAddress();
		} catch (Exception e) {
			return result;
		}
	}

	/**
	 * Uses Build.SERIAL on API 9 and later, otherwise reads "ro.serialno" through reflection on
	 * SystemProperties; any failure there leaves "".
	 */
	@SuppressLint("NewApi")
	private static String getSerialNumber() {
		String serial = "";
		if (Build.VERSION.SDK_INT >= 9) {
			serial = Build.SERIAL;
		} else {
			String serialnum = "";
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				serialnum = (String) (get.invoke(c, "ro.serialno"));
			} catch (Exception e) {

			}
			serial = serialnum;
		}
		return serial;
	}
	
	
	@SuppressLint("TrulyRandom")
	private static String getRandom(String tmp, UniqueIdType type) {
		// Example: "unknown" with type SN becomes "SN_" followed by a random 64-bit number in hex,
		// up to 16 digits. A null input matches none of these tests and is returned unchanged.
		if ("".equals(tmp) || "null".equalsIgnoreCase(tmp) || "unknown".equalsIgnoreCase(tmp)) {
			tmp = type.name() + "_" + new BigInteger(64, new SecureRandom()).toString(16);
		}
		return tmp;
	}
	
	private static String checkUniqueID(Context context, String ndeviceId) {
		if (ndeviceId == null) return ndeviceId;
		// An ID free of these markers is returned untouched; the check is case-sensitive apart
		// from the listed spellings.
		if (!ndeviceId.contains("null")&&!ndeviceId.contains("unknown") && !ndeviceId.contains("NULL") && !ndeviceId.contains("UNKNOWN")) return ndeviceId;
		String[] strs = ndeviceId.split("\\|");
		// Only the first three parts are rebuilt, so any fourth part such as "hacked" is dropped
		// from the saved ID; with fewer than three parts the ID is returned as it is.
		if (strs != null&& strs.length > 2) {
			ndeviceId = getRandom(strs[0],UniqueIdType.IMEI) + "|" + getRandom(strs[1],UniqueIdType.MAC) + "|" + getRandom(strs[2],UniqueIdType.SN);
			saveNDeviceID(ndeviceId);
		}
		return ndeviceId;
	}
	
	private static String checkValidity(String ndeviceId, String ndeviceID_sign) {
		// A missing ID or signature yields "", which getNDeviceID treats as not found.
		if (ndeviceId == null || "".equals(ndeviceId) || ndeviceID_sign == null || "".equals(ndeviceID_sign)) {
			return "";
		} else {
			try {
				String md5 = md5Sign(ndeviceId + signKey);
				// A mismatch or a hashing failure keeps the ID but marks it; saving it re-signs
				// the marked ID, so the next check passes.
				if (!md5.equals(ndeviceID_sign)) {
					ndeviceId = ndeviceId + "|" + "hacked";
					saveNDeviceID(ndeviceId);
				}
			} catch (Exception e) {
				ndeviceId = ndeviceId + "|" + "hacked";
				saveNDeviceID(ndeviceId);
			}
			return ndeviceId;
		}
	}
	
	private static String md5Sign(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// Produces 32 lowercase hex digits from the UTF-8 bytes.
		MessageDigest alga = MessageDigest.getInstance("MD5");
		alga.update(str.getBytes("utf-8"));
		byte[] digesta = alga.digest();
		String regStrA = bytesToString(digesta);
		return regStrA;
	}
	
    private static String bytesToString(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return null;
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i];
            // Maps a signed byte to 0..255 and zero-pads it to two digits: byte -1 gives "ff",
            // byte 10 gives "0a".
            if (b < 0)
                b += 256;
            if (b < 16)
                sb.append("0");
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

	private static String generateNDeviceID(Context context) {
		// A null IMEI or MAC passes through getRandom and is joined as the text "null", which
		// checkUniqueID replaces on a later load.
		return getRandom(getIMEI(context),UniqueIdType.IMEI) + "|" + getRandom(getLocalMacAddress(context),UniqueIdType.MAC) + "|" + getRandom(getSerialNumber(),UniqueIdType.SN);
	}

	private static void saveNDeviceID(String ndeviceID) {
		// Requires pref to be set, which getNDeviceID does first; if hashing fails the stored
		// signature is "", so that copy later reads as missing.
		String md5 = "";
		try {
			md5 = md5Sign(ndeviceID + signKey);
		} catch (Exception e) {

		}
		//保存到SharePreferences中
		pref.edit().putString("ndeviceid", ndeviceID).commit();
		pref.edit().putString("check_deviceid", md5).commit();
		FileHelper.setUniqueIDToFile(ndeviceID, md5);
	}

	public static String getNDeviceID(Context context) {
		// Only an empty cache triggers loading, so later calls return the same ID without checks.
		if (nDeviceID == null || "".equals(nDeviceID)) {
			try {
				if (pref == null) {
					pref = PreferenceManager.getDefaultSharedPreferences(context);
				}
				//1.先从SharePreference里面获取deviceID
				nDeviceID = checkValidity(pref.getString("ndeviceid", ""), pref.getString("check_deviceid", ""));
				// Nothing valid in preferences, so the file copy is tried next.
				if ("".equals(nDeviceID)) {
					//2.若为空，从本地文件获取
					String tmp = FileHelper.getUniqueIDFromFile();
					if ("".equals(tmp)) {
						//3.本地文件也为空，重新生成一个
						nDeviceID = generateNDeviceID(context);
						// Stores the new ID in both preferences and the file.
						saveNDeviceID(nDeviceID);
					} else {
						// The file holds the ID and its signature on two lines separated by \r\n;
						// with fewer than two lines nDeviceID stays "".
						String[] strs = tmp.split("\r\n");
						if (strs != null && strs.length > 1) {
							nDeviceID = checkValidity(strs[0], strs[1]);
						}
					}
				} else {
					//检查非法
					nDeviceID = checkUniqueID(context, nDeviceID);
				}
			} catch (Exception e) {

			}
		}
		// Any exception during loading is swallowed, so this may be "" and the next call tries
		// again.
		return nDeviceID;
	}
}
