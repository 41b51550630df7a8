package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host, as a launcher does: the launcher intent opens the
 * splash, and AppActivity follows when the splash ends. `mvn -q test -Dtest=Start` runs it and
 * prints the app's log; the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The splash that the last launch opened. */
	public static Activity splash;

	public static ActivityController<AppActivity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	/** The messages logged under this tag so far. */
	public static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the Lua function with this handler id has received so far, once the GL thread ran. */
	public static List<String> lua(int handler) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> values = new ArrayList<>();
		for (String message : log("Lua")) {
			if (message.startsWith(handler + " ")) {
				values.add(message.substring((handler + " ").length()));
			}
		}
		return values;
	}

	/** The last value that the Lua function with this handler id received, as JSON. */
	public static JSONObject lastLua(int handler) throws JSONException {
		List<String> values = lua(handler);
		return new JSONObject(values.get(values.size() - 1));
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		System.out.println("Running: " + launch().get().getComponentName().flattenToShortString());
	}
}
