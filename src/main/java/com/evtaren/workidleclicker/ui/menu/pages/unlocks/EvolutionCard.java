/*
 * A card for one upgrade, holding its name, an UnlockButton and a done image placed on the same
 * spot; updateState decides which of the last two shows. The unlocks page gives each card its slot
 * container, and gives every card after the first the separator above it. removeWithAnimation can
 * then fade both and empty the slot.
 */
package com.evtaren.workidleclicker.ui.menu.pages.unlocks;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.badlogic.gdx.utils.Align;

public class EvolutionCard extends Table {
    private Upgrade evolution;
    private Label label;
    Container container;
    private Actor listener;
    private UnlockButton button;
    private Image doneImage;

    public EvolutionCard(Upgrade evolution) {
        this.evolution = evolution;
        align(Align.top);

        setBackground(new TextureRegionDrawable(GameState.gameAssets.getDrawable("UI_evolutionCard")));
        // Packing sizes the table to its background, so getHeight below is the background's
        // height.
        pack();

        Label.LabelStyle desc = new Label.LabelStyle();
        desc.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        label = new Label(evolution.getName(), desc);
        label.setColor(Color.valueOf("#3F1212"));
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setWidth(249);
        label.setHeight(150);
        // The fixed size and centre keep long names wrapping inside a 249-pixel column on the
        // card.
        label.setPosition(593, 131, Align.center);

        addActor(label);

        button = new UnlockButton(this);
        button.setPosition(240, getHeight() / 2 + 6, Align.center);
        addActor(button);

        doneImage = new Image(GameState.gameAssets.getDrawable("ui_evolutionDone"));

        doneImage.setPosition(240, getHeight() / 2 + 6, Align.center);
        addActor(doneImage);

        // Sets the starting visibility with no animation.
        updateState(true);
    }

    public void setListener(Actor listener) {
        this.listener = listener;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * For a bought upgrade with instant false, the done image fades in from transparent over one
     * second while the button fades out in 0.2 seconds. The button stays visible, only at zero
     * alpha.
     */
    public void updateState(boolean instant) {
        if (evolution.isBought()) {
            if (instant) {
                button.setVisible(false);
                doneImage.setVisible(true);
            } else {
                doneImage.getColor().a = 0f;
                doneImage.setVisible(true);
                doneImage.addAction(Actions.fadeIn(1f, Interpolation.sine));
                button.addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.sine)));
            }
        } else {
            button.setVisible(true);
            doneImage.setVisible(false);
        }
    }

    public Upgrade getEvolution() {
        return evolution;
    }

    public UnlockButton getButton() {
        return button;
    }

    /**
     * Fades the separator, if there is one, and the card over 0.1 seconds each. The card's
     * sequence empties its slot container before the card removes itself.
     */
    public void removeWithAnimation() {
        if (listener != null)
            listener.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.removeActor()));
        addAction(Actions.sequence(
                Actions.fadeOut(0.1f),
                Actions.run(new RemoveCardRunnable(this)),
                Actions.removeActor()));
    }
}
