/*
 * Stand-in for a carrier billing helper library (no registry serves it, and billing is not
 * rebuilt): it logs that it was set up and that a billing started.
 */
package com.lylib;

import android.content.Context;
import android.util.Log;

public class OBilling {
	public static void init(Context context) {
		Log.i("OBilling", "init " + context.getPackageName());
	}

	public static void startBilling(Context context) {
		Log.i("OBilling", "startBilling");
	}
}
