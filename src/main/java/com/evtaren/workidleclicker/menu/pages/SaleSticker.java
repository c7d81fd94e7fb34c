/*
 * Decorative sticker made of three stacked layer images and a text image, all centred in a group
 * sized to the bottom layer. In act the layers spin at different speeds and in opposite
 * directions. Actions make the text wobble and pulse, and make the whole group swell and shrink in
 * a loop.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Assets;

public class SaleSticker extends Group {
    private Image bottomImage;
    private Image middleImage;
    private Image topImage;
    private Image saleTextImage;

    public SaleSticker() {
        super();

        // Touch is disabled so the sticker never catches input meant for what lies beneath it.
        this.setTouchable(Touchable.disabled);

        // create objects
        this.bottomImage = new Image(Assets.getUiRegion("UI_SaleStickerBigBottom"));
        this.middleImage = new Image(Assets.getUiRegion("UI_SaleStickerBigMiddle"));
        this.topImage = new Image(Assets.getUiRegion("UI_SaleStickerBigTop"));
        this.saleTextImage = new Image(Assets.getUiRegion("UI_SALEtext"));


        // The group takes its size from the bottom layer's preferred size. It must be set before
        // the centring below, which reads getWidth and getHeight.
        this.setBounds(0, 0, bottomImage.getPrefWidth(), bottomImage.getPrefHeight());

        // center all items
        this.bottomImage.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f, Align.center);
        this.middleImage.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f, Align.center);
        this.topImage.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f, Align.center);
        // The text is centred 30 units above the group's middle.
        this.saleTextImage.setPosition(this.getWidth() / 2.0f, this.getHeight() / 2.0f + 30, Align.center);

        // Centred origins make each image's rotation and scaling pivot around its middle rather
        // than its corner.
        this.bottomImage.setOrigin(Align.center);
        this.middleImage.setOrigin(Align.center);
        this.topImage.setOrigin(Align.center);
        this.saleTextImage.setOrigin(Align.center);


        // add to group
        this.addActor(bottomImage);
        this.addActor(middleImage);
        this.addActor(topImage);
        // The text is added last so it draws over the layers. Its forever action runs two legs in
        // parallel: a turn of -5 then +5 degrees, and a scale to 1.1 and back. Each step takes one
        // second, so every two-second cycle ends at the starting angle and scale.
        this.addActor(saleTextImage);

        // add tweens to sale text
        this.saleTextImage.addAction(Actions.forever(
                Actions.parallel(
                        Actions.sequence(
                                Actions.rotateBy(-5f, 1f, Interpolation.sine),
                                Actions.rotateBy(5f, 1f, Interpolation.sine)
                        ),
                        Actions.sequence(
                                Actions.scaleTo(1.1f, 1.1f, 1f, Interpolation.sine),
                                Actions.scaleTo(1f, 1f, 1f, Interpolation.sine)
                        )
                )
        ));

        // add tween to the whole sticker
        this.setOrigin(Align.center);
        // Scales the whole sticker to 1.05 and back over two seconds, forever. Its origin is
        // centred first, so it grows from its middle.
        this.addAction(Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 1f, Interpolation.sine),
                        Actions.scaleTo(1f, 1f, 1f, Interpolation.sine)
                )
        ));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Spin is in degrees per second, scaled by delta: 15 * 0.8 gives 12 for the top layer, the
        // middle turns the other way at 7.5 and the bottom at 4.5. This keeps the layers drifting
        // against each other at any frame rate.
        this.topImage.rotateBy(delta * 15 * 0.8f);
        this.middleImage.rotateBy(-delta * 15 * 0.5f);
        this.bottomImage.rotateBy(delta * 15 *  0.3f);
    }

}
