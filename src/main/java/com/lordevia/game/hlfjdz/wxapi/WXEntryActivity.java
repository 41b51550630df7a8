/*
 * Receives the WeChat SDK's callbacks after a share and passes the outcome on to WXSdkAdapter,
 * which relays it to Lua. onCreate builds its own IWXAPI and gives the launching intent to
 * handleIntent, which dispatches to onReq or onResp on this activity. Both callbacks end with
 * finish, so the activity lasts for one callback.
 */
package com.lordevia.game.hlfjdz.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
		// The handleIntent result is only logged. When the intent carries no WeChat callback,
		// neither onReq nor onResp runs, so finish is not called from here.
		if(api.handleIntent(getIntent(), this))
		{
			System.err.println( "cocos2d-x  handle intent success");
		}
		else
		{
			System.err.println( "cocos2d-x  handle intent false");
		}
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) 
	{
		System.err.println( "weixin share onReq");
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				Toast.makeText(getApplicationContext(), "微信分享完成", Toast.LENGTH_LONG).show();
			}
		});
		// Any incoming request is reported to Lua as a successful share with ret 0, whatever its
		// contents.
		WXSdkAdapter.shareWXResualt(true, "微信分享成功");
		System.err.println( "cocos2d-x  weixin share success");
		System.err.println( "cocos2d-x  weixin back onReq" + req.toString());
		finish();
	}

	@Override
	public void onResp(BaseResp resp) 
	{
		System.err.println( "cocos2d-x  weixin share onResp" + resp.errCode + " " + resp.errStr);
		// ERR_OK gives ret 0 and a toast. Cancel, auth denial and every other code give ret 1 with
		// a distinct message and no toast.
		switch (resp.errCode) 
		{
			case BaseResp.ErrCode.ERR_OK:
				runOnUiThread(new Runnable() 
				{
					public void run() 
					{
						Toast.makeText(getApplicationContext(), "微信分享完成", Toast.LENGTH_LONG).show();
					}
				});
				WXSdkAdapter.shareWXResualt(true, "微信分享成功");
				System.err.println( "cocos2d-x weixin share success");
				break;
	        case BaseResp.ErrCode.ERR_USER_CANCEL:
	        	System.err.println( "cocos2d-x weixin share ERR_USER_CANCEL");
	        	WXSdkAdapter.shareWXResualt(false, "取消微信分享");
	            break;
	        case BaseResp.ErrCode.ERR_AUTH_DENIED:
	        	System.err.println( "cocos2d-x weixin share ERR_AUTH_DENIED");
	        	WXSdkAdapter.shareWXResualt(false, "拒绝微信分享");
	            break;
	        default:
	        	WXSdkAdapter.shareWXResualt(false, "微信分享失败");
	            break;
	    }
	    finish();
	}

}
