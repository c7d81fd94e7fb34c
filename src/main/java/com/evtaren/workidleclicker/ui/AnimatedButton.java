/*
 * Base scene2d button that swaps between a normal and a pressed style when it changes. The
 * constructor builds both styles through overridable hooks and registers a ButtonClickListener,
 * which calls animatePress and then the onClick callback. animatePress queues the pressed style
 * and then either reverts after a short delay or, with keepPressed set, fades the button out and
 * removes it from its parent. Subclasses supply createPressedStyle and a non-null normal style
 * through createStyle or createDefaultStyle.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;

/**
 * General button that
 * - switches to its pressed style when clicked
 */
public abstract class AnimatedButton extends Button {
    /**
     * When true, the next press ends with the button faded out and removed instead of restored.
     */
    private boolean keepPressed = false;

    Runnable onClick;
    Button.ButtonStyle normalStyle;
    Button.ButtonStyle pressedStyle;

    protected Label label;

    public AnimatedButton() {
        // The hooks run inside the super constructor, so subclass field initializers have not run
        // yet; Button.setStyle rejects a null style, so the hook must return one.
        normalStyle = createStyle();
        setStyle(normalStyle);
        // Sizes the button to the normal style before the labelled constructor centers its label
        // on that size.
        pack();

        pressedStyle = createPressedStyle();
        addListener(new ButtonClickListener(this));
        // A centered origin makes scale or rotation actions pivot around the middle of the button.
        setOrigin(Align.center);
    }

    public AnimatedButton(String labelText){
        this();
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        label = new Label(labelText, style);
        label.pack();
        label.setPosition(getWidth()/2, getHeight()/2+5, Align.center);
        add(label);
    }
    public void setOnClick(Runnable onClick){
        this.onClick = onClick;
    }
    public void setKeepPressed(boolean keepPressed){
        this.keepPressed = keepPressed;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
    public Label getLabel(){
        return label;
    }
    /** Normal-style hook; subclasses override this or createDefaultStyle(). */
    public Button.ButtonStyle createStyle() {
        return createDefaultStyle();
    }

    public Button.ButtonStyle createDefaultStyle() {
        return null;
    }

    public abstract Button.ButtonStyle createPressedStyle();

    public void playSound() {
        GameState.soundManager.playClick();
    }
    public void animatePress(){
        // Dropping running actions lets a rapid second press restart from the pressed style
        // instead of stacking reverts.
        clearActions();
        com.badlogic.gdx.scenes.scene2d.actions.ParallelAction sequence = Actions.sequence(Actions.run(new ShowPressedStyle(this)));
        if (keepPressed){
            // A one-shot button: a fade of about 0.64 s, then removal from the parent.
            sequence.addAction(Actions.sequence(Actions.fadeOut(0.64000005F, Interpolation.sine), Actions.removeActor()));
        } else{
            // A normal button returns to its normal style 0.1 s after the pressed style is shown.
            sequence.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new ShowNormalStyle(this))));
        }
        addAction(sequence);
        playSound();
    }
}
