/*
 * Stand-in for the cocos2d-x Lua bridge (the engine and its Lua scripts are not part of this
 * project). It stands for the Lua side: it logs each call under the tag "Lua", so a run shows
 * what Lua receives.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", luaFunctionId + " " + value);
		return 0;
	}
}
