/*
 * Stand-in for the WeChat SDK under its old package names (no registry serves them; the WeChat
 * app itself stands outside this project). WeChat is present when its package is installed;
 * requests go to it as an intent, and its answer comes back as the intent that opens the app's
 * WXEntryActivity, with "wx_resp_errCode" and "wx_resp_errStr" for a response or
 * "wx_req_transaction" for a request.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Bundle extras = new Bundle();
				req.toBundle(extras);
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).putExtras(extras);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent == null ? null : intent.getExtras();
				if (extras != null && extras.containsKey("wx_resp_errCode")) {
					BaseResp resp = new BaseResp();
					resp.errCode = extras.getInt("wx_resp_errCode");
					resp.errStr = extras.getString("wx_resp_errStr");
					handler.onResp(resp);
					return true;
				}
				if (extras != null && extras.containsKey("wx_req_transaction")) {
					BaseReq req = new BaseReq();
					req.transaction = extras.getString("wx_req_transaction");
					handler.onReq(req);
					return true;
				}
				return false;
			}
		};
	}
}
