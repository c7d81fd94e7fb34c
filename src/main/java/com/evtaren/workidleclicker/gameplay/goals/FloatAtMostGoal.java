/*
 * Completes once the lowest value a Float stat has ever had drops to or below a target, so it
 * rewards reaching a low value rather than a high one.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.stat.BaseStat;

public class FloatAtMostGoal extends Goal<Float> {
  protected BaseStat<Float> valueSource;
  protected float target;

  public FloatAtMostGoal(String key, String description, float target, BaseStat<Float> source) {
    super(key, description);
    this.valueSource = source;
    this.target = target;
  }

  @Override
  public Float getValue() {
    return valueSource.getAllTimeMin();
  }

  @Override
  public Float getTarget() {
    return target;
  }

  @Override
  public void check() {

    // Equality completes; markCompleted still requires the goal to have been started.
    if (getValue() <= target) {
      markCompleted();
    }

  }

  @Override
  public void onStart() {
  }
}
