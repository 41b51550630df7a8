/*
 * Stand-in for the channel SDK's utilities (sign-in and billing SDK, not served by any registry):
 * the channel id is the one the SDK was packaged with, its meta-data "sfchannelid", or null.
 */
package com.snowfish.cn.ganga.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class IUtils {
	public static String getChannelId(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object channel = meta == null ? null : meta.get("sfchannelid");
			return channel == null ? null : channel.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
