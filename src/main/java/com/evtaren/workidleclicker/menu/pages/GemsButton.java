/*
 * Button that shows a not-implemented message when pressed. It starts hidden unless the player has
 * gems and is past level 1, and showWithFade reveals it later with a fade-in and a screen
 * relayout.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.gamestate.MainMenuScreen;

public class GemsButton extends Button {
    public GemsButton() {
        super(
                new TextureRegionDrawable(Assets.getSprite("UI_buyGems")),
                new TextureRegionDrawable(Assets.getSprite("UI_buyGems_down"))
        );

        this.addListener(new NotImplementedListener(this));
        this.refreshVisibility();
    }

    public void refreshVisibility() {
        // This only hides and never shows. With zero gems, or at level 1 or lower, the button goes
        // invisible and its alpha is zeroed, so a later fade-in starts from transparent.
        if (MainMenuScreen.getGems().getValue().intValue() <= 0 || Game.getProgress().getLevel() <= 1) {
            this.setVisible(false);
            this.getColor().a = 0;
        }
    }
    public void showWithFade() {
        // Returns early when already visible, so repeated calls don't restart the fade or the
        // relayout.
        if (this.isVisible()) return;

        this.setVisible(true);
        this.addAction(Actions.fadeIn(0.5f, Interpolation.sine));
        Game.getScreen().updateLayout(false);
    }
}
