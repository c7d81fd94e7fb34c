/*
 * Progress bar with a static, tinted hit image centred horizontally above the bar; the image
 * ignores touch input.
 */
package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.badlogic.gdx.utils.Align;

public class HitProgress extends ProgressBar {
    private Image hitImage;

    public HitProgress(float width, float height, Color color) {
        super(width, height, color);

        // The region is looked up by name alone, without an atlas path.
        hitImage = new Image(GameState.gameAssets.getRegion("FX_hitme"));
        hitImage.setColor(color);
        // The image is placed by its bottom edge, which sits at y = 80.
        hitImage.setPosition(getWidth()/2, 80, Align.bottom);
        // With touch disabled, input passes through to the actors under the image.
        hitImage.setTouchable(Touchable.disabled);
        addActor(hitImage);
    }
}
