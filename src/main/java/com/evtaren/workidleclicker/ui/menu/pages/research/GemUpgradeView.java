/*
 * Acts as the purchase button on an upgrade card, pricing the upgrade and levelling it up on
 * purchase.
 */
package com.evtaren.workidleclicker.ui.menu.pages.research;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.upgrades.Upgrade;
import com.evtaren.workidleclicker.ui.CostButton;

/**
 * {@link CostButton} that purchases {@link Upgrade}
 */
@Deprecated
public class GemUpgradeView extends CostButton {

    private Upgrade upgrade;

    private UpgradeCard card;

    public GemUpgradeView(UpgradeCard card, Upgrade upgrade) {
        this.upgrade = upgrade;
        this.card = card;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!isHighlighted()) {
            // When the current value reads 0, meaning the purchase is free, the button is
            // highlighted with transform enabled until a purchase stops it.
            if (getValue().intValue() == 0) {
                showHighlight();
                setTransform(true);
            }
        }
    }

    @Override
    public Integer valueAt(int forLevel) {
        // Makes one upgrade free while no gem upgrade has been bought yet, as in a first run.
        if (GameState.gameStats.getGemUpgradeCounter().getValue().intValue() == 0
                && upgrade.getKey().equals("gemsTotalWhToTapWh1")) {
            return 0;
        }

        return upgrade.nextCost();
    }

    @Override
    public void applyPurchase(int amount) {
        upgrade.levelUp();
        // The whole page refreshes rather than this card alone, so every card picks up the new
        // level and a card that became maxed swaps its buttons for the completed stamp.
        card.getPage().refreshCards();

        if (isHighlighted()) {
            stopHighlight();
        }
    }

    @Override
    public String getTitle() {
        return upgrade.getKey();
    }

    @Override
    public String getSubtitle() {
        return "GemUpgrade";
    }
}
