/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here). It keeps the
 * activity as the engine's static context and runs GL-thread work in order, posted after the
 * caller, as the engine's GL thread would.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	private final Handler mGLThread = new Handler(Looper.getMainLooper());

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public void runOnGLThread(Runnable runnable) {
		mGLThread.post(runnable);
	}
}
