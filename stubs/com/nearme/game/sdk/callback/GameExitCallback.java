package com.nearme.game.sdk.callback;

/** Stand-in for the game-center SDK's answer when the player confirms the exit prompt. */
public interface GameExitCallback {

	void exitGame();
}
