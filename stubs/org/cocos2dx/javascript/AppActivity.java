package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the game engine's activity: no engine runs here. A plain full-screen view stands
 * where the game's surface would be, so that views added over it show.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View surface = new View(this);
		surface.setBackgroundColor(Color.BLACK);
		setContentView(surface);
	}
}
