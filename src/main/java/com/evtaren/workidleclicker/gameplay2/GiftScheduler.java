/*
 * Schedules three kinds of board notes: a free gift every 120 to 210 seconds, a boost offer after
 * a cooldown, and a daily gift once a day. update checks each timer and unlock rule and adds a
 * note when one is due. Showing or dismissing a note stamps its time into save data, and init must
 * run first to load those stamps. The offer type is chosen from minion and processor rates and
 * from the previous offer type.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.boost.Boost;
import com.evtaren.workidleclicker.boost.CoffeeBoost;
import com.evtaren.workidleclicker.boost.InternBoost;
import com.evtaren.workidleclicker.boost.OverclockBoost;
import com.evtaren.workidleclicker.boost.TimedBoost;
import com.evtaren.workidleclicker.boost.WorkOvernightBoost;
import com.evtaren.workidleclicker.widgets.StickyNote;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.popups.DailyGiftDialog;
import com.evtaren.workidleclicker.popups.FreeGiftDialog;
import com.evtaren.workidleclicker.popups.SpecialOfferDialog;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.numbers.Amount;

public class GiftScheduler {
	/**
	 * Intervals and cooldowns are in seconds; the time stamps are in milliseconds from
	 * TimeUtils.millis.
	 */
	private long lastGiftTime = 0L, giftInterval = 210L;
	private long lastOfferTime = 0L, offerCooldown;
	private long lastDailyTime = 0L, lastDailyUptime = 0L;

	/**
	 * Class of the last offered boost, used to avoid offering the same one twice in a row; it is
	 * null after resetTimers.
	 */
	private Class<? extends Boost> lastOfferType;
	
	private void randomizeGiftInterval() {
		// The cast truncates, so the interval is a whole number of seconds from 120 to 210.
		giftInterval = (long)MathUtils.random(120.0F, 210.0F);
	}

	public void init() {
		lastDailyTime = SaveManager.getInstance().getSaveData().getLong("lastDailyTime", 0L);
		lastDailyUptime = SaveManager.getInstance().getSaveData().getLong("lastDailyUptime", 0L);
		lastGiftTime = SaveManager.getInstance().getSaveData().getLong("lastFreeGiftTime", 0L);
		randomizeGiftInterval();
		if (isFreeGiftDue()) {
			// A gift that is already overdue at load is moved to appear 45 seconds later. With an
			// interval of 150, the stamp becomes now − 150000 + 45000, so 105 seconds count as
			// elapsed and 45 remain.
			lastGiftTime = TimeUtils.millis() - giftInterval*1000L + 45000L;
		}
		
		lastOfferTime = SaveManager.getInstance().getSaveData().getLong("lastOfferTime", 0L);
		setOfferCooldown(false);
		if (isOfferDue()) {
			// The offer gets the same treatment: with the 180-second cooldown set just above, it
			// becomes due 60 seconds after load.
			lastOfferTime = TimeUtils.millis() - offerCooldown*1000L + 60000L;
		}
		
		if (lastOfferTime == 0) {
			resetTimers();
		}
	}
	
	public void update(float delta) {
		// A new gift is considered only while no free-gift note is on the board, and offers work
		// the same way, so at most one of each is shown at a time. Offers also wait while the
		// tutorial is active.
		if (GameState.getGame().getScreen().getUi().getBoard().findByType(FreeGiftDialog.class).size == 0) {
			if (isFreeGiftDue() && isGiftUnlocked()) {
				// The next interval is drawn before showFreeGift stamps the time.
				randomizeGiftInterval();
				showFreeGift();
			}
		}
		if (GameState.getGame().getScreen().getUi().getBoard().findByType(SpecialOfferDialog.class).size == 0) {
			if (isOfferDue() && isOfferUnlocked() && !GameState.getTutorial().isActive()) {
				showOffer();
			}
		}
		// The daily gift has no board check; the stamp that showDailyGift saves is what keeps it
		// from repeating for a day.
		if (isDailyGiftDue()) {
			showDailyGift();
		}
	}

	public void setOfferCooldown(boolean extended) {
		// The cooldown is 360 seconds after a declined offer (see setOfferTaken) and 180
		// otherwise.
		offerCooldown = extended ? 360L : 180L;
	}

	public boolean isGiftUnlocked() {
		return GameState.getStats().getLevel() >= 4 || Profile.getProgress().getValue().intValue() >= 1;
	}

	public boolean isDailyGiftDue() {
		float lastTime = TimeUtils.timeSinceMillis(lastDailyTime);
		// When Clock reports uptime and an uptime stamp exists, the elapsed time comes from
		// Clock's uptime instead of TimeUtils.
		if (Clock.isUptimeAvailable() && lastDailyUptime != 0) {
			lastTime = Clock.uptimeSince(lastDailyUptime);
		}
		// Requires a milestone value of 26 or more and at least 86400 seconds, one day, since the
		// last stamp.
		return Profile.getMilestones().getValue().intValue() >= 26 && lastTime / 1000f >= 86400;
	}
	
	public boolean isFreeGiftDue() {
		return TimeUtils.timeSinceMillis(lastGiftTime) / 1000f >= giftInterval;
	}

	public boolean isOfferDue() {
		return TimeUtils.timeSinceMillis(lastOfferTime) / 1000f >= offerCooldown;
	}

	public boolean isOfferUnlocked() {
		return GameState.getStats().getLevel() >= 8 || Profile.getProgress().getValue().intValue() >= 1;
	}

	public void saveDailyTime() {
		lastDailyTime = TimeUtils.millis();
		lastDailyUptime = Clock.uptime();
		SaveManager.getInstance().getSaveData().putLong("lastDailyTime", lastDailyTime);
		SaveManager.getInstance().getSaveData().putLong("lastDailyUptime", lastDailyUptime);
	}

	public void saveGiftTime() {
		lastGiftTime = TimeUtils.millis();
		SaveManager.getInstance().getSaveData().putLong("lastFreeGiftTime", lastGiftTime);
	}

	public void saveOfferTime() {
		lastOfferTime = TimeUtils.millis();
		SaveManager.getInstance().getSaveData().putLong("lastOfferTime", lastOfferTime);
	}

	public void resetTimers() {
		lastOfferType = null;
		// Any gift and offer notes on the board are removed before the stamps restart.
		Array<StickyNote> gifts = GameState.getGame().getScreen().getUi().getBoard().findByType(FreeGiftDialog.class);
		Array<StickyNote> offers = GameState.getGame().getScreen().getUi().getBoard().findByType(SpecialOfferDialog.class);
		for (StickyNote gift : gifts) {
			GameState.getGame().getScreen().getUi().getBoard().removeNote(gift);
		}
		for (StickyNote offer : offers) {
			GameState.getGame().getScreen().getUi().getBoard().removeNote(offer);
		}
		saveGiftTime();
		saveOfferTime();
		// After a reset the next gift comes in 120 seconds and the next offer in 60. Both are
		// shorter than usual until randomizeGiftInterval and showOffer set normal values again.
		giftInterval = 120L;
		offerCooldown = 60L;
	}

	public void reset() {
		resetTimers();
	}

	public void showDailyGift() {
		saveDailyTime();
		GameState.getGame().getScreen().getUi().getBoard().addNote(new DailyGiftDialog(32), StickyNote.StickyType.DAILY_GIFT);
	}

	public void showFreeGift() {
		saveGiftTime();
		StickyNote dialog;
		
		// Even odds between a gift of Bug.randomRewardAmount and a gift worth twice a
		// Bug.createReward amount.
		if (MathUtils.randomBoolean()) {
			int amount = Bug.randomRewardAmount(false);
			
			dialog = GameState.getGame().getScreen().getUi().getBoard().addNote(new FreeGiftDialog(amount), StickyNote.StickyType.GIFT);
		} else {
			Amount reward = Bug.createReward(false).multiply(Amount.TWO);
			
			dialog = GameState.getGame().getScreen().getUi().getBoard().addNote(new FreeGiftDialog(reward), StickyNote.StickyType.GIFT);
		}
		// The gift time is stamped when the note is shown and again when it is dismissed, so the
		// next countdown starts at dismissal.
		dialog.setOnDismiss(new GiftClaimCallback(this));
	}
	
	public void showOffer() {
		saveOfferTime();

		int offerType = 0;

		// Each new offer resets the cooldown to 180 seconds; setOfferTaken can lengthen it
		// afterwards.
		setOfferCooldown(false);
		// libGDX's random(int) includes the bound, so rand3 is 0 to 3 and can pick any of the four
		// boosts, WorkOvernight included.
		int rand3 = MathUtils.random(3);
		// Pick the boost that fits the current rates best, avoiding the same offer twice in a row
		if (Game.getMinions().getRate(true).subtract(Game.getProcessors().getRate(true))
				.compareTo(GameState.getStats().getAmountAt(1, false)) >= 0
				&& lastOfferType != InternBoost.class) {
			// InternBoost is chosen when the minions' boosted rate exceeds the processors' boosted
			// rate by at least getAmountAt(1, false), unless it was the last offer.
			offerType = 3;
		} else if (Game.getMinions().getRate(false).divide(Game.getProcessors().getRate(false))
				.compareTo(new Amount(0.7)) <= 0
				&& lastOfferType != CoffeeBoost.class) {
			// CoffeeBoost is chosen when minions make at most 0.7 of the processors' unboosted
			// rate; for example, 60 against 100 gives 0.6.
			offerType = 1;
		} else if (Game.getProcessors().getRate(false).divide(Game.getMinions().getRate(false))
				.compareTo(new Amount(0.7)) <= 0
				&& lastOfferType != OverclockBoost.class) {
			// OverclockBoost covers the mirror case, where processors make at most 0.7 of the
			// minions' rate.
			offerType = 2;
		} else if (lastOfferType == WorkOvernightBoost.class) {
			// After a WorkOvernight offer with no rule matching, the pick is random. Otherwise
			// case 0, WorkOvernight, stays.
			offerType = rand3;
		}
		
		TimedBoost boost;
		switch(offerType) {
			case 0:
				boost = new WorkOvernightBoost(4.0F);
				break;
			case 1:
				boost = new CoffeeBoost(2.0F);
				break;
			case 2:
				boost = new OverclockBoost(2.0F);
				break;
			case 3:
				boost = new InternBoost(4);
				break;
			default:
				boost = null;
		}

		// Stored so the next showOffer can skip this boost type.
		lastOfferType = (Class<? extends Boost>) boost.getClass();
		
		// Dismissing the note restarts the offer cooldown through OfferClaimCallback.
		GameState.getGame().getScreen().getUi().getBoard().addNote(new SpecialOfferDialog(boost), StickyNote.StickyType.OFFER)
		.setOnDismiss(new OfferClaimCallback(this));
	}

	/**
	 * Closing an offer note restarts the offer countdown.
	 */
	public void onOfferClosed() {
		saveOfferTime();
	}

	/**
	 * A declined offer comes back after the longer cooldown.
	 */
	public void setOfferTaken(boolean taken) {
		setOfferCooldown(!taken);
	}

	/**
	 * The daily gift counts from the moment it is claimed.
	 */
	public void onNormalClaim() {
		saveDailyTime();
	}
}
