/*
 * Amount version of the progress goal. It completes when a stat's cumulative total has grown by
 * the target amount since a start value saved as text under the key plus "Start". Starting rebases
 * the start to the current total, and getProgress reports the gain as a ratio of the target.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.stat.BaseStat;
import com.evtaren.workidleclicker.numbers.Amount;

public class ProgressGoal extends Goal<Amount> {

  protected BaseStat<Amount> valueSource;
  protected Amount startValue;
  protected Amount target;
  protected boolean persistent = false;

  public ProgressGoal(String key, String description, Amount increase, boolean resetOnPrestige, BaseStat<Amount> source) {
    super(key, description);
    this.valueSource = source;
    this.target = increase;
    this.persistent = resetOnPrestige;
    // Set before begin so that startValue is never left null for a goal that is already completed,
    // since begin returns at once for those.
    startValue = getCurrent();
    begin(false);
  }

  public void begin(boolean init) {

    if (this.isCompleted()) return;

    if (init) {
      startValue = getCurrent();
    } else {
      // The saved start round-trips through toString and the Amount string constructor; the
      // current total's text is the default when nothing is saved.
      startValue = new Amount(SaveManager.getInstance().getSaveData().get(key + "Start", getCurrent().toString()));
    }

    SaveManager.getInstance().getSaveData().put(key + "Start", startValue.toString());

  }

  @Override
  public Amount getValue() {
    return getCurrent().subtract(startValue);
  }

  @Override
  public Amount getTarget() {
    return target;
  }

  @Override
  public void check() {

    if (this.isStarted()) {
      // Compares the current total with start plus target. Example: start 1,000 and target 500
      // completes once the total reaches 1,500.
      if (getCurrent().compareTo(startValue.plus(target)) >= 0) {
        markCompleted();
      }
    }

  }

  @Override
  public void onStart() {
    begin(true);
  }

  public Amount getCurrent() {
    return persistent ? valueSource.getAllTimeCumulative() : valueSource.getCumulative();
  }

  public float getProgress() {
    return getValue().ratioTo(getTarget()).floatValue();
  }
}
