/*
 * HUD row that shows income per second as a number, an icon and a "/sec" suffix. act recomputes
 * the rate from income times the total boost at intervals and stores it in the profile. It eases
 * the shown number toward that rate and tints it red while a boost or finger-speed multiplier is
 * above 1. The row stays hidden while the stored rate is not positive, then fades in and restores
 * its table cell.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.effects.BigNumberMath;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.multiplier.FingerSpeedMultiplier;

public class RateLabel extends Table {
    private Color textColor = Color.valueOf("#333333");
    private Label valueLabel;
    private Label rateLabel;
    private Image icon;
    /**
     * Starts at -1 so it differs from any first computed rate. That way the label gets real text
     * even when the first rate is zero.
     */
    private Amount displayed = new Amount(-1L);
    private Amount current = new Amount(0L);

    private float timer = 0f;

    /**
     * Below this rate the value is recomputed every 0.1 s; at or above it, every second.
     */
    private Amount threshold = new Amount(10000L);


    public RateLabel() {
        super();

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.getFont("fonts/caviar30.fnt");

        this.valueLabel = new Label("-", style);
        this.valueLabel.setColor(this.textColor);
        this.valueLabel.setAlignment(Align.left);
        this.add(this.valueLabel);

        this.rateLabel = new Label("/sec", style);
        this.rateLabel.setColor(this.textColor);
        this.icon = new Image(Assets.getIcon("UI_iconWH"));

        this.add(icon).padLeft(15);
        this.add(this.rateLabel).padLeft(5);

        this.updateVisibility();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        timer -= delta;
        if (timer <= 0f) {
            // The interval comes from the rate before this recomputation: 9,999 gives 0.1 s, while
            // 10,000 gives 1 s because compareTo is then not below zero.
            if (current.compareTo(threshold) < 0) {
                timer = 0.1f;
            } else {
                timer = 1f;
            }

            current = Game.getIncome().calculate(true).multiply(Game.getBoosts().getTotal());
            Profile.getIncomeRate().setAmount(current, true);
        }

        if (!displayed.equals(current)) {
            displayed = BigNumberMath.lerp(displayed, current, 0.25f);
            // Snaps once within one unit, so the easing ends instead of creeping toward the
            // target.
            if (current.subtract(displayed).abs().compareTo(Amount.ONE) <= 0) {
                displayed = current;
            }

            valueLabel.setText(NumberFormatter.format(displayed));

            // The first positive rate reveals the row; act never hides it again.
            if (!isVisible() && current.compareTo(Amount.ZERO) > 0) {
                this.show();
            }
        }

        // Checked every frame so the tint follows the multipliers as they start and end.
        if (Game.getBoost().getMultiplier() > 1 || Game.getMultipliers().get(FingerSpeedMultiplier.class) > 1) {
            this.valueLabel.setColor(Color.RED);
        } else {
            this.valueLabel.setColor(this.textColor);
        }
    }

    public Label getValue() {
        return valueLabel;
    }

    public Label getRateLabel() {
        return this.rateLabel;
    }

    public void updateVisibility() {
        if (Profile.getIncomeRate().getAmount().compareTo(Amount.ZERO) <= 0) {
            this.setVisible(false);
            this.getColor().a = 0;

            // When called from the constructor there is no parent yet, so only later calls
            // collapse the cell to zero size.
            if (this.getParent() instanceof Table) {
                ((Table) this.getParent()).getCell(this).size(0f);
            }
        }
    }

    public void show() {
        this.setVisible(true);
        this.addAction(Actions.fadeIn(0.5f, Interpolation.sine));

        // Sets the cell back to the label's preferred size, undoing the collapse done in
        // updateVisibility.
        if (this.getParent() instanceof Table) {
            ((Table) this.getParent()).getCell(this).size(Value.prefWidth, Value.prefHeight);
        }

        // Invalidating the hierarchy makes the parent table measure the row again before the
        // screen lays out.
        this.invalidateHierarchy();
        Game.getScreen().updateLayout(true);
    }
}
