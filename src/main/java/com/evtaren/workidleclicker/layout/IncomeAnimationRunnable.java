/*
 * Callback that playIncomeAnimation runs once the coin burst and bounce steps end. It switches the
 * animation's label from the income multiplier to the reward amount, turns it green, and drops the
 * five prepared coins into the overlay group. It also hides the coin they spring from and reports
 * a zero income to the goal holder.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

class IncomeAnimationRunnable implements Runnable {
    final MainScreen screen;
    final Label incomeLabel;
    final Amount amount;
    final Label.LabelStyle labelStyle;
    final com.badlogic.gdx.scenes.scene2d.Group group;
    final Image coin1;
    final Image coin2;
    final Image coin3;
    final Image coin4;
    final Image coin5;
    final Image coinSource;

    IncomeAnimationRunnable(MainScreen mainScreen, Label incomeLabel, Amount amount, Label.LabelStyle labelStyle, com.badlogic.gdx.scenes.scene2d.Group group, Image coin1, Image coin2, Image coin3, Image coin4, Image coin5, Image coinSource) {
        this.screen = mainScreen;
        this.incomeLabel = incomeLabel;
        this.amount = amount;
        this.labelStyle = labelStyle;
        this.group = group;
        this.coin1 = coin1;
        this.coin2 = coin2;
        this.coin3 = coin3;
        this.coin4 = coin4;
        this.coin5 = coin5;
        this.coinSource = coinSource;
    }

    @Override
    public void run() {
        // The label shows the reward amount here, not the income amount it was created with.
        incomeLabel.setText("Income: " + NumberFormatter.format(amount) + "x");
        // Sets the Color object held by the shared style in place rather than assigning a new one.
        labelStyle.fontColor.set(Color.valueOf("1CBF5F"));
        // The coins were given their hop-and-slide actions in spawnCoin, but scene2d only advances
        // an actor's actions while it is in the stage, so they start moving here.
        group.addActor(coin1);
        group.addActor(coin2);
        group.addActor(coin3);
        group.addActor(coin4);
        group.addActor(coin5);
        coinSource.setVisible(false);
        GameState.goalHolder.getInstance().addIncome(Amount.ZERO, true);
    }
}
