/*
 * Flags suspiciously fast tapping. Each touch adds the gap since the previous touch to a 15-sample
 * rolling mean, and once that window is full, a mean of 8 ms or less adds a warning. Three
 * warnings ban input for 4 seconds. During a ban, only one touch per random 0.7–1.3 s interval
 * passes through and the rest are consumed. update() must be called regularly, because it alone
 * clears warnings after 10 s without a new one and lifts the ban.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.WindowedMean;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.remoteconfig.Settings;

public class AutoClicker extends com.badlogic.gdx.InputAdapter {

    private long lastTouchTime=0;
    /**
     * Holds the gaps between touches in milliseconds. The first touch records the time since epoch
     * 0, so the mean stays high until that sample leaves the window.
     */
    private WindowedMean clickTimes = new WindowedMean(15);
    private int warnCount=0;
    private long lastWarnTime=0;
    private boolean banned = false;
    private long banStartTime=0;
    private long lastBlockTime=0;
    private float nextBlockInterval = 1000;
    private boolean enabled = true;

    public AutoClicker(){
        // enabled is only reported by isEnabled; touchDown() does not check it.
        enabled = Settings.getBoolean("clickdetect");
    }

    private void resetClickTimes(){
        clickTimes.clear();
    }

    private void clearWarns(){
        warnCount=0;

        Gdx.app.log("AutoClicker",  "Warns cleared " +
                clickTimes.getMean());
    }

    private void recordTouch(){
        // The gap is measured before lastTouchTime is overwritten; swapping these two lines would
        // always record 0.
        long diff = TimeUtils.timeSinceMillis(lastTouchTime);
        lastTouchTime = TimeUtils.millis();
        clickTimes.addValue(diff);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        recordTouch();
        checkClickRate();

        if(banned) {
            //While banned, let one click through per randomized interval and consume the rest
            if (TimeUtils.timeSinceMillis(lastBlockTime) >= nextBlockInterval) {
                lastBlockTime = TimeUtils.millis();
                // The next allowed touch comes 700–1300 ms after this one.
                nextBlockInterval = MathUtils.random(0.7f,1.3f)*1000;
                return false;
            }
            return true;
        }
        // Always false here, so outside a ban the touch is reported as unhandled.
        return banned;
    }

    public void update(float dt){
        //Revoke warns
        if(warnCount > 0 && TimeUtils.timeSinceMillis(lastWarnTime)>= 10000f){
            clearWarns();
        }
        //Allow clicks again
        if(banned && TimeUtils.timeSinceMillis(banStartTime) >= 4000f){
            clearBan();
        }
    }

    public void addWarn(){
        lastWarnTime = TimeUtils.millis();
        warnCount++;
        Gdx.app.log("AutoClicker",  "Warn " + warnCount);
        // A ban does not reset warnCount, so each further warning before update() clears them
        // re-bans and restarts the 4 s timer.
        if(warnCount>=3){
            ban();
        }
        Analytics.reportAutoclickWarn(warnCount);
    }

    public void checkClickRate(){
        if(!clickTimes.hasEnoughData()) return;

        //Check interval between clicks
        if(clickTimes.getMean() <= 8){
            addWarn();
            resetClickTimes();
        }
    }

    public void clearBan(){
        banned = false;
        Gdx.app.log("AutoClicker",  "Ban cleared");
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void ban(){
        resetClickTimes();
        if(banned){
            Gdx.app.log("AutoClicker",  "Already banned - resetting ban timer");
        }else{
            Gdx.app.log("AutoClicker",  "Banned");
        }

        banned = true;
        banStartTime = TimeUtils.millis();
        Analytics.reportAutoclickBan();
    }

}
