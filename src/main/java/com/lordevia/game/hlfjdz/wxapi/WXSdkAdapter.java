/*
 * Static bridge between the Lua game layer and the WeChat SDK for sharing to the timeline scene.
 * registerWX must run first, because it stores the main activity and the shared IWXAPI that the
 * query and share methods read. registerHandler stores the Lua function id that executeCallBack
 * invokes. shareToPYQ builds and sends an image or webpage message, and shareSpacialWeb fetches
 * the share fields over HTTP before calling it. Lua hears the outcome through shareWXResualt,
 * either at once on a local failure or later from WXEntryActivity, as JSON with ret 0 for success
 * and 1 for failure.
 */
package com.lordevia.game.hlfjdz.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.lordevia.game.hlfjdz.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WXSdkAdapter {
	
	private static IWXAPI m_api;
	private static AppActivity m_mainActivity;
	/**
	 * While this stays -1, no Lua handler is registered and executeCallBack silently drops every
	 * result.
	 */
	private static int m_requestHandler = -1;
	/**
	 * Side lengths in pixels of the square thumbnails: 100 for image shares and 80 for webpage
	 * shares.
	 */
	private static final int THUMB_SIZE = 100;
	private static final int THUMBICON_SIZE = 80;
	 
	/**
	 * The PNG format ignores the quality value of 100. When needRecycle is set, recycling happens
	 * only after compression, so the pixels are already in the stream. Closing a
	 * ByteArrayOutputStream does nothing, and the catch only prints.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
	    if (needRecycle) {
	        bmp.recycle();
	    }
	    
	    byte[] result = output.toByteArray();
	    try {
	        output.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    return result;
	}

	private static String buildTransaction(final String type) {
		// Appends the current milliseconds to the type, so "img" at 12345 ms gives "img12345". A
		// null type yields the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	// Passes the result as JSON to the registered Lua handler on the GL thread
	private static void executeCallBack(final int ret, final String msg, JSONObject obj) {
		if(m_requestHandler != -1) {
			JSONObject callbackData = new JSONObject();
			try {
				callbackData.put("ret",ret);
				callbackData.put("msg",msg);
				if ( obj != null) {
					callbackData.put("data", obj);
				} else {
					// Without an object, data is set to an empty string, so Lua always finds the
					// key: a failure gives ret 1, the message and data "".
					callbackData.put("data", "");
				}
				final String finalStr = callbackData.toString();
				
				// m_requestHandler is read when the runnable runs, not when it is queued, so a
				// handler registered in between receives the result.
				m_mainActivity.runOnGLThread(new Runnable() {
	                @Override
	                public void run() {  
	                	Log.v("cocos2d-x  executeCallBack", finalStr);
	                	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(m_requestHandler, finalStr);
	                }
	            });
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static int isSupporWeixinSDK() {
		// Returns 1 or 0 rather than a boolean. It throws NullPointerException if registerWX has
		// not run, since m_api is still null; isInstallWeixin behaves the same.
		return m_api.isWXAppSupportAPI() ? 1 : 0;
	}
	
	public static int isInstallWeixin() {
		return m_api.isWXAppInstalled() ? 1 : 0;  
	}
	public static void registerHandler(int nHandler) {
		// Only one handler is kept, and each call replaces the previous id.
		m_requestHandler = nHandler;
	}

	public static void registerWX(AppActivity activity) {

		m_mainActivity = activity;
		
		m_api = WXAPIFactory.createWXAPI(m_mainActivity, "YOUR_WECHAT_APP_ID",true);  
		
        // A failed registration is only logged. m_api is stored either way, so shares are still
        // attempted and may then fail at sendReq.
        if(m_api.registerApp("YOUR_WECHAT_APP_ID")) {
		
			System.out.println( "weixin register success");
		} else {
				  
			System.out.println( "weixin register false");
		}
	}
	
	/**
	 * Blocks the calling thread on HTTP. It expects {ec, em, data{title, content, image_url,
	 * link}}. Exceptions are printed, and Lua gets the same failure as for a bad answer.
	 */
	public static void shareSpacialWeb(final String url) {
		HttpGet request = new HttpGet(url);
		DefaultHttpClient client = new DefaultHttpClient();
		
		try {
			HttpResponse response = client.execute(request);
			// A non-200 status gives ret 1 without the body being read.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(response.getEntity());
				System.err.println("cocos2d-x : spacial wechat response = "+result);
				JSONObject resultJson = new JSONObject(result);
				// A missing ec or data field, or a body that is not JSON, throws JSONException and
				// ends in the same ret 1 as a nonzero ec.
				if(resultJson.getInt("ec") == 0) {
					
					JSONObject dataJson = resultJson.getJSONObject("data");
					final String title = dataJson.getString("title");
					final String content = dataJson.getString("content");
					final String imageUrl = dataJson.getString("image_url");
					
					final String webUrl = dataJson.getString("link");
					
					// On success nothing is sent to Lua here. The webpage share runs on the GL
					// thread, and its result arrives later through shareWXResualt or
					// WXEntryActivity.
					m_mainActivity.runOnGLThread(new Runnable() {
		                @Override
		                public void run() {  
		                	shareToPYQ(title, imageUrl, content, webUrl, "2");
		                }
		            });
					 
				}
				else {
					String errMsg = resultJson.getString("em");
					System.err.println("cocos2d-x "+errMsg);
					executeCallBack(1, "地址请求失败", null);
				}
			} else {
				executeCallBack(1, "地址请求失败", null);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			executeCallBack(1, "地址请求失败", null);
		} catch (IOException e) {
			e.printStackTrace();
			executeCallBack(1, "地址请求失败", null);
		} catch (JSONException e) {
			e.printStackTrace();
			executeCallBack(1, "地址请求失败", null);
		} finally {
			// Runs on every path, exceptions included, so the client's connections are always
			// released.
			client.getConnectionManager().shutdown();
		}
	}
	//share to weixinPYQ
	public static void shareToPYQ(final String title,final String filePath,final String cont,final String url,String reqType) {
		
		// reqType must be a decimal string, or parseInt throws NumberFormatException. Values other
		// than 1 and 2 match neither branch, so nothing is sent and Lua gets no callback.
		int share_type = Integer.parseInt(reqType);
		
		if(share_type == 1) {
			
			// A missing file reports failure to Lua before the toast is queued, and returns before
			// any decoding.
			if(!new File(filePath).exists()) {
				
				shareWXResualt(false, "图片不存在");
				m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "image not exsit path = " + filePath, Toast.LENGTH_LONG).show();
                    }
                });
			    return ;
			}

			Bitmap theImage = BitmapFactory.decodeFile(filePath);
	
			WXImageObject imgObj = new WXImageObject(theImage);  
	        
	        WXMediaMessage msg = new WXMediaMessage();  
	        msg.mediaObject = imgObj;
	        
	        // Scaling to 100 by 100 does not keep the aspect ratio. The full bitmap is recycled
	        // only after both the image object and the thumbnail have been built from it.
	        Bitmap thumb = Bitmap.createScaledBitmap(theImage, THUMB_SIZE, THUMB_SIZE, true);
	        theImage.recycle();
	        msg.thumbData = bmpToByteArray(thumb, true);
	        System.out.println("cocos2d-x thumData size = " + msg.thumbData.length);
	        SendMessageToWX.Req req = new SendMessageToWX.Req();  
	        req.transaction = buildTransaction("img");  
	        req.message = msg;  
	        req.scene = SendMessageToWX.Req.WXSceneTimeline;  
	  
	        // True only means WeChat accepted the request; the real outcome arrives later in
	        // WXEntryActivity.onResp. Only the false branch reports to Lua here.
	        if(m_api.sendReq(req)) {
	        	m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "正在分享到微信", Toast.LENGTH_LONG).show();
                    }
                });
	        }
	        else {
	        	m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "微信分享失败", Toast.LENGTH_LONG).show();
                    }
                });
	        	shareWXResualt(false, "微信分享失败");
	        	System.err.println( "cocos2d-x  weixin share fail");
	        }
		}
		else if(share_type == 2) {
			
			// A null or empty link fails before any bitmap work and reports ret 1.
			if(url == null || url.length() <= 0) {
				m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "分享地址失效", Toast.LENGTH_LONG).show();
                    }
                });
				
				shareWXResualt(false, "微信分享失败");
				return ;
			}
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = cont;
			
			// The thumbnail is always the app icon scaled to 80 by 80, whatever is being shared.
			Bitmap inputImage = BitmapFactory.decodeResource(m_mainActivity.getResources(),
                    R.drawable.icon);
            Bitmap thumbImage = Bitmap.createScaledBitmap(inputImage, THUMBICON_SIZE,
                    THUMBICON_SIZE, true);
            inputImage.recycle();
            msg.thumbData = bmpToByteArray(thumbImage, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;

			if(m_api.sendReq(req)) {
				
				m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "正在分享到微信", Toast.LENGTH_LONG).show();
                    }
                });
	        }
	        else {
	        	m_mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {  
                        Toast.makeText(m_mainActivity.getApplicationContext(), "微信分享失败", Toast.LENGTH_LONG).show();
                    }
                });
	        	shareWXResualt(false, "微信分享失败");
	        	System.err.println( "cocos2d-x  weixin share fail");
	        }
		}
	}
	
	/**
	 * Maps true to ret 0 and false to ret 1 and passes msg through unchanged.
	 */
	public static void shareWXResualt(boolean result,String msg)
	{
		if(result)
		{
			executeCallBack(0, msg, null);
		}
		else
		{
			executeCallBack(1, msg, null);
		}
	}
}
