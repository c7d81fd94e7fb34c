/*
 * Non-touchable gauge that draws a fill image over an empty background and labels the inspiration
 * amount against its capacity and the per-second rate. Each act call reads the game's inspiration,
 * eases the shown fill toward the clamped ratio, and then crops the fill texture's V coordinate
 * and the image height by that same fraction. As a result the texture crop and the image size stay
 * matched every frame.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState.Assets;
import com.evtaren.workidleclicker.GameState.Game;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class InspirationBar extends Group {

    private Image emptyImage;
    private Image fillImage;
    private float fillAmount = 0;

    private TextureRegion fillRegion;
    private float fullHeight;
    private float fillOffsetX;
    private float fillOffsetY;

    private Label valueLabel;
    private Label rateLabel;

    public InspirationBar() {
        setTouchable(Touchable.disabled);
        emptyImage = new Image(Assets.getRegion("UI_inspiration_empty"));
        fillImage = new Image(Assets.getRegion("UI_inspiration"));
        addActor(emptyImage);
        addActor(fillImage);
        setBounds(0, 0, emptyImage.getPrefWidth(), emptyImage.getPrefHeight());

        // The cast assumes the Image holds a TextureRegionDrawable; this is the drawable's own
        // region object, so calling setV on it in act changes what fillImage draws.
        fillRegion = ((TextureRegionDrawable) fillImage.getDrawable()).getRegion();
        fullHeight = fillRegion.getRegionHeight();
        // Despite the names, fillOffsetX holds the region's top V and fillOffsetY its bottom V2;
        // act interpolates between the two.
        fillOffsetX = fillRegion.getV();
        fillOffsetY = fillRegion.getV2();

        Label.LabelStyle valueLabelStyle = new Label.LabelStyle();
        valueLabelStyle.font = Assets.getFont("fonts/caviar30.fnt");
        // The sample text is replaced on the first act call.
        valueLabel = new Label("123.34M / 234.23M", valueLabelStyle);
        valueLabel.setAlignment(Align.center);
        valueLabel.setPosition(210, 65, Align.bottom);
        valueLabel.setColor(Color.valueOf("fed719"));
        addActor(valueLabel);

        rateLabel = new Label("+3452 / second", valueLabelStyle);
        rateLabel.setAlignment(Align.center);
        rateLabel.setColor(Color.valueOf("a54a4a"));
        rateLabel.setPosition(valueLabel.getX(Align.center), 6, Align.bottom);
        addActor(rateLabel);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        Amount value = Game.getInspiration().getAmount();
        Amount cap = Game.getInspiration().getCapacity();
        // Clamping keeps the ratio within 0..1, so an amount above capacity still shows a full
        // bar.
        float ratio = MathUtils.clamp(value.divide(cap).floatValue(), 0, 1);
        // Eased approach: at delta 1/60 the factor is 0.25, so moving from 0 toward 1 the fill
        // reads 0.25, then about 0.44, then about 0.58.
        fillAmount = MathUtils.lerp(fillAmount, ratio, delta * 15);
        valueLabel.setText(NumberFormatter.format(value) + " / " + NumberFormatter.format(cap));
        rateLabel.setText("+" + NumberFormatter.format(Game.getInspiration().getRate().floatValue()) + " / second");
        // crop the fill texture from the bottom so only the filled part is drawn
        fillRegion.setV(MathUtils.lerp(fillOffsetY, fillOffsetX, fillAmount));
        // The height uses the same fraction as the V crop, so a fill of 0.5 shows the bottom half
        // of the texture at half the pixel height.
        fillImage.setHeight(fullHeight * fillAmount);
    }
}
