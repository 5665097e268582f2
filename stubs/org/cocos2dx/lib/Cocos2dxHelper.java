package org.cocos2dx.lib;

/**
 * Stand-in for the game engine's helper: there is no GL thread here, so the task runs at once.
 */
public class Cocos2dxHelper {

	public static void runOnGLThread(Runnable runnable) {
		// Runs on the caller's thread before returning, unlike the engine, which queues the task
		// to run later on its GL thread.
		runnable.run();
	}
}
