package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;

/**
 * Button which briefly shows its release style when clicked
 * and then sends the shipment off
 */
public class IngameButton extends Button {

    Button.ButtonStyle normalStyle;
    Button.ButtonStyle releaseStyle;
    private Label label;
    private Action fade;

    public IngameButton() {
        // Offset of -5 makes the button look pressed down.
        normalStyle = new Button.ButtonStyle();
        normalStyle.up = new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_ingameBtn"));
        normalStyle.down = new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_ingameBtn_down"));
        normalStyle.pressedOffsetY = -5;
        normalStyle.over = new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_ingameBtn_over"));
        setStyle(normalStyle);
        pack();

        releaseStyle = new Button.ButtonStyle();
        releaseStyle.up = new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_ingameBtn_release"));
        addListener(new ReleaseClickListener(this));
        // Starts fully transparent and hidden; setEnabledAnimated fades it in.
        getColor().a = 0;
        setVisible(false);

        // draw label

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        label = new Label("Ship it", style);
        label.pack();
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(label);
    }
    public void setEnabled(boolean bool) {
        setEnabledAnimated(bool);
    }

    public void setEnabledAnimated(boolean bool) {
        // Touchability changes immediately; a show or hide still running is dropped (its sequence
        // is not pooled, so fade never stands for a reused one), and the early returns skip the
        // animation when the button is already in the wanted state.
        removeAction(fade);
        if (bool) {
            setTouchable(Touchable.enabled);
            if (isVisible() && getColor().a == 1) return;

            // play show animation
            addAction(fade = new SequenceAction(Actions.visible(true), Actions.fadeIn(0.080000006F, Interpolation.sine)));
        } else {
            setTouchable(Touchable.disabled);
            if (!isVisible()) return;

            // play hide animation
            addAction(fade = new SequenceAction(Actions.fadeOut(0.64000005F, Interpolation.sine), Actions.visible(false)));
        }
    }

    /**
     * Style swap lasts 0.2 seconds; both flags are set at once, without waiting for the animation.
     */
    public void release(){
        addAction(Actions.sequence(Actions.run(new ShowPressedStyleTask(this)),
                Actions.delay(0.2f),
                Actions.run(new ShowNormalStyleTask(this))));
        GameState.hub.getLevels().setReleased(true);
        GameState.hub.getSession().setShipped(true);
    }



}
