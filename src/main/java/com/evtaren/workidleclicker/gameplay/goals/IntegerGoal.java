/*
 * Completes once the all-time maximum of an integer stat reaches or passes a fixed target;
 * markCompleted counts it only after start.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.stat.BaseStat;

public class IntegerGoal extends Goal<Integer> {
  protected BaseStat<Integer> valueSource;
  protected int target;

  public IntegerGoal(String key, String description, int target, BaseStat<Integer> source) {
    super(key, description);
    this.valueSource = source;
    this.target = target;
  }

  @Override
  public Integer getValue() {
    return valueSource.getAllTimeMax();
  }

  @Override
  public Integer getTarget() {
    return target;
  }

  @Override
  public void check() {

    if (getValue() >= target) {
      markCompleted();
    }

  }

  @Override
  public void onStart() {
  }
}
