/*
 * Counts how many of several Float stats have ever reached a shared threshold, and completes when
 * all of them have. Progress is reported as the number of reached stats over the total number of
 * stats.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.evtaren.workidleclicker.stat.BaseStat;

public class CountGoal extends Goal<Float> {
  protected com.badlogic.gdx.utils.Array<BaseStat<Float>> sources = new com.badlogic.gdx.utils.Array<BaseStat<Float>>();
  protected float threshold;

  public CountGoal(String key, String description, float threshold, BaseStat<Float>... sources) {
    super(key, description);

    this.threshold = threshold;

    for (BaseStat<Float> source : sources) {
      this.sources.add(source);
    }

  }

  @Override
  public Float getValue() {
    // Example: threshold 5 with all-time maxima 7, 3 and 5 counts 2, since equality counts as
    // reached.
    int value = 0;
    for (BaseStat<Float> stat : this.sources) {
      if (stat.getAllTimeMax() >= threshold) {
        value++;
      }
    }
    return (float) value;
  }

  @Override
  public Float getTarget() {
    // The target is the number of sources. With no sources, value and target are both 0, so the
    // first check after start completes the goal.
    return (float) sources.size;
  }

  @Override
  public void check() {

    if (getValue() >= getTarget()) {
      markCompleted();
    }

  }

  @Override
  public void onStart() {
  }
}
