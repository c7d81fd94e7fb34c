/*
 * Spawn strategy bound to one event. Its special item is a GiftLandBug carrying the event's asset,
 * offered at three times the event's drop rate for the current difficulty.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.gameplay.events.GameEvent;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.bug.GiftLandBug;
import com.evtaren.workidleclicker.services.SessionState;

class EventOfferAdapter extends ItemSpawner.SpawnProvider {
	final EventManager eventManager;
	final GameEvent event;

	EventOfferAdapter(EventManager eventManager, GameEvent event) {
		this.eventManager = eventManager;
		this.event = event;
	}
	
	@Override
	public Bug createSpecialItem(boolean reward) {
		int diff = SessionState.getSession().getDifficulty().intValue();
		// For example, a rate of 0.1 becomes 0.3. A product of 1 or more makes randomBoolean
		// always succeed, and a failed roll returns null.
		float rate = event.rateFor(diff) * 3.0f;
		if (MathUtils.randomBoolean(rate)) {
			return new GiftLandBug(event.getAssetHandle(), reward);
		}
		return null;
	}
}
