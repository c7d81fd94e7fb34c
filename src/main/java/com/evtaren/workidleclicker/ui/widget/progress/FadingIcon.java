/*
 * Image that draws normally only while its owner's bar is wider than 1.5 times the owner's icon;
 * otherwise it draws with zero parent alpha, so it stays hidden while the bar is short.
 */
package com.evtaren.workidleclicker.ui.widget.progress;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class FadingIcon extends Image {
    final ProgressBar owner;

    FadingIcon(ProgressBar owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // Example: a 40-wide icon needs a bar wider than 60 to show.
        if (owner.bar.getWidth() > owner.icon.getWidth() * 1.5f)
            super.draw(batch, parentAlpha);
        else
            super.draw(batch, 0);

    }


}
