/*
 * Draws a skill's button and keeps it in step with the skill every frame. Each act call first
 * derives one of three states from the skill and rebuilds the content only when that state
 * changes. It then updates what the state shows: a draining bar while active, a minutes:seconds
 * countdown while cooling down, and enablement from the inspiration balance while ready. Clicks go
 * to SkillClickListener, which spends inspiration and activates the skill.
 */
package com.evtaren.workidleclicker.ui.menu.pages.boosts;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.skill.Skill;
import com.evtaren.workidleclicker.ui.AnimatedButton;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import com.badlogic.gdx.utils.Align;

public class SkillButton extends AnimatedButton {

    /**
     * Button states
     */
    enum State {
        READY, ACTIVE, COOLDOWN
    }

    /**
     * Card's skill
     */
    private Skill skill;
    /**
     * Button content
     */
    private Table contentTable;
    /**
     * Icon of the skill
     */
    private Image icon;
    /**
     * Progress bar
     */
    private Image progressFill, progressBack;
    /**
     * Progress bar group
     */
    private Group progressGroup;

    /**
     * The pattern pads to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    private NumberFormat numberFormat = new DecimalFormat("#00");
    private Label timerLabel;

    /**
     * Starts null, so the first updateState call always sees a change and builds the content.
     */
    private State state;

    public SkillButton(Skill skill) {
        this.skill = skill;
        addListener(new SkillClickListener(this, skill));

        // Timer label
        Sprite labelBack = new Sprite(GameState.gameAssets.getBlankRegion());
        labelBack.setColor(Color.valueOf("282828"));

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        labelStyle.background = new SpriteDrawable(labelBack);

        timerLabel = new Label("00:00", labelStyle);
        timerLabel.setAlignment(Align.center);
        timerLabel.setVisible(false);

        // The timer is a table cell, while the content table below is a free child actor, so the
        // two are laid out independently.
        add(timerLabel).width(113f);

        // Progressbar
        progressFill = new Image(GameState.gameAssets.getBlankRegion());
        progressBack = new Image(GameState.gameAssets.getBlankRegion());

        progressFill.setSize(20, 50);
        // The backing matches the fill's 20 by 50 size; only the fill's height changes later, so
        // the dark backing shows as the bar drains.
        progressBack.setSize(progressFill.getWidth(), progressFill.getHeight());

        progressFill.setColor(Color.valueOf("ebebeb"));
        progressBack.setColor(Color.valueOf("2c2c2c"));


        progressGroup = new Group();
        progressGroup.addActor(progressBack);
        progressGroup.addActor(progressFill);
        progressGroup.setBounds(0, 0, progressBack.getWidth(), progressBack.getHeight());

        // Skill icon
        icon = new Image(skill.getIcon());
        icon.setPosition(getWidth() / 2f, getHeight() / 2f + 3, Align.center);

        contentTable = new Table();

        contentTable.defaults().space(10);

        contentTable.add(icon).padLeft(-15).padRight(-15);
        // Added as a plain child rather than a cell, so its size and centre are set by hand in
        // updateState.
        addActor(contentTable);
    }

    @Override
    public Button.ButtonStyle createStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(GameState.gameAssets.getNinePatch("atlases/gfx_menu_pages.atlas", "BTN_dokupGems"));
        buttonStyle.down = new NinePatchDrawable(GameState.gameAssets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_down"));
        buttonStyle.over = new NinePatchDrawable(GameState.gameAssets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_over"));
        buttonStyle.disabled = new NinePatchDrawable(GameState.gameAssets.getNinePatch("atlases/gfx_menu_pages.atlas", "BTN_dokupGems_used"));

        return buttonStyle;
    }

    @Override
    public Button.ButtonStyle createPressedStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(GameState.gameAssets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_release"));
        return buttonStyle;
    }

    private void updateState() {
        // An active skill wins over one cooling down; READY is the fallback when neither holds.
        State newState = State.READY;

        if (skill.isActive()) {
            newState = State.ACTIVE;
        } else if (skill.isCoolingDown()) {
            newState = State.COOLDOWN;
        }

        if (state != newState) {
            state = newState;

            // Everything is hidden and the button disabled first, so each case below only switches
            // on what its state needs.
            contentTable.setVisible(false);
            timerLabel.setVisible(false);
            setDisabled(true);

            // Cleaning
            contentTable.clear();
            // Clearing also drops the progress group added in the ACTIVE case, so the icon is
            // re-added to keep it first.
            contentTable.add(icon).padLeft(-15).padRight(-15);

            // Setting state
            switch (state) {
                case READY:
                    setDisabled(false);
                    contentTable.setVisible(true);
                    break;
                case ACTIVE:
                    contentTable.setVisible(true);
                    contentTable.add(progressGroup);
                    break;
                case COOLDOWN:
                    timerLabel.setVisible(true);
                    // Alpha is zeroed so the countdown fades in over a tenth of a second instead
                    // of popping up.
                    timerLabel.getColor().a = 0;
                    timerLabel.addAction(
                            Actions.fadeIn(0.1f));
                    break;
            }
            // Content size differs per state, so it is repacked and re-centred 3 pixels above the
            // button's middle.
            contentTable.pack();
            contentTable.setPosition(getWidth() / 2f, getHeight() / 2f + 3, Align.center);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // State is resolved before the per-state updates so they act on the current state.
        updateState();

        if (state == State.ACTIVE) {
            // Remaining active time over duration, clamped to 0..1; with 15 of 60 seconds left the
            // fill is 50 * 0.25 = 12.5 pixels tall, shrinking as time runs out.
            float progress = MathUtils.clamp(skill.getRemainingActive() / skill.getDuration(), 0, 1);
            progressFill.setHeight(progressBack.getHeight() * progress);

        } else if (state == State.COOLDOWN) {
            float seconds = skill.getRemainingCooldown();
            // For 125.7 seconds, minutes is 2 and the rest floors 5.7 to 5, giving "02:05";
            // minutes cap at 99 so the text stays two digits.
            int minutes = MathUtils.clamp((int) (seconds / 60), 0, 99);
            int secondsRest = MathUtils.clamp(MathUtils.floor(seconds - minutes * 60), 0, 60);
            timerLabel.setText(numberFormat.format(minutes) + ":" + numberFormat.format(secondsRest));

        } else if (state == State.READY) {
            // While ready, enablement tracks whether current inspiration covers the skill's target
            // cost, checked every frame.
            if (GameState.hub.getInspiration().canAfford(skill.getTarget())) {
                if (isDisabled()) {
                    setDisabled(false);
                }
            } else {
                if (!isDisabled()) {
                    setDisabled(true);
                }
            }
        }
    }
}
