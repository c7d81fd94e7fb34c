/*
 * Holds one time-limited event's identity, configuration and progress. The started and finished
 * flags are saved under keys built from the event id and reloaded in the constructor, so they are
 * restored before any subclass constructor body runs. Setters return the event so calls can be
 * chained. Difficulty grows with the hours passed since the start time, and rateFor turns the gap
 * between that difficulty and a caller-supplied level into a spawn chance. onStart, onStop and
 * onTick are empty hooks for subclasses to override.
 */
package com.evtaren.workidleclicker.gameplay.events;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.gameplay2.EventManager.ActorConsumer;
import com.evtaren.workidleclicker.gameplay2.ItemSpawner.SpawnProvider;
import com.evtaren.workidleclicker.ui.pickups.Textures;

public class GameEvent {

    private Textures.TextureHandle assetHandle;
    private SpawnProvider strategy;
    private ActorConsumer reward;
    private ActorConsumer penalty;
    private String description = "";
    private Array<String> tags = new Array<String>();

    private String eventId;
    /**
     * Package-private so that subclasses in this package can read the flag directly.
     */
    boolean started = false;
    boolean finished = false;
    private long startTime;
    private long endTime;
    boolean paused = false;
    private String title;

    private boolean assetSet;
    private String assetName;
    private TextureRegion assetImage;
    /**
     * Set only by forceFinish; it makes isExpired true no matter what the end time is.
     */
    boolean forced = false;

    public GameEvent(String eventId, long startTime, long endTime, String title) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;

        loadState();
    }

    private void loadState(){
        // Keys are the event id followed by "EventStarted" or "EventFinished"; a missing key reads
        // as false.
        started = SaveManager.getInstance().getSaveData().getBoolean(eventId + "EventStarted", false);
        finished = SaveManager.getInstance().getSaveData().getBoolean(eventId + "EventFinished", false);
    }

    /**
     * The result is 0.001 + (difficulty − level) / 200 × 0.039, clamped to 0.001–0.04. Example:
     * difficulty 75 and level 0 give factor 0.375 and a rate of about 0.0156. A level at or above
     * the difficulty gives 0.001, and a gap of 200 or more gives 0.04.
     */
    public float rateFor(int difficulty){
        float diff = getDifficulty() - difficulty;
        float factor = diff / 200;

        float spawnFactor = 0.001f;

        spawnFactor += factor * 0.039f;
        spawnFactor = MathUtils.clamp(spawnFactor, 0.001f, 0.04f);

        return spawnFactor;
    }

    public void onStart() {
    }

    public void onStop() {

    }

    public void onTick() {

    }

    public boolean isRunning() {
        // True only between start() and finish(); forceFinish also ends it.
        return isStarted() && !isFinished();
    }

    public void start() {
        started = true;
        // The flag is written to save data at once, so it survives a restart.
        SaveManager.getInstance().getSaveData().putBoolean(eventId + "EventStarted", started);
    }

    public void finish() {
        finished = true;
        SaveManager.getInstance().getSaveData().putBoolean(eventId + "EventFinished", finished);
    }

    public boolean isExpired(){
        // Compares the wall clock in milliseconds against the end time.
        return forced || TimeUtils.millis() >= endTime;
    }

    /**
     * Unlike finish(), this sets the flags only in memory and writes nothing to save data.
     */
    public GameEvent forceFinish() {
        forced = true;
        finished = true;

        return this;
    }

    public GameEvent setStrategy(SpawnProvider strategy) {
        this.strategy = strategy;

        return this;
    }

    public GameEvent setReward(ActorConsumer reward) {
        this.reward = reward;

        return this;
    }

    public GameEvent addTag(String tag) {
        tags.add(tag);

        return this;
    }

    public GameEvent setAsset(String name, TextureRegion image) {
        assetSet = true;
        this.assetName = name;
        this.assetImage = image;
        // A new texture handle is built from the region on each call.
        this.assetHandle = new Textures.TextureHandle(assetImage);

        return this;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public GameEvent setDescription(String description) {
        this.description = description;

        return this;
    }

    public ActorConsumer getReward() {
        return reward;
    }

    public SpawnProvider getStrategy() {
        return strategy;
    }

    public Textures.TextureHandle getAssetHandle() {
        return assetHandle;
    }

    public boolean hasAsset() {
        return assetSet;
    }

    public String getAssetName() {
        return assetName;
    }

    public TextureRegion getAssetImage() {
        return assetImage;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getDifficulty() {
        // Whole hours since the start time are split into 4-hour blocks by integer division, and
        // each block adds 75 to a base of 75. Example: 9.5 hours truncates to 9, 9 / 4 = 2, and 2
        // × 75 + 75 = 225. Any time within 4 hours of the start, before or after, gives 75.
        float secondsPassed = TimeUtils.timeSinceMillis(startTime) / 1000f;
        float hoursPassed = secondsPassed / 60 / 60;

        int value = (int)hoursPassed;
        value = value / 4;
        value *= 75;
        value += 75;

        return value;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getDescription() {
        return description;
    }

    public Array<String> getTags() {
        return tags;
    }

    public ActorConsumer getPenalty() {
        return penalty;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isStarted() {
        return started;
    }

    public String getTitle() {
        return title;
    }
}
