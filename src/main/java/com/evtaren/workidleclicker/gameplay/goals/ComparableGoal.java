/*
 * Completes once the all-time maximum of an Amount stat reaches a fixed target. Goal's
 * markCompleted decides whether that completion is actually recorded.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.stat.BaseStat;
import com.evtaren.workidleclicker.numbers.Amount;

public class ComparableGoal extends Goal<Amount> {

  protected BaseStat<Amount> valueSource;
  protected Amount target;

  public ComparableGoal(String key, String description, Amount target, BaseStat<Amount> source) {
    super(key, description);
    this.valueSource = source;
    this.target = target;
  }

  @Override
  public Amount getValue() {
    return valueSource.getAllTimeMax();
  }

  @Override
  public Amount getTarget() {
    return target;
  }

  @Override
  public void check() {

    // A compareTo result of 0 counts as reached, so a maximum equal to the target completes.
    // markCompleted ignores the call until the goal has been started.
    if (getValue().compareTo(target) >= 0) {
      markCompleted();
    }

  }

  @Override
  public void onStart() {
  }
}
