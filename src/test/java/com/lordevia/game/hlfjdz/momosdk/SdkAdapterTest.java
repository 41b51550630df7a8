/*
 * Drives SdkAdapter's static calls against a launched AppActivity under Robolectric and checks
 * what they hand Lua, log, toast or start. Lua answers are read through Start.lua and
 * Start.lastLua under the handler id each test registered. startApp launches the splash and the
 * game activity before each test and registers REQUEST as the general answer handler, so login,
 * payment and share answers all land under that id. Two shadow classes, enabled per test with
 * @Config, replace the channel SDK's pay and the carrier doBilling so that paid and coded answers
 * can be produced; both keep what they were handed in static fields for the test to read.
 */
package com.lordevia.game.hlfjdz.momosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.cmgame.billing.api.GameInterface;

import com.lordevia.game.hlfjdz.R;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Start;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {
	/**
	 * Handler id for general answers; it only has to differ from the ids this file registers for
	 * single events (2 and 11 to 13).
	 */
	private static final int REQUEST = 1;

	/** The channel SDK's payment set to paid, by the tests alone; it keeps the amount asked. */
	@Implements(SFOnlineHelper.class)
	public static class PaidChannel {
		/**
		 * Last price handed to pay, read back to check the scaling by 100: a price of "50" must
		 * reach pay as 5000.
		 */
		static int amount;

		@Implementation
		public static void pay(Context context, int price, String itemName, int count,
				String tradeNo, String callbackUrl, SFOnlinePayResultListener listener) {
			amount = price;
			// Answers success at once, inside the pay call itself.
			listener.onSuccess("paid");
		}
	}

	/** Carrier billing answering with the code a test sets, by the tests alone. */
	@Implements(GameInterface.class)
	public static class CarrierAnswers {
		/**
		 * Result code handed to every billing callback; set before each buyProduct.
		 */
		static int code;
		/**
		 * Callback of the latest billing, kept so the test can answer it a second time after its
		 * trade was already answered.
		 */
		static GameInterface.IPayCallback callback;

		@Implementation
		public static void doBilling(Activity activity, int useSms, int isRepeated,
				String billingIndex, String cpParam, GameInterface.IPayCallback payCallback) {
			callback = payCallback;
			payCallback.onResult(code, billingIndex, null);
		}
	}

	private AppActivity activity;

	@Before
	public void startApp() throws Exception {
		// Launching before each test sets the SDKs up; registering REQUEST afterwards gives every
		// test the same answer handler.
		activity = Start.launch().get();
		SdkAdapter.registerHandler(REQUEST);
	}

	/**
	 * Replaces the app's meta-data with an empty Bundle and returns it; tests put keys into it
	 * after the call and the adapter's later reads see them, as channelIdComesFromMetaData shows.
	 */
	private static Bundle metaData() {
		Context app = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData = metaData;
		return metaData;
	}

	@Test
	public void loginGivesTheUserToLuaAndTheLoginUrlThenLogoutCallsItsHandler() throws Exception {
		// Before any login there is no user, so the URL is null and a toast is shown instead.
		assertNull(SdkAdapter.createLoginURL());
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());

		SdkAdapter.login();
		// lastLua idles the main looper first, which runs the login answer that
		// SFOnlineHelper.login posts there.
		JSONObject answer = Start.lastLua(REQUEST);
		assertEquals(0, answer.getInt("ret"));
		assertEquals("登录成功", answer.getString("msg"));
		JSONObject user = answer.getJSONObject("data");
		// The URL carries the package name, an empty sdk field, the user's socialId as uin and
		// loginCode as sess.
		assertEquals("?app=com.lordevia.game.hlfjdz&sdk=&uin=" + user.getString("socialId") + "&sess="
				+ user.getString("loginCode"), SdkAdapter.createLoginURL());
		assertFalse(user.getString("name").isEmpty());

		// Logout calls the handler registered under id 2 with an empty string.
		SdkAdapter.registerLogoutHandler(2);
		SdkAdapter.logout();
		assertEquals(Arrays.asList(""), Start.lua(2));
	}

	@Test
	public void buyAboveThirtyGoesThroughTheChannelSdkUnpaid() throws Exception {
		// Price "31" is above 30, so it goes to SFOnlineHelper.pay, which logs the amount as 3100
		// (31 × 100), the item name, count 1 and the trade number, then answers onFailed.
		SdkAdapter.buyProduct("p31", "gems", "31", "T31", "1", "60 gems", "", "http://127.0.0.1/cb");
		// A failed payment answers ret 1 with the trade number under data.
		assertEquals("{\"ret\":1,\"msg\":\"支付失败\",\"data\":{\"tradeNum\":\"T31\"}}",
				Start.lua(REQUEST).get(0));
		assertTrue(Start.log("SFOnlineHelper").contains("pay 3100 60 gems x1 T31"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidChannel.class)
	public void paidBuyAboveThirtyAnswersSuccess() throws Exception {
		SdkAdapter.buyProduct("p50", "gems", "50", "T50", "1", "gems", "", "");
		JSONObject answer = Start.lastLua(REQUEST);
		assertEquals(0, answer.getInt("ret"));
		assertEquals("T50", answer.getJSONObject("data").getString("tradeNum"));
		assertEquals(5000, PaidChannel.amount);
	}

	@Test
	public void buyUpToThirtyGoesThroughCarrierBillingUnpaid() throws Exception {
		// Price "30" is at the limit, so it goes to carrier billing; entry 1 of the OBilling log
		// is startBilling because entry 0 is the init logged at launch.
		SdkAdapter.buyProduct("p30", "gems", "30", "T30", "1", "gems", "", "");
		assertEquals("{\"ret\":1,\"msg\":\"支付失败\",\"data\":{\"tradeNum\":\"T30\"}}",
				Start.lua(REQUEST).get(0));
		assertEquals("startBilling", Start.log("OBilling").get(1));
	}

	@Test
	@Config(shadows = CarrierAnswers.class)
	public void carrierBillingCodesMapToTheirAnswersAndClearTheTrade() throws Exception {
		// Each row holds a carrier result code, the expected ret and the expected message; code 1
		// is the only success here, answered with ret 0.
		String[][] cases = { { "1", "0", "支付成功，等待服务器验证" }, { "3", "1", "取消支付" },
				{ "10", "1", "短信发送超时，支付失败" } };
		for (String[] expected : cases) {
			CarrierAnswers.code = Integer.parseInt(expected[0]);
			// A new trade number per case shows that each answer carries its own trade.
			SdkAdapter.buyProduct("p6", "gems", "6", "T" + expected[0], "1", "gems", "", "");
			JSONObject answer = Start.lastLua(REQUEST);
			assertEquals(Integer.parseInt(expected[1]), answer.getInt("ret"));
			assertEquals(expected[2], answer.getString("msg"));
			assertEquals("T" + expected[0], answer.getJSONObject("data").getString("tradeNum"));
		}
		// Answering the latest callback again, after its trade was answered, finds the trade
		// cleared, so data has no tradeNum.
		CarrierAnswers.callback.onResult(2, "p6", null);
		assertFalse(Start.lastLua(REQUEST).getJSONObject("data").has("tradeNum"));
	}

	@Test
	public void exitGameFinishesAndEndsTheProcessOnce() {
		// Counts attempts to end the process; an array so the anonymous class can change it.
		final int[] exits = { 0 };
		SecurityManager keepAlive = new SecurityManager() {
			// Allows every other permission check, including the one that setSecurityManager(null)
			// makes later.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing stops System.exit here, so the JVM running the tests survives; the
				// exception reaches exitGame's caller.
				exits[0]++;
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(keepAlive);
		try {
			try {
				// The first call finishes the activity and tries to exit; the exception is the
				// expected sign that it did.
				SdkAdapter.exitGame();
			} catch (SecurityException expected) {
			}
			// A second call must not try to exit again, or checkExit would throw out of the test
			// and the count would reach 2.
			SdkAdapter.exitGame();
		} finally {
			// Removed in finally so later tests run without the manager even if exitGame throws
			// something else.
			System.setSecurityManager(null);
		}
		assertEquals(1, exits[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void channelIdComesFromMetaData() {
		Bundle metaData = metaData();
		// With no key the channel id is the empty string, not null.
		assertEquals("", SdkAdapter.getChannelId());
		// A string value keeps only its digits in this case: "[12-34]" becomes "1234".
		metaData.putString("mychannelid", "[12-34]");
		assertEquals("1234", SdkAdapter.getChannelId());
		// An int value is read back as text, so 10086 gives "10086".
		metaData.putInt("mychannelid", 10086);
		assertEquals("10086", SdkAdapter.getChannelId());
	}

	@Test
	public void loginAndPayTypesComeFromMetaDataAtStart() throws Exception {
		// Set before launching again, since the types are read at start and the launch in startApp
		// saw none.
		metaData().putInt("logintype", 2);
		Start.launch();
		assertEquals("2", SdkAdapter.getLoginType());
		// With no pay type key the answer is the text "null", not a null reference.
		assertEquals("null", SdkAdapter.getPayType());
	}

	@Test
	public void networkAndDeviceFacts() {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Sets the type name that getNetType lowercases, so "WIFI" comes back as "wifi".
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		assertEquals("wifi", SdkAdapter.getNetType());
		// Availability comes back as an int: 1 for a connected network and 0 for none.
		assertEquals(1, SdkAdapter.isNetworkAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("none", SdkAdapter.getNetType());
		assertEquals(0, SdkAdapter.isNetworkAvailable());

		ShadowBuild.setModel("Phone X");
		ShadowBuild.setVersionRelease("15");
		assertEquals("Phone X", SdkAdapter.getPhoneType());
		assertEquals("15", SdkAdapter.getSystemVersion());
	}

	@Test
	public void playerDataEventsByType() {
		// Cleared so that the indices below count only these four calls.
		ShadowLog.clear();
		for (String type : new String[] { "1", "2", "3", "4" }) {
			// Types 1 to 3 each log two SFOnlineHelper entries, the second a setData keyed
			// enterServer, levelup and createrole in turn; type 4 logs only setRoleData, which
			// makes 3 × 2 + 1 = 7.
			SdkAdapter.sdkSubmitPlayerDataWithDic(type, "r" + type, "hero", "5", "z1", "zone", "0", "0", "");
		}
		List<String> log = Start.log("SFOnlineHelper");
		assertEquals(7, log.size());
		assertTrue(log.get(1).startsWith("setData enterServer ") && log.get(1).contains("\"roleId\":\"r1\""));
		assertTrue(log.get(3).startsWith("setData levelup ") && log.get(3).contains("roleLevelMTime"));
		assertTrue(log.get(5).startsWith("setData createrole ") && log.get(5).contains("roleCTime"));
		assertEquals("setRoleData r4 hero 5 z1 zone", log.get(6));
	}

	@Test
	public void eventsReachTheirLuaHandlers() throws Exception {
		// Each event handler gets its own id and receives an empty string, checked per id below.
		SdkAdapter.registerBindSuccessHandler(11);
		SdkAdapter.registerLogoutHandler(12);
		SdkAdapter.registerMissTokenHandler(13);
		SdkAdapter.sendBindEvent();
		SdkAdapter.sendLogoutEvent();
		SdkAdapter.sendMissTokenEvent();
		assertEquals(Arrays.asList(""), Start.lua(11));
		assertEquals(Arrays.asList(""), Start.lua(12));
		assertEquals(Arrays.asList(""), Start.lua(13));

		// Share results go to the REQUEST handler, as ret 0 with an empty data string on success.
		SdkAdapter.shareCallBack(true);
		assertEquals("{\"ret\":0,\"msg\":\"分享成功\",\"data\":\"\"}", Start.lua(REQUEST).get(0));
		SdkAdapter.shareCallBack(false);
		assertEquals("分享失败", Start.lastLua(REQUEST).getString("msg"));
	}

	@Test
	public void webPopupShowsThePageAndClosesOnItsButton() {
		// The page loads hidden and is shown only when its WebViewClient reports the page
		// finished; the btn view dismisses the popup.
		SdkAdapter.openWebView("http://127.0.0.1/notice");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		WebView page = popup.getContentView().findViewById(R.id.webView);
		assertEquals("http://127.0.0.1/notice", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, page.getVisibility());
		shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/notice");
		assertEquals(View.VISIBLE, page.getVisibility());

		popup.getContentView().findViewById(R.id.btn).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void linksOpenAsViewIntents() {
		SdkAdapter.openURL("http://127.0.0.1/news");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1/news", opened.getDataString());

		SdkAdapter.jumpToMomoVipView();
		opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.immomo.momo", opened.getPackage());
		assertTrue(opened.getDataString().startsWith("momochat://"));
	}

	@Test
	public void packageSignatureMismatchWarns() throws Exception {
		// Two signatures whose hex strings, joined in order, give "0a0b0c"; that value passes
		// without a toast, and any other value raises one.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.signatures = new Signature[] { new Signature("0a0b"), new Signature("0c") };
		SdkAdapter.checkPackageSign("0a0b0c");
		assertNull(ShadowToast.getTextOfLatestToast());
		SdkAdapter.checkPackageSign("0a0b0c0d");
		assertEquals("非法游戏包", ShadowToast.getTextOfLatestToast());
	}
}
