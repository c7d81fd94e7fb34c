/*
 * Popup that announces a completed goal. It shows the goal's description as a message, then a
 * reward row with a gift icon, the amount and a resource icon. Its single Okay button runs
 * OpenShopTask, which opens the goals page.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.gameplay.goals.Goal;
import com.evtaren.workidleclicker.Assets;

public class GoalDoneDialog extends BaseDialog {
    private Goal goal;

    public GoalDoneDialog(Goal goal) {
        super("Goal Done");
        this.goal = goal;

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar30.fnt");
        labelStyle.fontColor = Color.valueOf("#3e3e67");
        String amount;
        TextureRegion resourceRegion;
        // A positive reward amount is shown as a plain integer beside the meta icon, for example 5
        // shows as "5". A zero or negative amount falls back to the formatted reward type beside
        // the money icon.
        if (goal.getRewardAmount() > 0) {
            amount = Integer.toString(goal.getRewardAmount());
            resourceRegion = Assets.getUiRegion("UI_iconMeta");
        } else {
            amount = NumberFormatter.format(goal.getRewardType());
            resourceRegion = Assets.getUiRegion("UI_moneyIcon");
        }
        Image gift = new Image(Assets.getUiRegion("UI_iconGift"));
        gift.setColor(Color.valueOf("3d3d66"));

        Label itemAmount = new Label(amount, labelStyle);

        Table table = createContainer();
        table.defaults().space(10f);

        table.add(gift);
        table.add(itemAmount).padLeft(10f);
        table.add(new Image(resourceRegion)).space(10f);
        table.pack();

        Button collectButton = createCollectButton();
        getButtonTable().add(collectButton).expandX().fillX();
        // The message row is added before the reward table, so the description appears above the
        // reward.
        addMessage(goal.getDescription());
        getContentTable().add(table).padTop(20);
    }

    public Goal getGoal() {
        return goal;
    }

    public Button createCollectButton() {
        return addOkButton(new OpenShopTask(this));
    }
}
