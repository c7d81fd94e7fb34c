/*
 * Lists technology upgrades as cards on a page titled Research. refresh rebuilds the card list
 * from the hub's upgrades and then refreshes each card. refreshCards lets a card's purchase button
 * update every card after a level-up without rebuilding. upgradeCards mirrors the cards currently
 * on the page and is cleared together with them.
 */
package com.evtaren.workidleclicker.ui.menu.pages.research;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.upgrades.Upgrade;
import com.evtaren.workidleclicker.menu.pages.MenuPage;

public class GemUpgradesPage extends MenuPage {

    /**
     * Upgrade cards shown on the page
     */
    private Array<UpgradeCard> upgradeCards = new Array<>();

    public GemUpgradesPage(float width, float height) {
        super("gemUpgradesPage", width, height);
        defaults().space(5);

        setTitle("Research");
    }

    /**
     * Rebuilds a card for every available {@link Upgrade}
     */
    private void rebuildCards() {
        // Cleaning
        clear();
        upgradeCards.clear();

        // Counts cards actually shown, so separators go only between visible cards even when
        // leading upgrades are skipped.
        int offset = 0;
        for (int i = 0; i < GameState.hub.getTechnology().getUpgrades().size; i++) {
            Upgrade upgrade = GameState.hub.getTechnology().getUpgrades().get(i);

            // An upgrade with no tooltip is always shown; otherwise its tooltip serves as the
            // unlock key checked here.
            if (upgrade.getTooltip() == null || GameState.hub.getUnlocks().isUnlocked(upgrade.getTooltip())) {
                if (offset != 0) {
                    add(new Image(GameState.gameAssets.getRegion("UI_separator"))).row();
                }

                UpgradeCard card = new UpgradeCard(this, upgrade);

                add(card).padBottom(5).row();
                upgradeCards.add(card);

                offset++;
            }
        }
    }

    /**
     * Forcing all upgrade scene2d objects to change their visual state according their attached {@link Upgrade} object
     */
    public void refreshCards() {
        for (UpgradeCard upgradeCard : upgradeCards) {
            upgradeCard.refresh();
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void refresh() {
        rebuildCards();
        refreshCards();
    }
}
