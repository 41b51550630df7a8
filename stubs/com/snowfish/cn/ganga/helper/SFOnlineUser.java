/* Stand-in for the channel SDK's signed-in user (sign-in and billing SDK, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
	private final String mProductCode;
	private final String mChannelUserId;
	private final String mUserName;
	private final String mToken;

	public SFOnlineUser(String productCode, String channelUserId, String userName, String token) {
		mProductCode = productCode;
		mChannelUserId = channelUserId;
		mUserName = userName;
		mToken = token;
	}

	public String getProductCode() {
		return mProductCode;
	}

	public String getChannelUserId() {
		return mChannelUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getToken() {
		return mToken;
	}
}
