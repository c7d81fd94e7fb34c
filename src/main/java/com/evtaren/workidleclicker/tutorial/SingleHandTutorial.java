/*
 * Seven-step tutorial named "singleHandScreen" that highlights, points at and pulses the monitor
 * panel, keyboard and main button in the order added. The steps share the owner's hint bubble and
 * two throttled timers. HighlightStep registers the timers on the panel and ClosePanelStep
 * unregisters them, so they must stay the same instances for removal to match. The bubble is
 * created only when activation calls onStepSelected, so any step that uses hint depends on
 * activation coming first.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.effects.GameText;

public class SingleHandTutorial extends TutorialBase {
    SpeechBubble hint;
    Runnable tapEffect;
    Runnable releaseEffect;

    public SingleHandTutorial () {
        super("singleHandScreen");

        // Reads the keyboard and desk from the game screen, so that screen must exist before this
        // tutorial is built.
        final KeyboardActor keyboard = Game.getGameScreen().getKeyboard();
        final MonitorScreen panel = Game.getGameScreen().getDesk();

        this.tapEffect = new EffectTimer(this, panel);
        this.releaseEffect = new ParentEffectTimer(this, keyboard);

        addStep(new ShowMenuStep(this));
        addStep(new FadeOutStep(this, panel));
        addStep(new ReleaseStep(this, keyboard));
        addStep(new ShowPanelStep(this));
        addStep(new HighlightStep(this, keyboard, panel));
        addStep(new ScrollStep(this));
        addStep(new ClosePanelStep(this, panel));
    }

    /**
     * All three checks read the same stats value: satisfied at exactly 0, available above 0,
     * blocking above 2. A value of 1 or 2 is therefore available but not blocking.
     */
    @Override
    public boolean isSatisfied() {
        return Profile.getStats().getValue().intValue() == 0;
    }

    @Override
    public void onStepSelected() {
        super.onStepSelected();
        this.hint = Game.getUi().addSpeech(
                "Hey! So you want to make\ngames, little one? It's easy!",
                "Tap the screen to speed up\nloading of your first task!",
                "Good job! Now tap the keyboard\nto do some WORK (" + GameText.WORK_NAME + ") !",
                "Tasks done! We're out of CPU\nTap the screen to produce " + GameText.RESOURCE_NAME + " !",
                "Great! Now finish some more\ntasks to earn more " + GameText.CURRENCY_NAME + " !"
        );
        this.hint.setPosition(
                Game.getUi().getWidth() * 0.2f,
                Game.getUi().getHeight() * 0.22f,
                Align.center
        );
    }

    @Override
    public boolean isAvailable() {
        return Profile.getStats().getValue().intValue() > 0;
    }

    @Override
    public boolean isBlocking() {
        return Profile.getStats().getValue().intValue() > 2;
    }

}
