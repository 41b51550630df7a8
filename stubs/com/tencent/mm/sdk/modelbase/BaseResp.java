/*
 * Stand-in for the WeChat SDK under its old package names (no registry serves them; the WeChat
 * app itself stands outside this project). See openapi/WXAPIFactory for how it reaches WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
}
