/*
 * Checks AppActivity as a launcher starts it: the splash ends and hands over, the SDKs are set up
 * once, lifecycle steps reach SFOnlineHelper in order, and Back and background changes reach Lua
 * handlers only once those handlers are registered.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lordevia.game.hlfjdz.momosdk.SdkAdapter;
import com.lordevia.game.hlfjdz.wxapi.WXSdkAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void launcherShowsSplashThenAppActivityWithTheSdksSetUp() throws Exception {
		AppActivity activity = Start.launch().get();

		assertTrue(Start.splash.isFinishing());
		assertTrue(!activity.isFinishing());
		// One initializeApp and one init per launch, each with the package name.
		assertEquals(Arrays.asList("initializeApp com.lordevia.game.hlfjdz"), Start.log("GameInterface"));
		assertEquals(Arrays.asList("init com.lordevia.game.hlfjdz"), Start.log("OBilling"));
		assertEquals(0, WXSdkAdapter.isInstallWeixin());
	}

	@Test
	public void lifecycleReachesTheSdk() throws Exception {
		ActivityController<AppActivity> app = Start.launch();
		// Cleared after launch so only the lifecycle steps below are counted; each step logs one
		// SFOnlineHelper entry.
		ShadowLog.clear();

		app.pause().stop().restart().resume().pause().stop().destroy();

		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop",
				"onDestroy"), Start.log("SFOnlineHelper"));
	}

	@Test
	public void backKeyAndBackgroundReachTheirLuaHandlers() throws Exception {
		ActivityController<AppActivity> app = Start.launch();
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back pressed before any handler is registered reaches no Lua handler.
		assertEquals(0, ShadowLog.getLogsForTag("Lua").size());

		SdkAdapter.registerDeviceBackKeyEventHandler(7);
		SdkAdapter.registerDeviceEnterBackEventHandler(8);
		SdkAdapter.registerDeviceEnterForgroundEventHandler(9);
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.pause().stop().restart().resume();

		assertEquals(Arrays.asList(""), Start.lua(7));
		assertEquals(Arrays.asList(""), Start.lua(8));
		assertEquals(Arrays.asList(""), Start.lua(9));
		// onKeyDown consumes Back, so Back alone does not finish the activity.
		assertTrue(!app.get().isFinishing());
	}
}
