package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.ui.hud.SidePanel;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.badlogic.gdx.utils.Align;

public class PrestigeController {

    /**
     * Returns max(0, round(amt / 5 - 10)) only for a number not flagged other; e.g. amt 100 gives
     * 10, amt 40 gives 0.
     */
    public static int calcPrestigeGain(int amt, boolean isNumber, boolean isOther)
    {
        if(isNumber && !isOther) return Math.max(0, MathUtils.ceil((amt / 5f - 10f) * 1));
        return 0;
    }

    public static Amount getBaseCounter() {
        return GameState.Currencies.getBonus().getValue().times(0.01f);
    }

    public static Amount getOtherCounter() {
        return GameState.Currencies.getPrestige().getValue().times(0.01f);
    }

    public static Amount getOneCounter() {
        Amount otherCounter = getOtherCounter();
        // Mutates the Amount from getOtherCounter, giving 1 + 1% of prestige currency.
        otherCounter.addAssign(1.0);
        return otherCounter;
    }

    /**
     * Counts and logs the prestige, then runs a timed sequence: hide UI, show panel, reset after
     * 0.5 s, close after 2 s more.
     */
    public void doPrestige() {
        GameState.Game.getScreen().getNotepad().toggleOpen(false);
        GameState.Profile.getPrestigeCount().increase(1, true);

        Map<String, String> params = new HashMap<String, String>();
        params.put("count", String.valueOf(GameState.Profile.getPrestigeCount().getValue()));
        GdxFIRAnalytics.instance().logEvent("prestige", params);
        com.evtaren.workidleclicker.effects.Analytics.start();
        GameState.Game.setActive(false);

        final SidePanel panel = spawnPanel();
        final float outDuration = GameState.Game.getScreen().setUiHidden(true, true);

        final PrestigeController self = this;
        GameState.Game.getScreen().addAction(Actions.sequence(
                Actions.delay(outDuration),
                Actions.run(new ShowPanelTask(self, panel)),
                Actions.delay(0.5f),
                Actions.run(new PrestigeResetTask(self)),
                Actions.delay(2f),
                Actions.run(new ClosePanelTask(self, panel))
        ));
    }

    /**
     * Moves the whole bonus balance into prestige currency, then zeroes the bonus.
     */
    public void resetPrestige() {
        final Amount base = GameState.Currencies.getBonus().getValue();
        GameState.Currencies.getPrestige().increaseAndLog(base, true, "Gameplay", "Prestige");
        GameState.Currencies.getBonus().reset();
    }

    public void onUpdate(float dt) {}

    public void onHide() {

    }

    public SidePanel spawnPanel() {
        SidePanel panel = new SidePanel();
        panel.setVisible(false);
        // 16: right alignment
        panel.setPosition(GameState.Game.getScreen().getWidth(),GameState.Game.getScreen().getHeight()*0.7f, Align.right);
        GameState.Game.getScreen().addPanel(panel);
        return panel;
    }

    public void prestige() {
        doPrestige();
    }

    /**
     * Paid skip: the fans turn into fame at once, without the restart.
     */
    public void skipPrestige() {
        GameState.Profile.getPrestigeCount().increase(1, true);
        resetPrestige();
    }

    public void reset() {
        resetPrestige();
    }

    /**
     * All prestiges ever done; the current value is cleared with the other stats by the reset
     * that follows each prestige.
     */
    public int getCount() {
        return GameState.Profile.getPrestigeCount().getAllTimeCumulative();
    }

    /**
     * Attempts per level saved by prestiging: one per prestige done.
     */
    public int getLevelBonus() {
        return getCount();
    }

    /**
     * Whether the unlock with the given key (a minion's skill unlock) is bought.
     */
    public boolean isActive(String unlockKey) {
        return GameState.Game.getUnlocks().getSkill(unlockKey) != null && GameState.Game.getUnlocks().isUnlocked(unlockKey);
    }

    /**
     * Income bonus the current fame gives (1% per fame).
     */
    public static Amount getCurrentBonus() {
        return getOtherCounter();
    }

    /**
     * Income bonus the fans would add after a prestige (1% per fan).
     */
    public static Amount getBonusAfterPrestige() {
        return getBaseCounter();
    }
}
