/*
 * Progress bar with a task-done animation placed above it, whose frame is picked from the bar's
 * progress in each act.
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

public class TaskDoneProgress extends ProgressBar {
    private Image image;
    /**
     * Assigned after the ProgressBar constructor returns, because instance initialisers run after
     * super().
     */
    private com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion> frames = GameState.gameAssets.getRegions("atlases/task_done.atlas", "FX_taskDoneAnim");

    public TaskDoneProgress(float width, float height, Color color) {
        super(width, height, color);

        image = new Image(frames.first());
        image.setColor(color);
        image.setPosition(getWidth()/2, 80, Align.bottom); // bottom
        image.setTouchable(Touchable.disabled);
        addActor(image);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Example: 8 frames at progress 1 give index 7, the last frame. The image is never
        // resized, so it keeps the first frame's size.
        TextureRegion frame = frames.get(MathUtils.round(progress * (frames.size -1)));
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)image.getDrawable()).setRegion(frame);
    }
}
