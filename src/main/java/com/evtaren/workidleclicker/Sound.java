/*
 * Maps game events to SoundManager calls through GameState.soundManager, which is read on every
 * call; while that field is null, any call throws NullPointerException.
 */
package com.evtaren.workidleclicker;

/**
 * Static sound effects by game event, played through the SoundManager (GameState.soundManager).
 */
public class Sound {

	/**
	 * Coin pickups play the first spinner's tick, and meta pickups play the second's.
	 */
	public static void playCoin() { GameState.soundManager.playSpinner1Tick(); }
	public static void playMeta() { GameState.soundManager.playSpinner2Tick(); }
	public static void playPopup() { GameState.soundManager.playPopupOpen(); }
	public static void playAdButton() { GameState.soundManager.playPopupButtonClick(); }
	public static void playTaskComplete() { GameState.soundManager.playTaskDone(); }
	public static void playTaskFail() { GameState.soundManager.playChallengeFail(); }
	/**
	 * Hits use tick B and clicks use tick A.
	 */
	public static void playHit() { GameState.soundManager.playTickB(); }
	public static void playClick() { GameState.soundManager.playTickA(); }
	public static void playToggle() { GameState.soundManager.playNotepadOpen(); }
	public static void playPageTurn() { GameState.soundManager.playBookmarkChange(); }
	/**
	 * Purchases play the alert chime.
	 */
	public static void playPurchase() { GameState.soundManager.playAlertChime(); }
}
