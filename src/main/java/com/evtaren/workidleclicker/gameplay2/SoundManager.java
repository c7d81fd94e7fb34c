/*
 * Plays the game's sound effects and background music, sending every effect through playThrottled,
 * which drops it when sounds are muted or when the same group played within throttleSeconds.
 * Groups let the random variants of one effect share a single timestamp. The two spinner ticks
 * raise their pitch while ticks keep arriving inside a cooldown, and update(), called with each
 * frame's delta, counts those cooldowns down and fades the volume field. Mute flags are read from
 * save data in the constructor and written and flushed whenever they change.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameApp;
import com.evtaren.workidleclicker.Globals;
import com.evtaren.workidleclicker.SoundGroups;
import com.evtaren.workidleclicker.effects.Easing;

public class SoundManager {

    /**
     * For spinner 2 the pitch cap is 1 + 0.2 * 1.5 = 1.3.
     */
    public final float spinnerPitchDelta = 0.2F;
    /**
     * Multiplied into most effects' volume and eased toward 0.2 or 1 by update; calls that pass 1f
     * ignore it.
     */
    public float volume = 1;
    private float spinner1Cooldown;
    private float spinner2Cooldown;
    /**
     * 0.06 s, so a group plays at most about once every 60 ms.
     */
    private float throttleSeconds = 0.06f;
    /**
     * Keyed by the group Sound, not always by the sound played, holding the millisecond time of
     * the group's last actual play.
     */
    private ObjectMap<Sound, Long> lastPlayedTimes = new ObjectMap<>();
    private boolean musicMuted = false;
    private boolean soundsMuted = false;
    float spinner1Pitch = 1;
    float spinner2Pitch = 1;

    /**
     * Missing keys default to false, so both kinds of audio start unmuted on a fresh save.
     */
    public SoundManager() {
        musicMuted = GameApp.getInstance().getSaveData().getBoolean("musicMuted", false);
        soundsMuted = GameApp.getInstance().getSaveData().getBoolean("soundsMuted", false);
    }

    private void playSound(Sound s, float volume) {
        playSoundWithPitch(s, volume, 1f, 0f);
    }

    /**
     * Uses the sound itself as its group, so only repeats of that exact Sound throttle each other.
     */
    private void playSoundWithPitch(Sound sound, float volume, float pitch, float pan) {
        playThrottled(sound, volume, pitch, pan, sound);
    }

    private void playSoundWithPitch(Sound sound, float volume, float pitch, float pan, Sound group) {
        playThrottled(sound, volume, pitch, pan, group);
    }

    private void playThrottled(Sound sound, float volume, float pitch, float pan, Sound group) {
        if (soundsMuted) {
            return;
        }

        // On a group's first use 0 is stored, so the elapsed time counts from the epoch and the
        // first play always passes the check.
        Long lastPlayed = lastPlayedTimes.get(group);
        if (lastPlayed == null) {
            lastPlayed = 0L;
            lastPlayedTimes.put(group, lastPlayed);
        }

        // Sounds of the same group are played at most once per throttle interval
        if (TimeUtils.timeSinceMillis(lastPlayed) / 1000f > throttleSeconds) {
            sound.play(volume, pitch, pan);
            // Stamped only when a sound actually plays, so a dropped call does not extend the
            // window: calls at 0, 40 and 70 ms play, drop and play.
            lastPlayedTimes.put(group, TimeUtils.millis());
        }
    }

    /**
     * Ticks less than 0.6 s apart climb 0.06 each, 1, 1.06, 1.12 and so on up to 1.3; after a gap
     * the pitch falls back to 1.
     */
    public void playSpinner2Tick() {
        if (spinner2Cooldown <= 0) {
            spinner2Pitch = 1;
        } else {
            spinner2Pitch = Math.min(spinner2Pitch + 0.06f, 1 + spinnerPitchDelta * 1.5f);
        }


        // The pitch range 1 to 1.3 is handed to Easing.map with the target range 1 to 0.75, and
        // the result scales the volume.
        float mappedPitch = Easing.map(spinner2Pitch, 1, 1 + spinnerPitchDelta * 1.5f, 1, 0.75f);
        spinner2Cooldown = 0.6f;

        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.pickupSounds.get(1)),
                1 * volume * mappedPitch, spinner2Pitch, 0);

    }

    /**
     * Must run each frame: the spinner pitch resets and the volume fade depend on it.
     */
    public void update(float deltaTime) {
        if (spinner1Cooldown > 0) {
            spinner1Cooldown -= deltaTime;
        }
        if (spinner2Cooldown > 0) {
            spinner2Cooldown -= deltaTime;
        }
        // Fade the volume down while the play state asks for reduced volume, back up otherwise
        if (Globals.hub.getGameData().getPlayState().isVolumeReduced()) {
            // MathUtils.lerp moves a fraction of the gap; at 60 fps delta is about 1/60, giving
            // 0.1, so volume 1 falls to 0.92 on the first frame, while the restore below closes
            // 20% per frame.
            volume = MathUtils.lerp(volume, 0.2f, deltaTime * 60f * 0.1f);
        } else {
            volume = MathUtils.lerp(volume, 1f, deltaTime * 60f * 0.2f);
        }
    }

    //***INTERACTION
    public void setMusicMuted(boolean muted) {
        // If the asset lookup yields null the method returns before the flag changes, so nothing
        // is saved.
        Music music = Globals.gameAssets.get("sfx/music_main.mp3", Music.class);
        if (music == null) {
            return;
        }
        musicMuted = muted;
        GameApp.getInstance().getSaveData().putBoolean("musicMuted", musicMuted);
        GameApp.getInstance().getSaveData().flush();

        if (musicMuted) {
            if (music.isPlaying()){
                music.stop();
            }
        } else {
            if (!music.isPlaying()) {
                music.play();
            }
        }
    }

    public void setSoundsMuted(boolean muted) {
        // Takes effect on the next playThrottled call; sounds already playing are not stopped.
        soundsMuted = muted;
        GameApp.getInstance().getSaveData().putBoolean("soundsMuted", soundsMuted);
        GameApp.getInstance().getSaveData().flush();
    }

    public boolean isMusicMuted() {
        return musicMuted;
    }

    public boolean isSoundsMuted() {
        return soundsMuted;
    }

    public void playEventChime() {
        // Plays a random bounce variant, but all variants share the first one's throttle slot,
        // with random volume 0.5 to 1 and pitch 0.8 to 1.2.
        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.bounceSounds.random()),
                1 * volume * MathUtils.random(0.5f, 1f), 1 + MathUtils.random(-0.2f, 0.2f), 0f, Globals.gameAssets.getSound(SoundGroups.bounceSounds.first()));
    }

    public void playBugHit() {
        playSound(Globals.gameAssets.getSound("sfx/bugHit.mp3"), volume);
    }

    public void playAlertChime() {
        // Plays at a fixed volume of 1, so the fade in update does not lower it.
        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.buySounds.random()),
                1f, 1 + MathUtils.random(-0.1f, 0.1f), 0f, Globals.gameAssets.getSound(SoundGroups.buySounds.first()));
    }

    public void playBookmarkChange() {
        // This fixed 1f volume, shared with the other button and popup sounds, keeps them out of
        // the fade in update.
        playSound(Globals.gameAssets.getSound("sfx/changeBookmark.mp3"), 1f);
    }

    public void playGreenButtonClick() {
        playSound(Globals.gameAssets.getSound("sfx/click_greenBtn.mp3"), 1f);
    }

    public void playPopupButtonClick() {
        playSound(Globals.gameAssets.getSound("sfx/clickPopupBtn.mp3"), 1f);
    }

    public void playChallengeFail() {
        playSound(Globals.gameAssets.getSound("sfx/failChallenge.mp3"), volume);
    }

    public void playTickA() {
        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.hitKeyboardSounds.random()),
                1 * volume, 1 + MathUtils.random(-0.05f, 0.05f), 0f, Globals.gameAssets.getSound(SoundGroups.hitKeyboardSounds.first()));
    }

    public void playTickB() {
        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.hitScreenSounds.random()),
                1 * volume, 1 + MathUtils.random(-0.05f, 0.05f), 0f, Globals.gameAssets.getSound(SoundGroups.hitScreenSounds.first()));
    }

    public void playNotepadOpen() {
        playSound(Globals.gameAssets.getSound("sfx/openNotepad.mp3"), 1f);
    }

    public void playPopupOpen() {
        playSound(Globals.gameAssets.getSound("sfx/popup_open.mp3"), 1f);
    }

    /**
     * Same scheme as playSpinner2Tick but in steps of 0.07 up to 1.6, so about nine quick ticks
     * reach the cap.
     */
    public void playSpinner1Tick() {
        if (spinner1Cooldown <= 0) {
            spinner1Pitch = 1;
        } else {
            spinner1Pitch = Math.min(spinner1Pitch + 0.07f, 1.6f);
        }
        float mappedPitch = Easing.map(spinner1Pitch, 1, 1.6f, 1, 0.75f);
        spinner1Cooldown = 0.6f;

        // Uses pickup sound index 0 where spinner 2 uses index 1, so the two spinners throttle
        // separately.
        playSoundWithPitch(Globals.gameAssets.getSound(SoundGroups.pickupSounds.get(0)),
                1 * volume * mappedPitch, spinner1Pitch, 0);
    }

    public void playTaskDone() {
        playSound(Globals.gameAssets.getSound("sfx/taskDone.mp3"), volume);
    }

    /**
     * Sets looping and full music volume on every call, and only the play is skipped when muted,
     * so setMusicMuted(false) can start it later.
     */
    public void startMusic() {
        Music music = Globals.gameAssets.get("sfx/music_main.mp3", Music.class);
        music.setLooping(true);
        music.setVolume(1f);
        if (!musicMuted) {
            music.play();
        }
    }

    public boolean isSoundOn() {
        return !isSoundsMuted();
    }

    public void setSoundOn(boolean on) {
        setSoundsMuted(!on);
    }

    public void playClick() {
        playGreenButtonClick();
    }

    public void onTap() {
        playBugHit();
    }

    public void onActorBounce() {
        playEventChime();
    }

    /**
     * Starts the music once the assets are in.
     */
    public void onFontsLoaded() {
        startMusic();
    }
}
