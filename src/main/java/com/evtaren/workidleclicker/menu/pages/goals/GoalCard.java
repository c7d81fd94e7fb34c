/*
 * Card for one Goal with a description, a reward row, a progress row and a hidden Get Reward
 * button. act polls the goal each frame and swaps the progress row for the reward button once the
 * goal is completed but not yet rewarded. Pressing that button leads to complete, which grants the
 * reward, marks it claimed and plays a white flash. Halfway through the flash, GoalDoneTask
 * switches the card to the done look. showDone gives the done look directly to goals that were
 * already rewarded when the list was built.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.goals.Goal;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.badlogic.gdx.utils.Align;

public class GoalCard extends Table {
    Label goalText;
    Goal goal;
    private Table progressTable;
    private RewardButton rewardButton;
    private Image doneOverlay;
    Table rewardRow;

    public GoalCard(Goal goal) {
        this.goal = goal;
        align(Align.top);
        TextureRegionDrawable background = new TextureRegionDrawable(GameState.Assets.getRegion("UI_goalCard"));
        setBackground(background);
        // Sizes the table to its background before any children exist; children are added with
        // addActor at fixed coordinates, so table cells never position them.
        pack();
        Label.LabelStyle labelStyle = new Label.LabelStyle();

        labelStyle.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        goalText = new Label(goal.getDescription(), labelStyle);
        goalText.setColor(Color.valueOf("#3F1212"));
        goalText.setWrap(true);
        goalText.setAlignment(Align.center);
        goalText.setWidth(380f);
        goalText.setHeight(150f);
        goalText.setPosition(460, 260, Align.center);
        addActor(goalText);

        Label rewardLabel = new Label("-", labelStyle);
        rewardLabel.setColor(Color.valueOf("#c83c32"));
        rewardRow = new Table();

        rewardRow.add(rewardLabel).padLeft(10);
        // A positive money reward wins; otherwise a positive meta amount is shown; with neither,
        // the row shows only "-" with no icon.
        if (goal.getRewardType().compareTo(Amount.ZERO) > 0) {
            rewardLabel.setText(NumberFormatter.format(goal.getRewardType()));
            rewardRow.add(new Image(GameState.Assets.getRegion("UI_moneyIcon"))).space(10);
        } else if (goal.getRewardAmount() > 0) {
            rewardLabel.setText(String.valueOf(goal.getRewardAmount()));
            rewardRow.add(new Image(GameState.Assets.getRegion("UI_iconMeta"))).space(10);
        }
        rewardRow.pack();
        rewardRow.setPosition(145, 130, Align.center);
        addActor(rewardRow);

        doneOverlay = new Image(GameState.Assets.getTexture("UI_goalCard_white"));
        doneOverlay.setVisible(false);
        // Starts transparent so the fade-in in complete begins from nothing.
        doneOverlay.getColor().a = 0;
        addActor(doneOverlay);
        progressTable = buildProgressTable();
        progressTable.setPosition(460, 115, Align.bottom);
        addActor(progressTable);
        rewardButton = new RewardButton(this);
        rewardButton.setVisible(false);
        // Same point as the progress row, but centred instead of bottom-aligned.
        rewardButton.setPosition(460, 115, Align.center);
        addActor(rewardButton);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked every frame; once the goal is rewarded this condition stays false and act leaves
        // visibility alone.
        if (goal.isCompleted() && !goal.isRewarded()) {
            rewardButton.setVisible(true);
            progressTable.setVisible(false);
        }
    }

    public void complete() {
        // The overlay appears, becomes opaque over 0.05 seconds, the card is swapped to its done
        // look while covered, then the overlay fades and removes itself.
        doneOverlay.addAction(Actions.sequence(Actions.visible(true),
                Actions.fadeIn(0.05f, Interpolation.sine),
                Actions.run(new GoalDoneTask(this)),
                Actions.delay(0.59000003f),
                Actions.fadeOut(0.5f, Interpolation.sine),
                Actions.removeActor()
        ));
        // The reward is paid at once, before the flash ends, with the same money-first precedence
        // as the reward row.
        if (goal.getRewardType().compareTo(Amount.ZERO) > 0) {
            GameState.goalHolder.getMoney().add(goal.getRewardType(), true, "Goal", goal.getKey());
        } else if (goal.getRewardAmount() > 0) {
            GameState.goalHolder.getMetaCurrency().add(goal.getRewardAmount(), true, "Goal", goal.getKey());
        }
        goal.claimReward(true);
    }

    public Table buildProgressTable() {

        Table progressIndicator = new Table();
        progressIndicator.setOrigin(Align.center);
        progressIndicator.align(Align.center);
        progressIndicator.setWidth(300);
        Label.LabelStyle progressLabelStyle = new Label.LabelStyle();
        progressLabelStyle.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        progressLabelStyle.fontColor = Color.valueOf("#c83c32");
        GoalProgressLabel progressLabel = new GoalProgressLabel(this, "-", progressLabelStyle);

        progressIndicator.add(new Image(GameState.Assets.getRegion("UI_iconCheck")));
        progressIndicator.add(progressLabel).padLeft(20).row();
        return progressIndicator;
    }

    public void showDone() {
        // Removes every child, including the progress row and the reward button.
        clearChildren();
        setBackground(new TextureRegionDrawable(GameState.Assets.getRegion("UI_goalDoneCard")));
    }
}
