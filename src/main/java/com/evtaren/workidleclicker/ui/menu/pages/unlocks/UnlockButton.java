/*
 * Purchase button for one upgrade card, which sets the price and carries out the purchase through
 * the SaleButton base.
 */
package com.evtaren.workidleclicker.ui.menu.pages.unlocks;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.ui.SaleButton;
import com.evtaren.workidleclicker.numbers.Amount;

public class UnlockButton extends SaleButton {
    private Upgrade unlock;
    private EvolutionCard card;

    public UnlockButton(EvolutionCard upgradeCard) {
        card = upgradeCard;
        unlock = upgradeCard.getEvolution();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Keeps the forced-disabled state in step with whether the upgrade is bought, and changes
        // it only when the two disagree.
        if (!isDisabled() && unlock.isBought()) {
            setForcedDisabled(true);
        } else if (isDisabled() && !unlock.isBought())
            setForcedDisabled(false);
    }

    @Override
    public Amount valueAt(int n) {
        // The price ignores n: it is the unlock's getIcon amount scaled by the sale's efficiency.
        return unlock.getIcon().times(GameState.hub.getSale().getEfficiency());
    }

    @Override
    public void applyPurchase(int n) {
        unlock.buy();
        // The unlock manager is told at once, so the unlock's hooks run right after the purchase.
        GameState.hub.getUnlocks().notifyUnlocked(unlock);
        // The card fades out and its slot is emptied, while updateState starts the done-image
        // animation.
        card.removeWithAnimation();
        card.updateState(false);
    }

    @Override
    public String getTitle() {
        return unlock.getKey();
    }

    @Override
    public String getSubtitle() {
        return "Unlock";
    }
}
