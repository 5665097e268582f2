/*
 * Forwards function calls by name, optionally with a parameter or expecting a returned string, to
 * the Manager singleton, and Callback sends results back by evaluating an AndroidCallback
 * JavaScript call on the GL thread with both arguments escaped.
 */
package com.util;

import com.sdk.Manager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Bridge {

	public static void CallFunction(String fun) {
		Manager.Instance().CallFunction(fun);
	}

	public static void CallFunctionWithParam(String fun, String param) {
		Manager.Instance().CallFunctionWithParam(fun, param);
	}

	public static String CallFunctionForValue(String fun) {
		return Manager.Instance().CallFunctionForValue(fun);
	}

	public static void Callback(final String key, final String param) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("AndroidCallback('" + escapeJs(key) + "','" + escapeJs(param) + "')");
			}
		});
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeJs(String value) {
		// Null stays null, so Callback embeds the text null as that quoted argument.
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}
}
