/*
 * Stand-in for the WeChat SDK under its old package names (no registry serves them; the WeChat
 * app itself stands outside this project). See openapi/WXAPIFactory for how it reaches WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putInt("wx_req_scene", scene);
			bundle.putString("wx_message_title", message.title);
			bundle.putString("wx_message_description", message.description);
			bundle.putByteArray("wx_message_thumb", message.thumbData);
			message.mediaObject.toBundle(bundle);
		}
	}
}
