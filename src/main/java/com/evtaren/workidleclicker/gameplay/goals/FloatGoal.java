/*
 * Completes once the all-time maximum of a Float stat reaches or passes a fixed target.
 * Goal.markCompleted records this only after start has run.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.stat.BaseStat;

public class FloatGoal extends Goal<Float> {
  protected BaseStat<Float> valueSource;
  protected float target;

  public FloatGoal(String key, String description, float target, BaseStat<Float> source) {
    super(key, description);
    this.valueSource = source;
    this.target = target;
  }

  @Override
  public Float getValue() {
    return valueSource.getAllTimeMax();
  }

  @Override
  public Float getTarget() {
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
