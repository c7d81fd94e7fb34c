/*
 * Draws a task's progress as three stacked bars, with a flash overlay, two centred amount labels
 * and a hammer icon. currentBar follows targetFill quickly. mainBar follows targetTotal more
 * slowly through trailingFill. trailBar covers the gap between trailingFill and targetTotal,
 * starting where mainBar ends. Each bar shows its fraction by cropping its own texture region
 * horizontally and setting its width, so the texture is never stretched. act also blends a
 * load-pulse colour into a reused Color, the same way the CPU bar does.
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

public class TaskProgressBar extends Group {

    private Image fillBar;
    private TextureRegion fillRegion;
    private float fillU, fillV;
    private float targetFill;
    private float currentFill;
    private float targetTotal;
    private float trailingFill;
    private Table layout;
    private Label leftLabel;
    private Label rightLabel;
    private Image flashBar, icon;
    private TextureRegion trailRegion;
    private Image trailBar;
    private float trailU;
    private float trailV;
    private Image mainBar;
    private TextureRegion mainRegion;
    private float mainU, mainV;
    private Image currentBar;
    private TextureRegion currentRegion;
    private float currentU, currentV;

    private Color lowColor = Color.valueOf("666666");
    private Color highColor = Color.valueOf("990033");
    private Color blendColor = new Color();

    public TaskProgressBar() {
        super();

        setName("Task progress");

        // Children draw in the order added: trail, main, current, flash, then the label table on
        // top.
        trailBar = new Image(new TextureRegion(Assets.getRegion("UI_progressFlat")));
        addActor(trailBar);

        mainBar = new Image(new TextureRegion(Assets.getRegion("UI_progressFlat")));
        mainBar.setColor(Color.valueOf("5068e5"));
        addActor(mainBar);

        icon = new Image(Assets.getRegion("UI_hammerIcon"));
        icon.setOrigin(Align.center);
        addActor(icon);

        currentBar = new Image(new TextureRegion(Assets.getRegion("UI_progressFlat")));
        currentBar.setColor(Color.valueOf("2280e5"));
        addActor(currentBar);

        mainRegion = ((TextureRegionDrawable) mainBar.getDrawable()).getRegion();
        mainU = mainRegion.getU();
        mainV = mainRegion.getU2();

        trailRegion = ((TextureRegionDrawable) trailBar.getDrawable()).getRegion();
        trailU = trailRegion.getU();
        trailV = trailRegion.getU2();

        flashBar = new Image(Assets.getWhitePixel());
        flashBar.setSize(currentBar.getPrefWidth(), currentBar.getPrefHeight());
        flashBar.getColor().a = 0;
        addActor(flashBar);

        // This setBounds fires sizeChanged before layout is created, hence the null check there.
        setBounds(0, 0, mainBar.getPrefWidth(), mainBar.getPrefHeight());

        currentBar.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        currentRegion = ((TextureRegionDrawable) currentBar.getDrawable()).getRegion();
        currentU = currentRegion.getU();
        currentV = currentRegion.getU2();

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = Assets.getFont("fonts/messe_duesseldorf.fnt");

        leftLabel = new Label("--", ls);
        leftLabel.setAlignment(Align.center);
        rightLabel = new Label("--", ls);
        rightLabel.setAlignment(Align.center);

        layout = new Table();
        layout.align(Align.center);
        addActor(layout);

        layout.add(leftLabel);
        layout.add(new Label(" / ", ls)).space(4);
        layout.add(rightLabel);
        layout.add(icon).padLeft(10);
    }

    /**
     * The need amount goes in the left label and the have amount in the right one.
     */
    public void setValues(Amount need, Amount have) {
        leftLabel.setText(NumberFormatter.format(need, 2));
        rightLabel.setText(NumberFormatter.format(have, 2));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The factor delta * 15 closes about 25% of the gap per frame at 60 fps. Width is clamped
        // to 0..1 of the group width.
        currentFill = MathUtils.lerp(currentFill, targetFill, delta * 15);
        currentRegion.setU2(MathUtils.lerp(currentU, currentV, currentFill));
        currentBar.setWidth(getWidth() * MathUtils.clamp(currentFill, 0, 1));
        flashBar.setWidth(getWidth() * MathUtils.clamp(currentFill, 0, 1));

        // The slower factor, delta * 10 (about 17% per frame at 60 fps), makes mainBar lag behind
        // so the trail is visible.
        trailingFill = MathUtils.lerp(trailingFill, targetTotal, delta * 10);
        mainRegion.setU2(MathUtils.lerp(mainU, mainV, trailingFill));
        mainBar.setWidth(getWidth() * MathUtils.clamp(trailingFill, 0, 1));
        // The trail's texture spans trailingFill to targetTotal. With 0.3 and 0.5 on a 200-wide
        // bar, the trail is 40 wide.
        trailRegion.setU(MathUtils.lerp(trailU, trailV, trailingFill));
        trailRegion.setU2(MathUtils.lerp(trailU, trailV, targetTotal));
        trailBar.setWidth(getWidth() * MathUtils.clamp(targetTotal - trailingFill, 0, 1));

        // Trail starts at the right edge of the main bar
        trailBar.setX(mainBar.getX(Align.right));

        float loadURPC = MathUtils.clamp(Game.getInstance().getLoadPulse(1.5f), 0, 1);
        Color blendColor = this.blendColor;
        blendColor.set(lowColor);
        blendColor.lerp(highColor, loadURPC);
    }

    /**
     * Increases ease in during act, but a lower target snaps at once. For example, going from 0.9
     * to 0 empties the bar instantly instead of draining it.
     */
    public void setTargetFill(float value) {
        this.targetFill = value;

        if (targetFill < currentFill)
            currentFill = targetFill;
    }

    public void flash() {
        flashBar.clearActions();
        flashBar.getColor().a = 0.8f;
        flashBar.addAction(Actions.sequence(Actions.alpha(0, 0.15f, Interpolation.sineIn)));
    }

    public void swingHammer() {

        // Clearing cancels a swing in progress, so each call restarts the tilt to -60 degrees and
        // the 0.2 s return.
        icon.clearActions();

        icon.addAction(Actions.sequence(Actions.rotateTo(-60, 0.05f), Actions.rotateTo(0, 0.2f, Interpolation.sine)));
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        if (layout != null) {
            layout.setSize(getWidth(), getHeight());
        }
    }
}
