/*
 * Stand-in for the WeChat SDK under its old package names (no registry serves them; the WeChat
 * app itself stands outside this project). See openapi/WXAPIFactory for how it reaches WeChat.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseReq {
	public String transaction;

	/** Writes this request into the intent extras that carry it to WeChat. */
	public void toBundle(Bundle bundle) {
		bundle.putString("wx_req_transaction", transaction);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + transaction;
	}
}
