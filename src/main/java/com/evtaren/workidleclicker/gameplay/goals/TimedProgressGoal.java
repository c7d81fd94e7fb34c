/*
 * Amount counterpart of the timed integer goal. A first increase in progress rebases the start
 * value and records the time. Once durationSeconds elapse, the start is rebased and the trigger
 * cleared, so the whole target must be gained within one window.
 */
package com.evtaren.workidleclicker.gameplay.goals;

import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.stat.BaseStat;
import com.evtaren.workidleclicker.numbers.Amount;

public class TimedProgressGoal extends ProgressGoal {

  private long startTime;
  private float durationSeconds;
  private boolean triggered;
  private float lastValue;

  public TimedProgressGoal(String key, String description, Amount increase, float seconds, BaseStat<Amount> source) {
    super(key, description, increase, false, source);
    durationSeconds = seconds;
    triggered = false;
    begin(true);
  }

  private void recordStart() {
    startTime = TimeUtils.millis();
  }

  @Override
  public void begin(boolean init) {
    super.begin(init);
    triggered = false;
    // Baseline for detecting the first increase; right after a rebase the gain is zero, so any
    // later rise exceeds it.
    lastValue = getProgress();
  }

  @Override
  public void check() {

    // The first gain restarts counting; after durationSeconds the start is reset again.
    if (!triggered && getProgress() > lastValue) {
      begin(true);
      recordStart();
      triggered = true;
    }

    // Elapsed time is measured from the millisecond clock at the trigger. Expiry neither completes
    // nor fails the goal; it only restarts the wait for a gain.
    if (triggered) {
      float elapsedSeconds = TimeUtils.timeSinceMillis(startTime) / 1000f;

      if (elapsedSeconds >= durationSeconds) {
        begin(true);
      }

    }

    super.check();
  }

}
