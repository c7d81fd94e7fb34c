/*
 * Spawn provider registered with the ad manager. It forwards both item requests to EventManager,
 * so offers come from the first running event with a strategy, and are null when there is none.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.bug.Bug;

class OfferProviderAdapter extends ItemSpawner.SpawnProvider {
	final EventManager eventManager;

	OfferProviderAdapter(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	@Override
	protected Bug createItem(boolean reward) {
		return eventManager.getFirstOffer(reward);
	}

	@Override
	public Bug createSpecialItem(boolean reward) {
		return eventManager.getFirstAltOffer(reward);
	}
}
