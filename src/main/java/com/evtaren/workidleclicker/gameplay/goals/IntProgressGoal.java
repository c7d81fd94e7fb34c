/*
 * Completes when an integer stat's cumulative total grows by a set amount from a remembered start
 * value. That start value is kept in save data under the key plus "Start", so progress survives
 * reloads. Starting the goal rebases the start value to the current total, and getValue and
 * getProgress report the gain since then.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.stat.BaseStat;

public class IntProgressGoal extends Goal<Integer> {

  protected BaseStat<Integer> valueSource;
  protected int startValue;
  protected int target;
  protected boolean persistent = false;

  public IntProgressGoal(String key, String description, int increase, boolean resetOnPrestige, BaseStat<Integer> source) {
    super(key, description);
    this.valueSource = source;
    // When this flag is true, getCurrent reads the all-time cumulative total; otherwise it reads
    // the current cumulative total.
    this.persistent = resetOnPrestige;
    this.target = increase;
    begin(false);
  }

  public void begin(boolean init) {

    // Completed goals leave startValue untouched (0 if it was never set here), so getValue then
    // returns the whole current total.
    if (this.isCompleted()) return;

    if (init) {
      startValue = getCurrent();
    } else {
      // Without init, a saved start is reused; the current total is the fallback when none is
      // saved.
      startValue = SaveManager.getInstance().getSaveData().get(key + "Start", getCurrent());
    }

    SaveManager.getInstance().getSaveData().put(key + "Start", startValue);

  }

  @Override
  public Integer getValue() {
    return getCurrent() - startValue;
  }

  @Override
  public Integer getTarget() {
    return target;
  }

  @Override
  public void check() {

    if (isStarted()) {

      if (!isCompleted() && getCurrent() >= (startValue + target)) {
        markCompleted();
      }

    }

  }

  @Override
  public void onStart() {
    begin(true);
  }

  public int getCurrent() {
    return persistent ? (int) valueSource.getAllTimeCumulative() : (int) valueSource.getCumulative();
  }

  public float getProgress() {
    // Divides the integer gain by the target as floats. Example: start 40, current 55, target 30
    // gives 15 / 30 = 0.5. A target of 0 yields infinity or NaN.
    return (float) getValue() / (float) getTarget();
  }

}
