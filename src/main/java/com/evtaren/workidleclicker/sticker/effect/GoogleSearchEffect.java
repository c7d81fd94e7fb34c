/*
 * Shows one frame from the "WIDGET_googling" strip, picked by the current task's progress. Each
 * frame, progress moves a third of the way toward the task's progress fraction. The chosen region
 * is then set on the image, which is resized and re-centred. The effect counts as finished once
 * progress is within 0.001 of 1.
 */
package com.evtaren.workidleclicker.sticker.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.tools.Tool;

public class GoogleSearchEffect extends Effect {
    private Image image;
    private Array<TextureAtlas.AtlasRegion> frames;
    private float progress;
    private Tool config;

    public GoogleSearchEffect(float width, float height, Tool config) {
        super(width, height);

        this.config = config;

        frames = new Array<>();
        frames.addAll(GameState.assets.findRegions("atlases/other.atlas", "WIDGET_googling"));

        image = new Image(frames.get(0));
        image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        image.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        image.setTouchable(Touchable.disabled);

        addActor(image);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // The smoothing depends on frame rate. Starting from 0 toward 1, it gives 0.333, 0.556,
        // 0.704 and so on, so finishing needs the task to reach 1.
        this.progress = MathUtils.lerp(this.progress, GameState.game.getCurrentTask().getProgressFraction(), 1f/3f);

        // Maps progress onto the frame indices. With 9 frames and progress 0.5, round(8 × 0.5) =
        // 4, so the middle frame shows.
        TextureRegion currentFrame = this.frames.get(
            MathUtils.round((frames.size - 1) * progress)
        );
        ((TextureRegionDrawable)image.getDrawable()).setRegion(currentFrame);
        // Frames may differ in size, so the image is resized and re-centred on every frame.
        image.setSize(currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
        image.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
    }


    @Override
    public void onComplete() {
    }


    @Override
    public boolean isFinished() {
        // The lerp never lands exactly on 1, hence the 0.001 tolerance.
        return 1f - this.progress < 0.001f;
    }


    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // The tint is passed to the image as well as the group.
        image.setColor(color);
    }
}
