/*
 * Base for player goals. It holds a description, reward settings and the started, completed,
 * rewarded and shown flags. The flags are loaded from save data under the goal key plus a suffix,
 * and each change is written back with a commit. Subclasses supply getValue, getTarget and check,
 * and call markCompleted when their condition holds. That call takes effect only after start() has
 * run and only once, and it reports the goal to the hub's goal tracker. Two goals with the same
 * key share their saved flags.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.numbers.Amount;

public abstract class Goal<T extends Number & Comparable> {
  /**
   * Set by start() and read by isStarted; markCompleted does nothing while it is false.
   */
  private boolean complete = false;
  protected String key;

  private String description;
  private boolean shown = true;
  private boolean completed = false;
  private boolean rewarded = false;
  /**
   * Reward settings live only in memory: the constructor does not load them and the setters do not
   * save them.
   */
  private Amount rewardType = Amount.ZERO;
  private int rewardAmount = 0;

  public Goal(String key, String description) {
    this.key = key;
    this.description = description;
    this.completed = SaveManager.getInstance().getSaveData().get(key + "Completed", false);
    this.rewarded = SaveManager.getInstance().getSaveData().get(key + "Rewarded", false);
    this.shown = SaveManager.getInstance().getSaveData().get(key + "Show", true);
    this.complete = SaveManager.getInstance().getSaveData().get(key + "Started", false);
  }

  protected void markCompleted() {
    // Guarding on completed makes repeated check calls harmless: the tracker is notified and the
    // save is written only on the first successful call.
    if (!completed && complete) {
      completed = true;

      GameState.hub.getGoalTracker().addCompleted(this);

      SaveManager.getInstance().getSaveData().put(key + "Completed", true);
      SaveManager.getInstance().getSaveData().commit();

    }
  }

  public void setRewardAmount(int rewardAmount) {
    this.rewardAmount = rewardAmount;
  }

  public void setRewardType(Amount rewardType) {
    this.rewardType = rewardType;
  }

  public void claimReward(boolean rewarded) {

    // An already rewarded goal returns here, so addRewarded and the save run only while the
    // rewarded flag is false.
    if (this.rewarded) return;

    this.rewarded = rewarded;

    GameState.hub.getGoalTracker().addRewarded(this);

    SaveManager.getInstance().getSaveData().put(key + "Rewarded", true);
    SaveManager.getInstance().getSaveData().commit();

  }

  public Amount getRewardType() {
    return rewardType;
  }

  public abstract T getValue();

  public String getDescription() {
    return description;
  }

  public int getRewardAmount() {
    return rewardAmount;
  }

  public String getKey() {
    return key;
  }

  public void check() {
  }

  public abstract T getTarget();

  public void hide() {
    this.shown = false;

    SaveManager.getInstance().getSaveData().put(key + "Show", shown);
    SaveManager.getInstance().getSaveData().commit();
  }

  public boolean isCompleted() {
    return completed;
  }

  public boolean isRewarded() {
    return rewarded;
  }

  public boolean isShown() {
    return shown;
  }

  public boolean isStarted() {
    return complete;
  }

  public abstract void onStart();

  public void start() {
    complete = true;
    // start can be called again. Each call re-saves the flag and reruns onStart, which the
    // progress goals use to reset their start value.
    SaveManager.getInstance().getSaveData().put(key + "Started", complete);
    SaveManager.getInstance().getSaveData().commit();
    onStart();
  }

}
