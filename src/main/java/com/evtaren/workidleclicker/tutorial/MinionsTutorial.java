/*
 * Tutorial named "minionsPage" whose four steps run in the order added. Its checks read the first
 * minion's level and the profile stats. It is available only at exactly level 2, blocking from
 * level 2 upward, and satisfied once the notepad intro is done and the stats value is at most 5.
 * Step selection creates the shared four-message hint bubble.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;

public class MinionsTutorial extends TutorialBase{
    SpeechBubble hint;

    public MinionsTutorial() {
        super("minionsPage");
        addStep(new ProcessorProgressStep(this));
        addStep(new HighlightProcessorStep(this));
        addStep(new ProcessorToggleStep(this));
        addStep(new ProcessorButtonStep(this));
    }

    @Override
    public boolean isAvailable() {
        // Assumes the upgrade list has at least one entry.
        return Game.getMinions().getAll().get(0).getLevel() == 2;
    }

    @Override
    public boolean isBlocking() {
        return Game.getMinions().getAll().get(0).getLevel() >= 2;
    }

    @Override
    public boolean isSatisfied() {
        return Game.getUi().getNotepad().isIntroDone() &&
                Profile.getStats().getValue().intValue() <= 5;
    }

    @Override
    public void onStepSelected() {
        super.onStepSelected();
        this.hint = Game.getUi().addSpeech(
                "Yay! Now we can afford\nto buy some upgrades!",
                "Let's upgrade your finger!\n Open the notepad!",
                "Ok, now upgrade your finger!",
                "You just doubled the work\ndone by tapping. Let's try it!"
        );
        // Centres the bubble at 20% of the UI width and 22% of its height; for example, a 480×800
        // UI gives (96, 176).
        this.hint.setPosition(
                Game.getUi().getWidth() * 0.2f,
                Game.getUi().getHeight() * 0.22f,
                Align.center
        );
    }
}
