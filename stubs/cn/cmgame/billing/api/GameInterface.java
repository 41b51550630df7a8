/*
 * Stand-in for the carrier billing library (no registry serves it, and billing is not rebuilt):
 * it takes the app's set-up and answers every billing unpaid, with the failure code 2.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getPackageName());
	}

	public static void doBilling(Activity activity, int useSms, int isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + " " + cpParam);
		callback.onResult(2, billingIndex, null);
	}
}
