/*
 * Progress bar with an extra icon that plays a deadline-start animation followed by the timer
 * frames, picking one frame from the bar's progress in each act rather than from elapsed time.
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

public class DeadlineProgress extends ProgressBar {
    private Image icon2;
    /**
     * Filled only after the ProgressBar constructor returns, because instance initialisers run
     * after super().
     */
    private com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion> frames = new com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion>();

    public DeadlineProgress(float width, float height, Color color) {
        super(width, height, color);

        // The start frames come first, so low progress shows them and higher progress moves on
        // into the timer frames.
        frames.addAll(GameState.gameAssets.getRegions("atlases/other.atlas", "FX_deadlineStart"));
        frames.addAll(GameState.gameAssets.getRegions("atlases/other.atlas", "FX_timer"));

        icon2 = new Image(frames.get(0));
        icon2.setColor(color);
        icon2.setPosition(getWidth()/2, getHeight()/2, Align.center);
        icon2.setSize(frames.get(0).getRegionWidth(), frames.get(0).getRegionHeight());
        icon2.setTouchable(Touchable.disabled);
        addActor(icon2);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Example: 20 frames at progress 0.5 give round(9.5) = 10. ProgressBar.act clamps progress
        // to 0..1, so the index stays in range.
        TextureRegion frame = frames.get(MathUtils.round(progress * (frames.size -1)));
        ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable)icon2.getDrawable()).setRegion(frame);
        // The icon is resized to each frame's own region and then re-centred 40 above the middle,
        // because setSize keeps the bottom-left corner fixed.
        icon2.setSize(frame.getRegionWidth(), frame.getRegionHeight());
        icon2.setPosition(getWidth()/2, getHeight()/2 + 40, Align.center);
    }
}
