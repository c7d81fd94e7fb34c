/*
 * AnimatedButton for reward-ad actions: an ad icon, a large label and an optional resource icon,
 * drawn with the "good" nine-patches. It plays its own ad-button sound. A tap goes through an
 * AdOrFallbackListener, which disables the button and starts an Admob rewarded ad or an overlay,
 * passing on the onRewarded and onFailed runnables.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Sound;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class PositiveButton extends AnimatedButton {


    public PositiveButton(String adKey, String label, TextureRegion resourceRegion, Runnable onRewarded, Runnable onFailed) {
        // The shorter constructor runs first, so the resource icon is added last and sits
        // rightmost, after the label.
        this(adKey, label, onRewarded, onFailed);
        add(new Image(resourceRegion)).padLeft(10f);
    }

    public PositiveButton(String adKey, String label, Runnable onRewarded, Runnable onFailed) {
        // The superclass's no-argument constructor is used implicitly, and the row is built here:
        // ad icon first, then the label 20 units to its right.
        add(new Image(Assets.getRegion("ICON_ad")));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar40.fnt");
        // Assigned to the inherited label field so that getCell and other code using label refer
        // to this caviar40 label.
        this.label = new Label(label, labelStyle);
        this.label.pack();
        this.label.setAlignment(Align.center);
        add(this.label).padLeft(20);
        getCell(this.label).padTop(5f).padBottom(5f);
        addListener(new AdOrFallbackListener(this, adKey, onRewarded, onFailed));
    }

    @Override
    public Button.ButtonStyle createStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupGood"));
        buttonStyle.down = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupGood_down"));
        buttonStyle.pressedOffsetY = -5f;
        buttonStyle.over = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupGood_over"));
        return buttonStyle;
    }

    @Override
    public Button.ButtonStyle createPressedStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupGood_release"));
        return buttonStyle;
    }

    @Override
    public void playSound() {
        // Replaces the default button sound with the ad-button sound.
        Sound.playAdButton();
    }
}
