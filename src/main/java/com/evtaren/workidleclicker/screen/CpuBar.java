/*
 * Draws a horizontal bar with an eased fill, a white flash overlay and a centred row of labels
 * showing two amounts, followed by a CPU icon. setTargetValue sets where the fill heads, and act
 * eases toward it every frame, cropping the fill's texture horizontally and resizing the fill and
 * flash to match. act also blends a grey-to-red colour from the game's load pulse into a reused
 * Color. flash, pulseAll and shake start short actions on the overlay, the labels or the icon.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.badlogic.gdx.utils.Align;

public class CpuBar extends Group {

    private Image fillBar;
    private TextureRegion fillRegion;
    private float fillU, fillV;
    private float currentValue, targetValue;
    private Table layout;
    private Label leftLabel, rightLabel, separator;
    private Image flashBar, icon;
    private com.badlogic.gdx.scenes.scene2d.Action shakeAction;

    private Color lowColor = Color.valueOf("666666");
    private Color highColor = Color.valueOf("990033");
    private Color blendColor = new Color();

    public CpuBar() {
        super();

        setName("CPUBar");

        icon = new Image(Assets.getRegion("UI_cpuIconWhite"));
        // Adding the icon to the table later moves it out of this group into the table, so it is
        // laid out after the labels.
        icon.setOrigin(Align.center);
        addActor(icon);

        fillBar = new Image(new TextureRegion(Assets.getRegion("UI_progressFlat")));
        fillBar.setColor(Color.valueOf("de503f"));
        addActor(fillBar);

        flashBar = new Image(Assets.getWhitePixel());
        flashBar.setSize(fillBar.getPrefWidth(), fillBar.getPrefHeight());
        flashBar.getColor().a = 0;
        addActor(flashBar);

        // The group takes the fill texture's preferred size. This call fires sizeChanged before
        // layout exists, which is why sizeChanged checks for null.
        setBounds(0, 0, fillBar.getPrefWidth(), fillBar.getPrefHeight());

        fillBar.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        fillRegion = ((TextureRegionDrawable) fillBar.getDrawable()).getRegion();
        // fillU and fillV hold the region's U and U2, the horizontal range that act crops between.
        fillU = fillRegion.getU();
        fillV = fillRegion.getU2();

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = Assets.getFont("fonts/messe_duesseldorf.fnt");

        leftLabel = new Label("--", ls);
        leftLabel.setAlignment(Align.center);
        rightLabel = new Label("--", ls);
        rightLabel.setAlignment(Align.center);

        layout = new Table();
        layout.align(Align.center);
        addActor(layout);

        separator = new Label(" / ", ls);

        layout.add(leftLabel);
        layout.add(separator).space(4);
        layout.add(rightLabel);
        layout.add(icon).padLeft(10);
    }

    /**
     * Each actor needs its own action instance, so every call builds a fresh sequence: red in 0.05
     * s, hold 0.1 s, then back to white over 0.3 s.
     */
    private com.badlogic.gdx.scenes.scene2d.Action createFlashAction() {
        return Actions.sequence(Actions.color(Color.RED, 0.05f, Interpolation.sineOut), Actions.delay(0.1f), Actions.color(Color.WHITE, 0.3f, Interpolation.sineIn));
    }

    public void setValues(Amount left, Amount right) {
        leftLabel.setText(NumberFormatter.format(left, 1));
        rightLabel.setText(NumberFormatter.format(right, 1));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The factor delta * 20 closes about a third of the gap per frame at 60 fps. Widths are
        // clamped to 0..1 of the group width, so a value of 0.4 on a 200-wide bar gives 80.
        currentValue = MathUtils.lerp(currentValue, targetValue, delta * 20);
        fillRegion.setU2(MathUtils.lerp(fillU, fillV, currentValue));
        fillBar.setWidth(getWidth() * MathUtils.clamp(currentValue, 0, 1));
        flashBar.setWidth(getWidth() * MathUtils.clamp(currentValue, 0, 1));

        // The pulse is clamped to 0..1 and picks a point between lowColor and highColor. Reusing
        // the blendColor field avoids allocating a Color every frame.
        float loadURPC = MathUtils.clamp(Game.getInstance().getLoadPulse(1.5f), 0, 1);
        Color blendColor = this.blendColor;
        blendColor.set(lowColor);
        blendColor.lerp(highColor, loadURPC);
    }

    public void setTargetValue(float value) {
        this.targetValue = value;
    }

    public void flash() {
        flashBar.clearActions();
        flashBar.getColor().a = 0.8f;
        flashBar.addAction(Actions.sequence(Actions.alpha(0, 0.15f, Interpolation.sineIn)));
    }

    public void pulse() {
        pulseAll();
    }

    /**
     * Clearing first means a repeated pulse restarts from the current colour instead of running
     * two sequences at once.
     */
    public void pulseAll() {

        leftLabel.clearActions();
        separator.clearActions();
        rightLabel.clearActions();
        icon.clearActions();

        leftLabel.addAction(createFlashAction());
        separator.addAction(createFlashAction());
        rightLabel.addAction(createFlashAction());
        icon.addAction(createFlashAction());
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        if (layout != null) {
            layout.setSize(getWidth(), getHeight());
        }
    }

    /**
     * Removing only the previous shake lets a colour flash already on the icon keep running. The
     * icon tilts to -60 degrees in 0.05 s, then returns over 0.2 s.
     */
    public void shake() {
        icon.removeAction(shakeAction);
        icon.addAction(shakeAction = Actions.sequence(Actions.rotateTo(-60, 0.05f), Actions.rotateTo(0, 0.2f, Interpolation.sine)));
    }
}
