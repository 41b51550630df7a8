/* Stand-in for the channel SDK's init listener (sign-in and billing SDK, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String result, String desc);
}
