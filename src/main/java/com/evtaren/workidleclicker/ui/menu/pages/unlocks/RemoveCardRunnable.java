/*
 * Runs inside the card's removal sequence after the fade, detaching the card's slot container from
 * its table and then emptying it.
 */
package com.evtaren.workidleclicker.ui.menu.pages.unlocks;

class RemoveCardRunnable implements Runnable {
    final EvolutionCard card;

    RemoveCardRunnable(EvolutionCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.container.remove();
        if (card.container != null)
            card.container.setActor(null);
    }
}
