/*
 * Progress bar whose icon steps through interview-start frames and then timer frames according to
 * the bar's progress.
 */
package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.badlogic.gdx.utils.Align;

public class InterviewProgress extends ProgressBar {
    private Image image;
    /**
     * Populated after super() returns, like any instance initialiser.
     */
    private com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion> frames = new com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion>();

    public InterviewProgress(float width, float height, Color color) {
        super(width, height, color);
        frames.addAll(GameState.gameAssets.getRegions("atlases/other.atlas", "FX_interviewStart"));
        frames.addAll(GameState.gameAssets.getRegions("atlases/other.atlas", "FX_timer"));

        image = new Image(frames.get(0));
        image.setColor(color);
        // This is only the starting placement; the first act re-centres the image 40 above the
        // middle.
        image.setPosition(getWidth()/2, 80, Align.bottom); // bottom
        image.setTouchable(Touchable.disabled);
        addActor(image);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Example: 11 frames at progress 0.3 give round(3.0) = 3.
        TextureRegion frame = frames.get(MathUtils.round(progress * (frames.size -1)));
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)image.getDrawable()).setRegion(frame);
        // The image is resized before it is positioned, so the centre alignment uses the new size.
        image.setSize(frame.getRegionWidth(), frame.getRegionHeight());
        image.setPosition(getWidth()/2, getHeight()/2 + 40, Align.center);
    }
}
