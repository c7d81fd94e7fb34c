/*
 * Tutorial page that leads the player to the processors page and onto processor purchases. It is
 * built from five steps, added in a fixed order, and each step receives this page. When a step is
 * selected, a five-line speech bubble is created and stored in a package-visible field.
 * Availability and blocking both depend on whether the processor returned by getProcessor(false)
 * is still locked. The trigger check also requires the processors page to be unlocked and money to
 * reach the first upgrade's base cost.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

public class CpuPage extends TutorialBase {
    /**
     * Replaced with a new bubble on each onStepSelected call, so it stays null until the first
     * one.
     */
    SpeechBubble speechBubble;

    public CpuPage() {
        super("cpuPage");
        addStep(new HighlightMinionStep(this));
        addStep(new DelayedPopupStep(this));
        addStep(new FocusPopupStep(this));
        addStep(new ShowButtonStep(this));
        addStep(new TimedHintStep(this));
    }

    @Override
    public void onStepSelected() {
        super.onStepSelected();

        speechBubble = Game.getInstance().createSpeechBubble(
                "Tired of hitting the screen?\nLet's AUTOMATE " + GameText.cpuName + " production!",
                "Top meter indicates that we're low\non " + GameText.cpuName + ". Let's fix that!",
                "Buy processors to\nautomate " + GameText.cpuName + " production!",
                "Great, go back and check out\nhow everything works by itself!",
                "Isn't that great? This will work for\nyou even when you close the game!"
        );
        // Centred at 20% of viewport width and 22% of height; on 800x1200 that is (160, 264).
        speechBubble.setPosition(Game.getInstance().getViewportWidth()*0.2f, Game.getInstance().getViewportHeight()*0.22f, Align.center);
    }

    @Override
    public boolean isAvailable() {
        // True only while that processor is still locked, so the page stops being available once
        // it is unlocked.
        return !Game.getProcessorManager().getProcessor(false).isUnlocked();
    }

    @Override
    public boolean isBlocking() {
        // Uses the same condition as isAvailable, so blocking also ends when the processor is
        // unlocked.
        return !Game.getProcessorManager().getProcessor(false).isUnlocked();
    }

    @Override
    public boolean isSatisfied() {
        // All three must hold: the processors page is not locked, the stats value is at most 5,
        // and money is at least upgrade 0's base cost. Equal money passes because of >= 0.
        return !Game.getInstance().getNotepad().getPage(ProcessorsPage.class).locked &&
                Profile.getStats().getValue() <= 5 &&
                GameState.getMoney().getAmount().compareTo(Game.getProcessorManager().getUpgrade(0).baseCost)>=0;
    }

}
