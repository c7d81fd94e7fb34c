/*
 * Buy-quantity toggle on the notepad: a Group wrapping a TextButton that reads x1, x10 or x100.
 * Each touch reaches toggle through MultiplierToggleListener; toggle moves to the next Multiplier
 * in declaration order, relabels the button, notifies the Notepad through onMultiplierChanged and
 * plays a short pulse. fadeVisible fades the whole group in or out over 0.1 seconds.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;

public class MultiplierButton extends Group {
    private Multiplier multiplier;
    private TextButton label;
    private com.badlogic.gdx.scenes.scene2d.Action pulseAction;
    private Notepad page;
    private com.badlogic.gdx.scenes.scene2d.Action fadeAction;

    public MultiplierButton(Notepad page) {
        // Must be assigned before the setMultiplier call below, which already notifies the Notepad
        // during construction.
        this.page = page;
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = new TextureRegionDrawable(GameState.Assets.getSprite("UI_multiplierBuy"));
        style.down = new TextureRegionDrawable(GameState.Assets.getSprite("UI_multiplierBuy_down"));
        style.over = new TextureRegionDrawable(GameState.Assets.getSprite("UI_multiplierBuy_over"));
        style.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        style.fontColor = Color.valueOf("ffe5b2");
        label = new TextButton("--", style);
        label.pack();
        // The group takes the packed label's size, so the origin set below is computed from the
        // label's size.
        setBounds(0,0,label.getWidth(), label.getHeight());
        addActor(label);

        setMultiplier(Multiplier.ONE);
        // Pulses scale about this point, centred horizontally and 80% of the way up.
        setOrigin(getWidth() /2, getHeight()*0.8f);

        addListener(new MultiplierToggleListener(this));
        label.getLabelCell().padTop(-2);
    }

    public void setMultiplier(Multiplier multiplier) {
        this.multiplier = multiplier;

        label.setText("x" + multiplier.label);
        page.onMultiplierChanged(this.multiplier);
    }

    public void fadeVisible(boolean visible) {
        if(isVisible() == visible) return;

        // Cancels an unfinished fade so two fades don't fight over alpha; the group is made
        // visible first so a fade-in can be seen.
        removeAction(fadeAction);
        fadeAction = Actions.sequence(Actions.visible(true),
                Actions.alpha(visible ? 1.0f: 0.0f, 0.1f, Interpolation.sine),
                Actions.visible(visible));
        addAction(fadeAction);
    }

    public Multiplier getMultiplier() {
        return multiplier;
    }

    public Multiplier getBuyMode() {
        return multiplier;
    }



    public void toggle() {
        // Wraps around: from HUNDRED, ordinal 2 gives (2 + 1) % 3 = 0, which is ONE.
        int next = (multiplier.ordinal() + 1) % Multiplier.values().length;
        setMultiplier(Multiplier.values()[next]);
        // Replacing the previous pulse keeps rapid taps from stacking scale animations.
        removeAction(pulseAction);
        pulseAction = Tweens.pulse(1.0f, 1.0f, 0.1f, 1.0f);
        addAction(pulseAction);
    }

    public enum Multiplier {
        ONE("1", 1),
        TEN("10", 10),
        HUNDRED("100", 100);

        public String label;
        public int amount;
        /**
         * Starts equal to amount.
         */
        public int quantity;

        Multiplier(String label, int amount) {
            this.label = label;
            this.amount =  amount;
            this.quantity = amount;
        }

    }
}
