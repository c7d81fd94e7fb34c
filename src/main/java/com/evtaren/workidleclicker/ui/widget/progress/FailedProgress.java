/*
 * Progress bar with a failure animation above it that is driven by elapsed time, not by progress.
 */
package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.badlogic.gdx.utils.Align;

public class FailedProgress extends ProgressBar {
    /**
     * Seconds since creation, advanced in act.
     */
    private float elapsed = 0;
    private com.badlogic.gdx.graphics.g2d.Animation<TextureAtlas.AtlasRegion> animation;
    private Image image;

    public FailedProgress(float width, float height, Color color) {
        super(width, height, color);

        // Each frame lasts 0.3 s; in the default play mode the last frame stays on screen once
        // elapsed passes the end.
        animation = new com.badlogic.gdx.graphics.g2d.Animation<TextureAtlas.AtlasRegion>(0.3f, GameState.gameAssets.getRegions("atlases/other.atlas", "FX_failedAnim"));
        image = new Image(animation.getKeyFrame(0));
        image.setColor(color);
        image.setPosition(getWidth()/2, 80, Align.bottom); // bottom
        image.setTouchable(Touchable.disabled);
        addActor(image);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The drawable cast below holds because an Image built from a TextureRegion uses a
        // TextureRegionDrawable.
        elapsed += delta;
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)image.getDrawable()).setRegion(animation.getKeyFrame(elapsed));
    }
}
