/*
 * Stand-in for the channel SDK's entry points (a sign-in, payment and exit service that no
 * registry serves). It has no server: login signs in one local account kept on the device, pay
 * answers unpaid, exit has no dialog of its own, and the rest logs what it is handed.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import org.json.JSONObject;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener sLoginListener = null;

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		listener.onResponse("success", "");
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		sLoginListener = listener;
	}

	/** Answers after the caller has set its listener, to the listener set last. */
	public static void login(final Activity activity, final Object extra) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SharedPreferences account = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
				String userId = account.getString("userId", null);
				if (userId == null) {
					userId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
					account.edit().putString("userId", userId).apply();
				}
				if (sLoginListener == null) {
					return;
				}
				sLoginListener.onLoginSuccess(new SFOnlineUser(activity.getPackageName(), userId,
						"player_" + userId, UUID.randomUUID().toString()), extra);
			}
		});
	}

	public static void logout(Activity activity, Object extra) {
		if (sLoginListener != null) {
			sLoginListener.onLogout(extra);
		}
	}

	public static void pay(Context context, int amount, String itemName, int count,
			String tradeNo, String callbackUrl, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + amount + " " + itemName + " x" + count + " " + tradeNo);
		listener.onFailed("unpaid");
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void setData(Context context, String key, JSONObject value) {
		Log.i(TAG, "setData " + key + " " + value);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
