/* Stand-in for the channel SDK's login listener (sign-in and billing SDK, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object extra);

	void onLoginFailed(String reason, Object extra);

	void onLogout(Object extra);
}
