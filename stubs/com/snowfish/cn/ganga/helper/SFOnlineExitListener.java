/* Stand-in for the channel SDK's exit listener (sign-in and billing SDK, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean isExit);

	void onNoExiterProvide();
}
