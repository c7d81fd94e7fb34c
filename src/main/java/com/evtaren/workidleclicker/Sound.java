package com.evtaren.workidleclicker;

/**
 * Static sound effects by game event, played through the SoundManager (GameState.settingsScreen).
 */
public class Sound {

	public static void playCoin() { GameState.settingsScreen.playSpinner1Tick(); }
	public static void playMeta() { GameState.settingsScreen.playSpinner2Tick(); }
	public static void playPopup() { GameState.settingsScreen.playPopupOpen(); }
	public static void playAdButton() { GameState.settingsScreen.playPopupButtonClick(); }
	public static void playTaskComplete() { GameState.settingsScreen.playTaskDone(); }
	public static void playTaskFail() { GameState.settingsScreen.playChallengeFail(); }
	public static void playHit() { GameState.settingsScreen.playTickB(); }
	public static void playClick() { GameState.settingsScreen.playTickA(); }
	public static void playToggle() { GameState.settingsScreen.playNotepadOpen(); }
	public static void playPageTurn() { GameState.settingsScreen.playBookmarkChange(); }
	public static void playPurchase() { GameState.settingsScreen.playAlertChime(); }
}
