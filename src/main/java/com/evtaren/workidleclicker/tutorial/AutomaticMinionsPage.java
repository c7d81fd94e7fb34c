/*
 * Tutorial page that leads the player to buy a level of the second entry in the minions list. It
 * is built from four steps, added in a fixed order, and each step receives this page. When a step
 * is selected, a speech bubble with four lines of text is created and stored in a package-visible
 * field. The availability, blocking and trigger checks all read that minion's level or the cost of
 * its next level.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;

public class AutomaticMinionsPage extends TutorialBase {
    /**
     * Replaced with a new bubble on every onStepSelected call, so it stays null until the first
     * one.
     */
    SpeechBubble speechBubble;

    public AutomaticMinionsPage() {
        super("automaticMinions");
        addStep(new ScrollToTargetStep(this));
        addStep(new ShowPulseStep(this));
        addStep(new WaitStep(this));
        addStep(new ButtonTapStep(this));
    }

    @Override
    public void onStepSelected() {
        // The base handling runs before the bubble is created.
        super.onStepSelected();

        speechBubble = Game.getInstance().createSpeechBubble(
                "This is A W E S O M E !\nNow it's time to AUTOMATE " + GameText.clickerName + "!",
                "Let's buy Robotnik! This little\nguy will work by himself!",
                "Great, all future fingers\nwill work for you. Even OFFLINE!",
                "Remember to upgrade and buy\nnew fingers to make " + GameText.clickerName + " go faster."
        );
        // Centred at 20% of viewport width and 22% of height; on an 800x1200 viewport that is
        // (160, 264).
        speechBubble.setPosition(Game.getInstance().getViewportWidth()*0.2f, Game.getInstance().getViewportHeight()*0.22f, Align.center);
    }

    @Override
    public boolean isAvailable() {
        // Index 1 is the second minion, and the page is available only while its level is exactly
        // 1.
        return Game.getMinions().getMinions().get(1).getLevel() == 1 ;
    }

    @Override
    public boolean isBlocking() {
        // Unlike isAvailable, this stays true at level 2 and above, because it tests for level 1
        // or more.
        return Game.getMinions().getMinions().get(1).getLevel()>=1;
    }

    @Override
    public boolean isSatisfied() {
        // All three conditions must hold: the notepad intro is done, the stats value is at most 5,
        // and money covers one more level of minion 1. Because compareTo >= 0 is used, money equal
        // to the cost is enough.
        return Game.getInstance().getNotepad().isIntroDone() &&
                Profile.getStats().getValue() <= 5 &&
                GameState.getMoney().getAmount().compareTo(Game.getMinions().getMinions().get(1).getNextCostFor(1))>=0;
    }

}
