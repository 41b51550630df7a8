/*
 * Checks WXSdkAdapter under Robolectric after a launched AppActivity: WeChat detection, image and
 * link shares, a share whose link is fetched from a local HTTP server, and the answers WeChat
 * sends back through WXEntryActivity. WeChat is absent until installWeChat registers its package,
 * so each test chooses whether a share can reach it. Sends are read as the intents the activity
 * started, and answers to Lua as the values Start.lua collects under REQUEST.
 */
package com.lordevia.game.hlfjdz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Start;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXSdkAdapterTest {
	/**
	 * Answer handler id registered after each launch; every share result in this file arrives
	 * under it.
	 */
	private static final int REQUEST = 21;

	private AppActivity activity;

	@Before
	public void startApp() throws Exception {
		activity = Start.launch().get();
		WXSdkAdapter.registerHandler(REQUEST);
	}

	/**
	 * Registers a package named com.tencent.mm with the shadow PackageManager, which is all the
	 * presence checks here need.
	 */
	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}

	@Test
	public void weChatPresenceFollowsItsPackage() {
		// Both checks return 0 without the package and 1 once it is installed.
		assertEquals(0, WXSdkAdapter.isInstallWeixin());
		assertEquals(0, WXSdkAdapter.isSupporWeixinSDK());
		installWeChat();
		assertEquals(1, WXSdkAdapter.isInstallWeixin());
		assertEquals(1, WXSdkAdapter.isSupporWeixinSDK());
	}

	@Test
	public void imageShareSendsTheImageWithItsThumbnail() throws Exception {
		// Lua calls in from the GL thread, which has no looper.
		Executors.newSingleThreadExecutor().submit(() -> WXSdkAdapter.shareToPYQ("t", "/no/such/image.png", "c", "", "1")).get();
		// A missing image answers ret 1, and the toast names the path.
		assertEquals("{\"ret\":1,\"msg\":\"图片不存在\",\"data\":\"\"}", Start.lua(REQUEST).get(0));
		assertEquals("image not exsit path = /no/such/image.png", ShadowToast.getTextOfLatestToast());

		File image = new File(activity.getCacheDir(), "shot.png");
		// A 300 × 200 red PNG written to the cache dir gives a real file to read for both the
		// image and its thumbnail.
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (OutputStream out = new FileOutputStream(image)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		installWeChat();
		WXSdkAdapter.shareToPYQ("t", image.getPath(), "c", "", "1");
		Intent sent = shadowOf(activity).getNextStartedActivity();
		// The share goes out as an intent to the WeChat package, carrying both the image bytes and
		// the thumbnail bytes.
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getByteArrayExtra("wx_image_data").length > 0);
		assertTrue(sent.getByteArrayExtra("wx_message_thumb").length > 0);
		assertEquals("正在分享到微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linkShareFailsWithoutLinkOrWeChat() throws Exception {
		// Type "2" shares a link: an empty link fails with ret 1 and a toast, and a link without
		// WeChat installed fails with no intent started.
		WXSdkAdapter.shareToPYQ("t", "", "c", "", "2");
		assertEquals(1, Start.lastLua(REQUEST).getInt("ret"));
		assertEquals("分享地址失效", ShadowToast.getTextOfLatestToast());

		WXSdkAdapter.shareToPYQ("t", "", "c", "http://127.0.0.1/page", "2");
		assertEquals("微信分享失败", Start.lastLua(REQUEST).getString("msg"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void webAddressShareFetchesItsLink() throws Exception {
		// Port 0 lets the system choose a free port; /ok answers ec 0 with a link, every other
		// path answers ec 1, and /gone also sends status 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = (path.equals("/ok")
					? "{\"ec\":0,\"em\":\"\",\"data\":{\"title\":\"T\",\"content\":\"C\",\"image_url\":\"\",\"link\":\"http://127.0.0.1/game\"}}"
					: "{\"ec\":1,\"em\":\"expired\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(path.equals("/gone") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			installWeChat();
			WXSdkAdapter.shareSpacialWeb(base + "/ok");
			// Idles the main looper so the fetched share has been sent before the intent is read.
			Start.lua(REQUEST);
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals("http://127.0.0.1/game", sent.getStringExtra("wx_webpage_url"));
			assertEquals("T", sent.getStringExtra("wx_message_title"));
			assertTrue(sent.getByteArrayExtra("wx_message_thumb").length > 0);

			WXSdkAdapter.shareSpacialWeb(base + "/expired");
			assertEquals("地址请求失败", Start.lastLua(REQUEST).getString("msg"));
			WXSdkAdapter.shareSpacialWeb(base + "/gone");
			// After the three fetches REQUEST holds two values in all.
			assertEquals(2, Start.lua(REQUEST).size());
		} finally {
			// Stopped in finally so the port closes even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void weChatAnswersReachLuaAndCloseTheEntry() throws Exception {
		// WeChat error codes 0, -2 and -4 map to success with ret 0, then to cancel and refusal
		// with ret 1.
		int[] codes = { 0, -2, -4 };
		String[] results = { "{\"ret\":0,\"msg\":\"微信分享成功\",\"data\":\"\"}",
				"{\"ret\":1,\"msg\":\"取消微信分享\",\"data\":\"\"}", "{\"ret\":1,\"msg\":\"拒绝微信分享\",\"data\":\"\"}" };
		for (int i = 0; i < codes.length; i++) {
			Intent answer = new Intent(activity, WXEntryActivity.class).putExtra("wx_resp_errCode", codes[i]);
			// setup runs the entry's lifecycle with the answer intent; the entry must finish
			// itself after passing the answer on.
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
			assertTrue(entry.isFinishing());
			// Answers accumulate under REQUEST across the loop, so the i-th value belongs to the
			// i-th code.
			assertEquals(results[i], Start.lua(REQUEST).get(i));
		}
	}
}
