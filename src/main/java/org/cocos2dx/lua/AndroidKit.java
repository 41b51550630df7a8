package org.cocos2dx.lua;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Reads the application's meta-data and the network state for SdkAdapter, through the engine's
 * context, which the running Cocos2dxActivity sets.
 */
public class AndroidKit {

	private static Bundle getMetaData() {
		Context context = Cocos2dxActivity.getContext();
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The meta-data value as text whatever its type, since aapt stores digits as a number; null
	 * when absent.
	 */
	public static String getApplicationMateData(String key) {
		Bundle metaData = getMetaData();
		Object value = metaData == null ? null : metaData.get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * -1 when absent or not a number.
	 */
	public static int getApplicationMateDataInt(String key) {
		Bundle metaData = getMetaData();
		return metaData == null ? -1 : metaData.getInt(key, -1);
	}

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) Cocos2dxActivity.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/**
	 * The active network's type in lower case, such as wifi or mobile; none without one.
	 */
	public static String getNetWorkType() {
		NetworkInfo network = getActiveNetwork();
		return network == null ? "none" : network.getTypeName().toLowerCase();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo network = getActiveNetwork();
		return network != null && network.isConnected();
	}
}
