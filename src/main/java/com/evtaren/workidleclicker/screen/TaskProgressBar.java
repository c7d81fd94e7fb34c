package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.r;
import com.badlogic.gdx.f.a.e_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.t;
import com.badlogic.gdx.math.u;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

/**
 * Three-layer bar: a current fill, a main bar that follows the total, and a trail spanning from
 * the main bar up to the total.
 */
public class TaskProgressBar extends e_2 {

    private Image fillBar;
    private s fillRegion;
    private float fillU, fillV;
    private float targetFill;
    private float currentFill;
    private float targetTotal;
    private float trailingFill;
    private Table layout;
    private Label leftLabel;
    private Label rightLabel;
    private Image flashBar, icon;
    private s trailRegion;
    private Image trailBar;
    private float trailU;
    private float trailV;
    private Image mainBar;
    private s mainRegion;
    private float mainU, mainV;
    private Image currentBar;
    private s currentRegion;
    private float currentU, currentV;

    private Color lowColor = Color.valueOf("666666");
    private Color highColor = Color.valueOf("990033");
    private Color blendColor = new Color();

    public TaskProgressBar() {
        super();

        setName("Task progress");

        trailBar = new Image(new s(Assets.getRegion("UI_progressFlat")));
        addActor(trailBar);

        mainBar = new Image(new s(Assets.getRegion("UI_progressFlat")));
        mainBar.setColor(Color.valueOf("5068e5"));
        addActor(mainBar);

        icon = new Image(Assets.getRegion("UI_hammerIcon"));
        icon.setOrigin(1);
        addActor(icon);

        currentBar = new Image(new s(Assets.getRegion("UI_progressFlat")));
        currentBar.setColor(Color.valueOf("2280e5"));
        addActor(currentBar);

        mainRegion = ((r) mainBar.getDrawable()).f();
        mainU = mainRegion.f();
        mainV = mainRegion.g();

        trailRegion = ((r) trailBar.getDrawable()).f();
        trailU = trailRegion.f();
        trailV = trailRegion.g();

        flashBar = new Image(Assets.getWhitePixel());
        flashBar.setSize(currentBar.getPrefWidth(), currentBar.getPrefHeight());
        flashBar.getColor().a = 0;
        addActor(flashBar);

        setBounds(0, 0, mainBar.getPrefWidth(), mainBar.getPrefHeight());

        // Only the current bar is centered, and this must come after setBounds.
        currentBar.setPosition(getWidth() / 2f, getHeight() / 2f, 1);

        currentRegion = ((r) currentBar.getDrawable()).f();
        currentU = currentRegion.f();
        currentV = currentRegion.g();

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = Assets.getFont("fonts/messe_duesseldorf.fnt");

        leftLabel = new Label("--", ls);
        leftLabel.setAlignment(1);
        rightLabel = new Label("--", ls);
        rightLabel.setAlignment(1);

        layout = new Table();
        layout.align(1);
        addActor(layout);

        layout.add(leftLabel);
        layout.add(new Label(" / ", ls)).space(4);
        layout.add(rightLabel);
        layout.add(icon).padLeft(10);
    }

    /**
     * The first argument goes in the left label and the second in the right.
     */
    public void setValues(Amount need, Amount have) {
        leftLabel.setText(NumberFormatter.format(need, 2));
        rightLabel.setText(NumberFormatter.format(have, 2));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Eases faster (15) than the trailing fill (10), so the current layer leads.
        currentFill = u.c(currentFill, targetFill, delta * 15);
        currentRegion.b(u.c(currentU, currentV, currentFill));
        currentBar.setWidth(getWidth() * u.a(currentFill, 0, 1));
        flashBar.setWidth(getWidth() * u.a(currentFill, 0, 1));

        trailingFill = u.c(trailingFill, targetTotal, delta * 10);
        mainRegion.b(u.c(mainU, mainV, trailingFill));
        mainBar.setWidth(getWidth() * u.a(trailingFill, 0, 1));
        // The trail region is cut from the trailing fraction to the target total, matching the
        // span the trail bar covers.
        trailRegion.a(u.c(trailU, trailV, trailingFill));
        trailRegion.b(u.c(trailU, trailV, targetTotal));
        // The width is the gap between total and trailing. For example, total 0.8 and trailing 0.5
        // give 0.3 of the width, and the gap drops to zero once caught up.
        trailBar.setWidth(getWidth() * u.a(targetTotal - trailingFill, 0, 1));

        // Trail starts at the right edge of the main bar
        trailBar.setX(mainBar.getX(16));

        float loadURPC = u.a(Game.getInstance().getLoadPulse(1.5f), 0, 1);
        Color blendColor = this.blendColor;
        blendColor.set(lowColor);
        blendColor.lerp(highColor, loadURPC);
    }

    public void setTargetFill(float value) {
        this.targetFill = value;

        // A lower target snaps immediately, so the bar never animates backward.
        if (targetFill < currentFill)
            currentFill = targetFill;
    }

    public void flash() {
        flashBar.clearActions();
        flashBar.getColor().a = 0.8f;
        flashBar.addAction(a_2.d(a_2.a(0, 0.15f, t.y)));
    }

    public void swingHammer() {

        icon.clearActions();

        // Any running swing is cleared above, so this restarts from -60.
        icon.addAction(a_2.b(a_2.c(-60, 0.05f), a_2.c(0, 0.2f, t.x)));
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // sizeChanged can run before layout is assigned, hence the null check.
        if (layout != null) {
            layout.setSize(getWidth(), getHeight());
        }
    }
}
