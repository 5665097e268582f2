package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's script bridge: no script engine runs here, so the script is not
 * evaluated but written to the log under the tag "cocos2dx", where a run can read it.
 */
public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		Log.i("cocos2dx", script);
	}
}
