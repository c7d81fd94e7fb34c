/*
 * Turns time spent away from the game into rewards. tick measures the milliseconds since its
 * previous call, using the device uptime delta instead when uptime is supported and the device has
 * not rebooted, and passes gaps over 20 seconds to applyOfflineProgress. That method caps the time
 * by the OFFLINE_ADD upgrade and walks the current interview forward in steps while crediting
 * computers. It records up to 11 interview rewards, lets integrateIncome extrapolate the rest,
 * then credits currencies and shows OfflineRewardDialog. Timestamps live in fields mirrored to
 * save data; without loadOfflineTimes first, lastUpdateTime stays 0 and the first tick treats the
 * whole epoch time as elapsed.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.WorkIdleGame;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.events.Signal;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.OfflineRewardDialog;

public class OfflineManager {
	/**
	 * Wall-clock ms when saveOfflineTime last ran; isLongAbsence measures from it.
	 */
	private long lastOfflineDouble;
    //used to track time
	private long lastUptime = 0;
    /**
     * Wall-clock ms of the previous tick; tick subtracts it from now, and beginOfflineSession
     * moves it back to create a gap.
     */
    private long lastUpdateTime = 0;
    /**
     * Set by the ad flag of beginOfflineSession; while true the OFFLINE_ADD cap is skipped and the
     * dialog gets no double offer.
     */
    private boolean uncapped = false;

	/**
	 * Dispatched with the elapsed ms after each applied offline session; getOfflineTimes and
	 * getElapsedEvent return this same signal.
	 */
	private Signal<Long> offlineTimes;

    /**
     * Adds the base amount, every recorded reward, and an estimate for the time left after the
     * last one: leftover time divided by the average gap between recorded rewards, times the
     * average of the rewards after the first. Example: rewards 10, 20, 20 recorded at 100, 80, 60
     * s left, with 60 s still left, give an average gap of 20, an average reward of 20 and an
     * extra 60 × 20 / 20 = 60, so base + 110.
     */
    private Amount integrateIncome(Array<Amount> incomes, FloatArray time, Amount ugaAmount, float timeLeft) {
        Amount total = ugaAmount;

        if(incomes.size>0)
        {
        	total = ugaAmount.add(incomes.get(0));
        }

        // One reward gives no gap to average, so nothing is extrapolated.
        if(incomes.size==1) return total;

        float dt = 0;
        for(int i=1;i<time.size;i++)
        {
        	dt+= time.get(i-1) -time.get(i);
        }

        //calculate avg dt
        dt /= (float)(time.size - 1);

        Amount sum = Amount.ZERO;
        for(int i=1;i<incomes.size;i++)
        {
            sum = sum.add(incomes.get(i));
        	total = total.add(incomes.get(i));
        }

        //for the leftover time, add gain, average
        sum = sum.divide(new Amount(incomes.size - 1));

        if (timeLeft > 1) { //leftovertime
        	total = total.add((new Amount(timeLeft)).multiply(sum).divide(new Amount(dt)));
        }

        return total;
    }

	public OfflineManager() {
		offlineTimes = new Signal<Long>();
	}

    /**
     * Rewinds both timestamps by the given hours so the next tick sees that much extra time on
     * either clock; 1.5 h becomes 5,400,000 ms.
     */
    public void beginOfflineSession(float timeInHours, boolean ad)
    {
    	long now = TimeUtils.millis();
    	long longTimeInHours = (long) (timeInHours * 3600000);
    	lastUpdateTime = now - longTimeInHours;
    	lastUptime = Clock.getUptime() - longTimeInHours;
    	uncapped = ad;
    }

    /**
     * dtLong is elapsed ms. Nothing happens unless both worker and computer income are still
     * positive after flooring.
     */
    public void applyOfflineProgress(long dtLong) {
	    Gdx.app.log("WI","Boot: OfflineManager.updateOffline() #start "+dtLong);

	    final Amount basicIncome = GameState.Game.getWorkers().getIncome(false).floor();
	    final Amount wpm = GameState.Game.getComputers().getIncome(false).floor();

	    if(basicIncome.compareTo(Amount.ZERO)<=0 || wpm.compareTo(Amount.ZERO)<=0)
        {
            Gdx.app.log("WI","Boot: OfflineManager.updateOffline() #exit - not enough WHS or CPU");
            return;
        }

	    // Algebraically wpm minus basicIncome: the per-second amount credited to computers for
	    // time walked inside an open interview.
	    Amount delta = basicIncome.multiply(wpm.divide(basicIncome).subtract(Amount.ONE));


        Array<Amount> incomes = new Array<Amount>();
        FloatArray time = new FloatArray();

	    // dt keeps the full uncapped seconds for the dialog; only timeLeft is simulated.
	    float dt = ((float)dtLong) / 1000f;
        float timeLeft = dt;

        //need to cap this
        if(!uncapped) {
			float allowance = GameState.Game.getUpgrades().getEffect(UpgradeManager.UpgradeEffect.OFFLINE_ADD);
			// allowance counts hours; an effect of 2 caps the simulated time at 7,200 s.
			timeLeft = MathUtils.clamp(timeLeft, 0, allowance * 60f * 60f);
		}

        double step;
        double timeWalked;
        // Stops once at most 1 s remains or 11 rewards are recorded; integrateIncome then
        // extrapolates the remainder instead of walking it.
        while(timeLeft > 1 && incomes.size < 11)
        {
            step = timeLeft;

            timeWalked = 0;
            if(GameState.Game.getInterview().hasTimeLimit() && !GameState.Game.getInterview().isFinished())
            {
            	// A timed interview is not walked past its own deadline in one step.
            	step = Math.min(step, GameState.Game.getInterview().getTimeLeft());
            }

            if(!GameState.Game.getInterview().isFinished())
            {
                // Time for the computer gain to cover what the interview still needs (at least 1),
                // capped at the step; that much gain goes to computers.
                timeWalked = Math.min((GameState.Game.getInterview().getRemaining().max(Amount.ONE).divide(delta)).getValue(), step);
                Amount ugaAmount = (new Amount(timeWalked)).multiply(delta);
                GameState.Game.getComputers().add(ugaAmount);
            }

            // The longer of the interview's own advance and the walked time is what gets consumed.
            timeWalked = Math.max(GameState.Game.getInterview().advance(step,false),timeWalked);

            timeLeft-=timeWalked;

            if(GameState.Game.getInterview().hasResult())
            {
                Amount ugaAmount=GameState.Game.getInterview().getReward();
                incomes.add(ugaAmount);
                // Leftover time is stored with each reward so integrateIncome can average the
                // gaps.
                time.add(timeLeft);
            }
        }

        Gdx.app.log("WI","Boot: OfflineManager.updateOffline() #1");
        // The interview's current reward serves as the base before finish() closes it.
        Amount ugaAmount = integrateIncome(incomes, time, GameState.Game.getInterview().getReward(), timeLeft);
		Amount bonusAmount = GameState.Game.getInterview().getBonus();
        GameState.Game.getInterview().finish();

        Gdx.app.log("WI","Boot: OfflineManager.updateOffline() #2");
		if(ugaAmount.compareTo(Amount.ZERO)>0) { // Spawn a popup
			// The double offer appears only for capped sessions at least 240 s after the last
			// saveOfflineTime.
			boolean showAdd = !uncapped && isLongAbsence();

			GameState.Currencies.getPrimary().increaseAndLog(ugaAmount, true, "Offline", "Base");

			if (!bonusAmount.isZero())
				GameState.Currencies.getBonus().increaseAndLog(bonusAmount, true, "Offline", "Base");

			OfflineRewardDialog pedia = new OfflineRewardDialog(dt, ugaAmount, bonusAmount, showAdd, uncapped);

			GameState.Game.getScreen().showPopup(pedia);

            // Cleared only here, so an ad session that yields no reward stays uncapped.
            uncapped = false;
		}
		Gdx.app.log("WI","Boot: OfflineManager.updateOffline() #end");
	}

    //check if this is a long absence or not
	public boolean isLongAbsence() {
		// With lastOfflineDouble at 0 the elapsed time is the whole epoch time, so the result is
		// true.
		if((TimeUtils.timeSinceMillis(lastOfflineDouble) / 1000L)>=240) return true;
		else return false;
	}

	public Signal<Long> getOfflineTimes() {
		return offlineTimes;
	}

    //loads up the old save data timestamps
    public void loadOfflineTimes()
    {
        // lastUpdateTime defaults to now so a run with no saved value sees no gap; lastUptime 0
        // disables the uptime path on the next tick.
        lastOfflineDouble = SaveManager.getInstance().getSaveData().getLong("lastOfflineDouble",0L);

        lastUpdateTime =  SaveManager.getInstance().getSaveData().getLong("lastUpdateTime",TimeUtils.millis());
        lastUptime =  SaveManager.getInstance().getSaveData().getLong("lastUptime",0L);
    }

    //Save the current time as the last offline time, also in the save data
    public void saveOfflineTime()
    {
        lastOfflineDouble = TimeUtils.millis();
        SaveManager.getInstance().getSaveData().putLong("lastOfflineDouble", lastOfflineDouble);
        SaveManager.getInstance().getSaveData().flush();
    }

    public void clearOfflineTime() {
	    lastOfflineDouble = 0;
    }

    /**
     * Stores the new timestamps in save data on every call but flushes only when offline progress
     * is applied.
     */
    public void tick() {
        long now = TimeUtils.millis();
        long dtLong = now - lastUpdateTime;
        lastUpdateTime = now;
        SaveManager.getInstance().getSaveData().putLong("lastUpdateTime", lastUpdateTime);

	    // Gaps of 20 s or less count as normal play, not offline time.
	    final long MINIMUM_OFFLINE_SUPPORT_INTERWAL = 20L; // 20 seconds minmum offline support
	    boolean supportOffline = dtLong/1000f > MINIMUM_OFFLINE_SUPPORT_INTERWAL;

        long uptime = Clock.getUptime();
        long dtUptime = uptime - lastUptime;
        SaveManager.getInstance().getSaveData().putLong("lastUptime", uptime);
		if(supportOffline) {
			// With a supported, unrebooted uptime the uptime delta replaces the wall-clock delta,
			// so changing the system clock does not change the reward; after a reboot the
			// wall-clock value is kept and workers are told the clock changed.
			if(WorkIdleGame.services.supportsUptime()) {
				if(lastUptime!=0) {
					if(!Clock.wasRebooted(lastUptime)) {
						dtLong = dtUptime;
					} else {
						GameState.Game.getWorkers().onClockChanged();
					}

					lastUptime = uptime;
				}
			}

            applyOfflineProgress(dtLong);

            SaveManager.getInstance().getSaveData().flush();

			offlineTimes.dispatch(dtLong);
		}
		lastUptime = uptime;

        // A negative delta means the clock went backwards; it never passes the 20 s test, so
        // workers are only notified.
        if(dtLong < 0) {
			GameState.Game.getWorkers().onClockChanged();
		}
	}

	/**
	 * Marks the offer as taken now, so the next short absence does not offer it again.
	 */
	public void clearOffer() {
		saveOfflineTime();
	}

	public void resetTime() {
		clearOfflineTime();
	}

	public void addTime(float timeInHours, boolean ad) {
		beginOfflineSession(timeInHours, ad);
	}

	public Signal<Long> getElapsedEvent() {
		return offlineTimes;
	}
}
