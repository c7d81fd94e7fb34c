/*
 * Menu page listing minion rows. It shows each upgrade whose predecessor has been bought far
 * enough, with separators between rows, and keeps one MinionRow per shown upgrade. Purchases call
 * refresh(boolean), which rebuilds the list unless setRebuildPending is holding rebuilds off. It
 * then refreshes every row and reapplies the saved purchase multiplier to the buttons.
 */
package com.evtaren.workidleclicker.ui.minion;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.evtaren.workidleclicker.menu.pages.MultiplierButton;

public class MinionsPage extends MenuPage {

    /**
     * Last multiplier received. While it is null, refresh leaves the button indices alone.
     */
    private MultiplierButton.Multiplier multiplier;
    private boolean rebuildPending = false;

    private Array<MinionRow> rows = new Array<MinionRow>();
    /**
     * Upgrades shown after the last rebuild, used to spot newly revealed ones.
     */
    private Array<Upgrade> shownMinions = new Array<Upgrade>();

    public MinionsPage(float w, float h) {
        super("minionsPage", w, h);

        setTitle("Fingers");

        defaults().space(25);

        refresh(true);
    }

    /**
     * An upgrade shows when it has no predecessor or its predecessor has at least one level, and a
     * passive predecessor needs two. A passive predecessor at level 1 therefore keeps the next
     * upgrade hidden.
     */
    private boolean isUnlocked(Upgrade minion) {
        Upgrade upgrade = GameState.hub.getMinions().getPrevious(minion);
        return (upgrade == null || upgrade.getLevel() > 0) && !(upgrade instanceof PassiveUpgrade && upgrade.getLevel() < 2);
    }

    public Array<MinionRow> getMinionRows() {
        return rows;
    }

    public void rebuild() {
        rows.clear();
        clear();

        // The old list is kept so each new row can check whether its upgrade was already on
        // screen; contains with true compares by identity.
        Array<Upgrade> oldShown = this.shownMinions;
        this.shownMinions = new Array<Upgrade>();

        for (int i = 0; i < GameState.hub.getMinions().getAll().size; i++) {
            Upgrade minion = GameState.hub.getMinions().getAll().get(i);

            if (isUnlocked(minion)) {

                // No separator above the first upgrade of the full list.
                if (i != 0) {
                    add(new Image(GameState.gameAssets.getRegion("UI_separator"))).row();
                }

                Actor row = new MinionRow(minion, this);
                add(row).padTop(i == 0 ? 0 : -10).padBottom(10).row();
                rows.add((MinionRow)row);
                shownMinions.add(minion);

                // Only newly revealed upgrades fade in, over 0.5 s, and only once the menu exists,
                // so the build from the constructor is not animated. The scroll to the bottom is
                // queued with a 0.05 s delay instead of running inside the rebuild.
                if (!oldShown.contains(minion, true) && GameState.hub.getScreen().getMenu() != null) {
                    row.addAction(
                        Actions.sequence(
                            Actions.alpha(0),
                            Actions.fadeIn(0.5f)
                        )
                    );

                    this.addAction(
                        Actions.sequence(
                            Actions.delay(0.05f),
                            Actions.run(new ScrollToBottom(this))
                        )
                    );
                }

            }
        }

        pack();
    }

    public void refreshRows() {
        for (MinionRow row : rows) {
            row.getSkillPanel().refresh();
            row.updateLevelText();
        }
    }

    @Override
    public void onMultiplierChanged(MultiplierButton.Multiplier multiplier) {
        super.onMultiplierChanged(multiplier);

        this.multiplier = multiplier;

        for (MinionRow row : rows) {
            row.getUpgradeButton().setIndex(multiplier.amount);
        }
    }

    public void setRebuildPending(boolean hasUnhandledRebuild) {
        // Releasing the hold runs the rebuild it held off, so rows unlocked meanwhile appear.
        boolean release = this.rebuildPending && !hasUnhandledRebuild;
        this.rebuildPending = hasUnhandledRebuild;
        if (release) {
            refresh(true);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * While a rebuild is pending, refresh(true) skips the rebuild but still refreshes the existing
     * rows. Rebuilt rows get new buttons, so the saved multiplier is applied to them again.
     */
    public void refresh(boolean rebuild) {

        if (rebuild && !rebuildPending) {
            rebuild();
        }

        for (MinionRow row : rows) {
            row.refresh();
        }

        if (multiplier != null) {
            onMultiplierChanged(multiplier);
        }
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return GameState.hub.getProgress().isMinionsPageComplete();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
