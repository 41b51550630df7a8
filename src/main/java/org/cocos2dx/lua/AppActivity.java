package org.cocos2dx.lua;

import android.os.Bundle;
import android.view.KeyEvent;

import com.lordevia.game.hlfjdz.momosdk.SdkAdapter;
import com.lordevia.game.hlfjdz.wxapi.WXSdkAdapter;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up the SDKs, hands its lifecycle on to them, and tells Lua of the
 * Back key and of going to the background and coming back. Lua decides what Back does.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkAdapter.registerActive(this);
		SdkAdapter.registerSDK();
		WXSdkAdapter.registerWX(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkAdapter.onSDKPause();
		SdkAdapter.onDeviceEnterBack();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkAdapter.onSDKResume();
		SdkAdapter.onDeviceEnterForground();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkAdapter.onSDKStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkAdapter.onSDKRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkAdapter.onSDKDestroyed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SdkAdapter.onDeviceBackKeyPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
