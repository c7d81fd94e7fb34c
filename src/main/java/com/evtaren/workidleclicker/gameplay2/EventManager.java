/*
 * Holds the game's seasonal events and drives their lifecycle. tick checks profile progress and
 * then calls updateEvents, which starts events whose start time has passed and completes expired
 * ones. Completion either finishes an event at once or waits until a reward message is delivered.
 * initEvents must run once after construction: it calls each event's onStart, hooks rewarded-ad
 * closures, registers an offer provider with the ad manager and then announces events that are
 * already running. While an event runs, its spawn strategy supplies offer items, and its asset
 * item can drop after rewarded ads.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.gameplay.events.BoneEvent;
import com.evtaren.workidleclicker.gameplay.events.GameEvent;
import com.evtaren.workidleclicker.stat.EventStat;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.gameplay.tools.Tool;
import com.evtaren.workidleclicker.widgets.StickyNote;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.popups.PurchaseInfoDialog;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.services.SessionState;
import com.evtaren.workidleclicker.numbers.Amount;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class EventManager {
	/**
	 * Order matters: getActiveEvent and both offer lookups use the first running event in this
	 * list.
	 */
	public Array<GameEvent> events = new Array<GameEvent>();
	
	public EventManager() {
		events.add(createAutumnEvent());
		events.add(createHalloweenEvent());
	}
	
	/**
	 * Only the first running event that has a strategy is asked, and later events are not
	 * consulted even if it returns null. Returns null when no running event has a strategy.
	 */
	Bug getFirstOffer(boolean reward) {
		for (GameEvent ev : events) {
			if (ev.isRunning()) {
				ItemSpawner.SpawnProvider prov = ev.getStrategy();
				if (prov != null) {
					return prov.createItem(reward);
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as getFirstOffer, but asks for the strategy's special item.
	 */
	Bug getFirstAltOffer(boolean reward) {
		for (GameEvent ev : events) {
			if (ev.isRunning()) {
				ItemSpawner.SpawnProvider prov = ev.getStrategy();
				if (prov != null) {
					return prov.createSpecialItem(reward);
				}
			}
		}
		return null;
	}

	/**
	 * Reached through the tool-event listener added in initEvents. Each running event with an
	 * asset gets its own independent drop roll. Closures that were not rewarded, or that came from
	 * a MediumTool, grant nothing.
	 */
	private void handleAdClosed(boolean rewarded, Tool tool) {
		if (rewarded && !(tool instanceof MediumTool)) {
			for (GameEvent ev : events) {
				if (ev.isRunning() && ev.hasAsset()) {
					grantEventReward(ev);
				}
			}
		}
	}

	/**
	 * Removes every PurchaseInfoDialog note on the board, which is the note type
	 * broadcastEventStart adds; the event argument is not consulted.
	 */
	private void removeEventTasks(GameEvent ev) {
		for (StickyNote note : GameState.getGame().getScreen().getUi().getBoard().findByType(PurchaseInfoDialog.class)) {
			GameState.getGame().getScreen().getUi().getBoard().removeNote(note);
		}
	}

	private void grantEventReward(GameEvent ev) {
		if (!ev.hasAsset()) {
			return;
		}
		// The drop chance is the event's rate for the session difficulty, and randomBoolean
		// succeeds when a uniform draw falls below it. A rate of 0.25 therefore drops one asset
		// item about one time in four.
		int diff = SessionState.getSession().getDifficulty().intValue();
		float rate = ev.rateFor(diff);
		if (MathUtils.randomBoolean(rate)) {
			GameState.getGame().spawnItem(ev.getAssetHandle(), new Amount(1L), 7, false, true, "Task", "Normal");
		}
	}

	private void broadcastEventStart(GameEvent ev) {
		GameState.getGame().getScreen().getUi().getBoard().addNote(new PurchaseInfoDialog(ev), StickyNote.StickyType.EVENT);
	}
	
	private void startActiveEvents() {
		for (GameEvent ev : events) {
			// Announces each event that has started but not finished and starts its stat tracking;
			// both initEvents and reset use this.
			if (!ev.isFinished() && ev.isStarted()) {
				broadcastEventStart(ev);
				submitEventRewardTracking(ev);
			}
		}
	}
	
	public void updateEvents() {
		//Trigger event activation:
		for (GameEvent ev : events) {
			// Finished events are skipped, and so are paused ones, which completeEvent pauses
			// while a finish message waits, so neither is processed twice.
			if (ev.isFinished() || ev.isPaused()) continue;
			
			if (ev.isStarted() && ev.isExpired()) {
				completeEvent(ev);
			} else if (!ev.isStarted() && TimeUtils.millis() >= ev.getStartTime()) {
				endEvent(ev);
				break;
			}
		}
	}
	
	public void tick(float delta) {
		// Events stay frozen until the profile progress value reaches 2.
		if (Profile.getProgress().getValue().intValue() < 2) return;
		updateEvents();
	}
	
	public void renderEvents(Group overlay) {
		for (GameEvent ev : events) {
			// Only running events with a reward render onto the overlay; renderEventOverlays does
			// the same for penalties.
			if (!ev.isRunning() || ev.getReward() == null) continue;
			ev.getReward().render(overlay);
		}
	}
	
	public void finishEvent(GameEvent ev) {
		// This guard lets finishEvent be called more than once without repeating the stop steps or
		// the save.
		if (ev.isFinished()) return;
		ev.finish();
		
		//Stop all event actions:
		removeEventTasks(ev);
		// Notes go first and onStop second, and the session is saved last so the finished state is
		// stored.
		ev.onStop();
		
		SessionState.getSession().save();
	}
	
	public void completeEvent(GameEvent ev) {
		if (ev.isPaused()) return;
		// Pausing first keeps updateEvents from calling this again for the same event while the
		// message waits for delivery.
		ev.setPaused(true);
		if (SessionState.getSession().getPlayer().isAdFree()) {
			finishEvent(ev);
		} else {
			// The reward is half the player's current gems, rounded up: with 7 gems the message
			// offers ceil(3.5) = 4. The amount is fixed when the message is queued.
			int gemAmount = MathUtils.ceil((float) (SessionState.getSession().getPlayer().getGems() / 2.0));
			MessageQueue msgQueue = GameState.getMessageQueue();
			MessageQueue.Message msg = new MessageQueue.Message(ev.getEventId() + "FinishMSG", 0f, false, "Autumn event ended!", "Thanks for participating in Autumn event!\n\nHere's your reward: \n" + gemAmount + " gems !");
			msgQueue.queueMessage(msg);
			// The event finishes and pays out only when the message is delivered; until then it
			// stays paused.
			msg.setOnDelivered(() -> {
				finishEvent(ev);
				SessionState.getRewards().grantGems(Integer.valueOf(gemAmount), true, "Event", "EventFinish");
			});
		}
	}
	
	public GameEvent createAutumnEvent() {
		GregorianCalendar startDate = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// Calendar months are zero-based, hence the minus one, and the stamp is taken in GMT.
		startDate.set(2019, 9-1, 5, 19, 0);
		
		GameEvent autumn = new GameEvent("autumnEvent", startDate.getTimeInMillis(), startDate.getTimeInMillis(), "Autumn Festival");
		autumn.forceFinish();
		autumn.setDescription("It's Autumn Festival! Find nuts and get prizes!");
		autumn.addTag("Find nuts, we'll replace them for gems!");
		autumn.addTag("Join discord and find special codes");
		autumn.addTag("Event will last till October");
		autumn.setAsset("nuts", Assets.getTexture("object_nut"));
		// Offers for this event come from an EventOfferAdapter bound to this manager.
		autumn.setStrategy(new EventOfferAdapter(this, autumn));
		
		return autumn;
	}
	
	public void renderEventOverlays(Group overlay) {
		for (GameEvent ev : events) {
			if (!ev.isRunning() || ev.getPenalty() == null) continue;
			ev.getPenalty().render(overlay);
		}
	}
	
	/**
	 * Functional interface whose default render just forwards to accept, so a lambda written for
	 * accept can serve as a render callback.
	 */
	public interface ActorConsumer {
		void accept(Group actor);

		default void render(Group actor) {
			accept(actor);
		}
	}
	
	public GameEvent createHalloweenEvent() {
		GregorianCalendar startDate = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// Zero-based months as above; start and end are both at midnight GMT, 14 days apart.
		startDate.set(2020, 10-1, 31, 0, 0);
		
		GregorianCalendar endDate = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		endDate.set(2020, 11-1, 14, 0, 0);
		
		// Created as a BoneEvent, and this method sets no strategy or asset on it.
		GameEvent halloween = new BoneEvent("halloween19Event2", startDate.getTimeInMillis(), endDate.getTimeInMillis(), "Halloween Festival");
		halloween.setDescription("It's Halloween Event! Find bones and get prizes!");
		halloween.addTag("Find bones, we'll replace them for gems!");
		halloween.addTag("Event will last 2 weeks");
				
		return halloween;
	}
	
	public void submitEventRewardTracking(GameEvent event) {
		// An event without an asset has nothing to count, so no stat is tracked for it.
		if (!event.hasAsset()) {
			return;
		}
		GameState.getHud().getStats().getStat(EventStat.class).track(event.getAssetImage());
	}
	
	/**
	 * Returns the first running event in list order, or null when none is running.
	 */
	public GameEvent getActiveEvent() {
		for (GameEvent ev : events) {
			if (ev.isRunning()) {
				return ev;
			}
		}
		return null;
	}
	
	public boolean hasActiveEvent() {
		return getActiveEvent() != null;
	}

	public void endEvent(GameEvent ev) {
		// An event that has already started is ignored, so a second call does nothing. Otherwise
		// it is started, announced and saved, then tracking begins and one onTick runs.
		if (ev.isStarted()) return;
		
		ev.start();
		broadcastEventStart(ev);			
		
		SessionState.getSession().save();
		
		submitEventRewardTracking(ev);
				
		ev.onTick();
	}
	
	public void initEvents() {
		for (GameEvent ev : events) {
			ev.onStart();
		}
		GameState.getToolEvents().addListener((rewarded, tool) -> {
			handleAdClosed(rewarded, tool);
		});
		// The ad manager gets its items from the running events through this adapter.
		GameState.getAdManager().register(new OfferProviderAdapter(this));
		
		startActiveEvents();
	}

	/**
	 * The event item (nut) shows while an event runs.
	 */
	public boolean isUnlocked() {
		return hasActiveEvent();
	}

	/**
	 * After a game reset the running events are announced again.
	 */
	public void reset() {
		startActiveEvents();
	}
}
