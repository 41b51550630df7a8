/* Stand-in for the channel SDK's payment listener (sign-in and billing SDK, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onOderNo(String orderNo);

	void onFailed(String reason);

	void onSuccess(String result);
}
