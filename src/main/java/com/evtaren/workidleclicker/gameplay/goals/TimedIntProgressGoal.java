/*
 * Integer progress goal that must be met within a time window. The first gain after a reset
 * rebases the start value and starts a timer. If durationSeconds pass first, the start is rebased
 * again and the goal waits for the next gain. It reads the current, not the all-time, cumulative
 * total.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.stat.BaseStat;

public class TimedIntProgressGoal extends IntProgressGoal {

  private long startTime;
  private float durationSeconds;
  private boolean triggered;
  private float lastValue;

  public TimedIntProgressGoal(String key, String description, int increase, float seconds, BaseStat<Integer> source) {
    super(key, description, increase, false, source);
    durationSeconds = seconds;
    triggered = false;
    // The super constructor already ran this class's begin override. Calling begin(true) here
    // rebases the start to the current total and replaces any saved start, unless the goal is
    // completed.
    begin(true);
  }

  private void recordStart() {
    startTime = TimeUtils.millis();
  }

  @Override
  public void begin(boolean init) {
    super.begin(init);
    triggered = false;
    lastValue = getProgress();
  }

  @Override
  public void check() {

    // The first gain restarts counting; after durationSeconds the start is reset again.
    if (!triggered && getProgress() > lastValue) {
      // Rebasing drops the gain that triggered it. Example: with target 100 and a start of 500, a
      // rise to 510 moves the start to 510, so 610 must be reached before the window ends.
      begin(true);
      recordStart();
      triggered = true;
    }

    if (triggered) {
      float elapsedSeconds = TimeUtils.timeSinceMillis(startTime) / 1000f;

      if (elapsedSeconds >= durationSeconds) {
        begin(true);
      }

    }

    super.check();
  }

}
