/*
 * Stand-in for the WeChat SDK under its old package names (no registry serves them; the WeChat
 * app itself stands outside this project). See openapi/WXAPIFactory for how it reaches WeChat.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	/** The image as PNG, taken when the object is made, so the bitmap may be recycled after. */
	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		imageData = output.toByteArray();
	}

	@Override
	public void toBundle(Bundle bundle) {
		bundle.putByteArray("wx_image_data", imageData);
	}
}
