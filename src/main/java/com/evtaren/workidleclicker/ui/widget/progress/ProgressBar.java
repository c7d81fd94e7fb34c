/*
 * Draws a dark background, a white track, a cropped bar with a matching flash overlay, and an icon
 * riding the bar's right end. act eases progress toward the fill value from settings and crops the
 * bar texture to that fraction. pause flashes the overlay and plays the icon's pop animation.
 * Subclasses call super.act first and then read progress to pick animation frames.
 */
package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.sticker.effect.Effect;
import com.badlogic.gdx.utils.Align;

public class ProgressBar extends Effect {
    /**
     * Package-private so FadingIcon can compare the bar and icon widths.
     */
    Image bar;
    Image icon;
    /**
     * Kept within 0 to 1 by act.
     */
    protected float progress;
    private Color barColor;
    private Image background;
    private Image fill;
    private Image flash;
    private TextureRegion region;
    /**
     * The full U range of the bar region, used to crop it by progress.
     */
    private float regionStartU;
    private float regionEndU;
    private float regionWidth;

    public ProgressBar(float width, float height, Color barColor) {
        super(width, height);

        this.barColor = barColor;

        background = new Image(GameState.gameAssets.getWhiteRegion());
        background.setSize(width, height);
        background.setColor(Color.valueOf("292929"));
        addActor(background);

        fill = new Image(GameState.gameAssets.getRegion("UI_progressBarWhite"));
        fill.setPosition(getWidth()/2, 60, Align.center);
        addActor(fill);

        // Uses a copy of the atlas region, so changing its U2 in act crops only this bar.
        bar = new Image(new TextureRegion(GameState.gameAssets.getRegion("UI_progressBar")));
        // Centred 1 pixel left of the white track.
        bar.setPosition(fill.getX(Align.center) - 1, fill.getY(Align.center), Align.center);
        addActor(bar);

        flash = new Image(new TextureRegion(GameState.gameAssets.getRegion("UI_progressBarFlash")));
        flash.setPosition(fill.getX(Align.center), fill.getY(Align.center), Align.center);
        // Hidden until pause fades it.
        flash.getColor().a = 0;
        addActor(flash);

        region = ((TextureRegionDrawable)bar.getDrawable()).getRegion();
        regionStartU = region.getU();
        regionEndU = region.getU2();

        regionWidth = region.getRegionWidth();

        icon = new FadingIcon(this, GameState.gameAssets.getRegion("UI_cpuIconWhite"));
        icon.setOrigin(Align.center);

        // Sized from its preferred size and hidden until playIconAnimation fades it in; the centre
        // origin makes it rotate about its middle.
        icon.setBounds(0, 0, icon.getPrefWidth(), icon.getPrefHeight());

        icon.setOrigin(Align.center);
        icon.getColor().a = 0;
        addActor(icon);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A factor of delta*15 moves about a quarter of the gap per frame at 60 fps (1/60 * 15 =
        // 0.25).
        progress = MathUtils.clamp(MathUtils.lerp(progress, GameState.hub.getSettings().getFillSpeed(), delta*15), 0f, 1f);

        // Snaps to 1 because the lerp alone never arrives there.
        if(1 - progress < 0.001f)
            progress = 1;

        // Cropping U2 and shrinking the width together show the left part of the texture without
        // stretching; at progress 0.5 both are at half.
        region.setU2(MathUtils.lerp(regionStartU, regionEndU, progress));
        bar.setWidth(regionWidth * MathUtils.clamp(progress, 0f, 1f));

        // Keeps the icon 10 pixels in from the bar's right end and on its vertical centre.
        icon.setPosition(bar.getX(Align.right) - (icon.getWidth()/2) - 10, bar.getY(Align.center), Align.center);
        flash.setWidth(regionWidth * MathUtils.clamp(progress, 0f, 1f));
    }

    @Override
    public void pause() {
        // Clearing any running fade makes repeated pauses restart the flash from full alpha.
        flash.clearActions();
        flash.getColor().a = 1;
        flash.addAction(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.15f, Interpolation.sineIn)
                )
        );

        playIconAnimation();
    }


    public void playIconAnimation() {
        // Clears earlier actions so repeated calls restart from the beginning rather than
        // stacking.
        icon.clearActions();

        icon.addAction(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(
                            0.05f,
                            Tweens.Easings.expoOut
                        ),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.2f),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.3f, Tweens.Easings.sineIn)
                )
        );

        // Runs in parallel with the fade: a quick turn to -60 degrees, then back to 0 over 0.2 s.
        icon.addAction(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-60, 0.05f),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(0, 0.2f, Interpolation.sine)
                )
        );
    }
}
