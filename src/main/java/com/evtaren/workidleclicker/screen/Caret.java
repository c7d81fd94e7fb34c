/*
 * Draws a non-touchable caret from three stacked images: the outline, a fill image and a white
 * overlay used for flashes. Each frame act eases a current level toward the target level. It shows
 * that level by cropping the fill's texture vertically and scaling its height to match. While
 * inactive, the fill is pinned at full. blink loops a fade on the whole group, and flashWhite
 * briefly raises the white overlay.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.effects.Tweens;
import com.badlogic.gdx.utils.Align;

public class Caret extends Group {

    private Image caret, whiteCaret;
    private Image fillCaret;
    private float currentLevel = 1;
    private float targetLevel = 1;
    private TextureRegion fillRegion;
    private float fillHeight;
    private float regionU, regionV;
    private boolean active = false;

    public Caret() {
        caret = new Image(Assets.getRegion("OBJECT_caret"));
        fillCaret = new Image(new TextureRegion(Assets.getRegion("OBJECT_fillCaret")));
        whiteCaret = new Image(Assets.getRegion("OBJECT_caret_white"));

        setBounds(0, 0, caret.getPrefWidth(), caret.getPrefHeight());
        setTouchable(Touchable.disabled);

        fillCaret.setPosition(getWidth()/2f, getHeight()/2f, Align.center);

        addActor(caret);
        addActor(fillCaret);
        addActor(whiteCaret);

        whiteCaret.getColor().a = 0;

        fillRegion = ((TextureRegionDrawable) fillCaret.getDrawable()).getRegion();
        fillHeight = fillRegion.getRegionHeight();
        // regionU holds the fill region's V and regionV its V2, so the two fields bound the
        // vertical texture range that act crops.
        regionU = fillRegion.getV();
        regionV = fillRegion.getV2();
    }

    /**
     * With highPriority, the current level jumps straight to the new value instead of easing
     * toward it.
     */
    public void setLevel(float level, boolean highPriority) {
        targetLevel = level;
        if (highPriority) {
            currentLevel = level;
        }
    }

    @Override
    public void act(float delta) {
        // The lerp factor is delta * 15, so at 60 fps about 25% of the gap closes per frame. Going
        // from 1 toward 0.5, one frame gives 0.875.
        currentLevel = MathUtils.clamp(MathUtils.lerp(currentLevel, targetLevel, delta * 15), 0, 1);
        // Snaps to exactly 1 once within 0.001, so the easing does not crawl toward full forever.
        if (1 - currentLevel < 0.001f)
            currentLevel = 1;

        // The caret stays full while inactive
        if (!active)
            currentLevel = 1;

        // V2 moves from the region's V toward its original V2 by the level, and the height scales
        // by the same factor. At level 0.5, half of the texture shows at half the height,
        // unstretched.
        fillRegion.setV2(MathUtils.lerp(regionU, regionV, currentLevel));
        fillCaret.setHeight(fillHeight * currentLevel);

        super.act(delta);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Clearing actions first keeps repeated calls from stacking several forever loops. One cycle
     * lasts 1.1 s.
     */
    public void blink() {

        clearActions();

        addAction(Actions.forever(
                Actions.sequence(
                        Actions.fadeIn(0.05f),
                        Actions.delay(0.5f),
                        Actions.fadeOut(0.05f),
                        Actions.delay(0.5f))));
    }

    public void resetScale() {
        Tweens.pulseFor(this, 1, 1);
    }

    /**
     * The tint reaches the outline and the fill but not the white overlay, so flashes stay white.
     */
    @Override
    public void setColor(Color color) {
        super.setColor(color);
        caret.setColor(color);
        fillCaret.setColor(color);
    }

    /**
     * Clearing actions restarts a fade already in progress from full opacity. It then fades over
     * 0.2 s.
     */
    public void flashWhite() {
        whiteCaret.getColor().a = 1;
        whiteCaret.clearActions();
        whiteCaret.addAction(Actions.alpha(0, 0.2f, Interpolation.sineIn));
    }
}
