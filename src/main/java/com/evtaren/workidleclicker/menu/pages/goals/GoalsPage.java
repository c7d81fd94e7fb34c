/*
 * Notepad page that lists a GoalCard for each goal in the goal manager, with separator images
 * between them. act polls the manager: once it reports all goals completed, an overlay appears,
 * the all-done panel if goals remain in the list and the completed panel if the list is empty.
 * While an overlay is up, the notepad's scroll pane is pinned to the top with scrolling disabled.
 * The all-done panel's button runs GetGoalsTask, which loads new goals and calls hideAllDonePanel
 * to rebuild the list, restore vertical scrolling and fade the panel out.
 */
package com.evtaren.workidleclicker.menu.pages.goals;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.goals.Goal;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.badlogic.gdx.utils.Align;

public class GoalsPage extends MenuPage {
    private Table goalList;
    private GetNewGoalsButton newGoalButton;
    private Group allDonePanel;
    private Group completedPanel;

    public GoalsPage(float topPadding, float bottomPadding) {
        super("goalsPage", topPadding, bottomPadding);
        setTitle("Dad's Goals");

        goalList = new Table();
        // The list must exist before rebuildGoalList fills it.
        add(goalList).padTop(10);
        rebuildGoalList();

        // Both panels are added with addActor, not into a cell, so they float over the list and
        // are positioned each time they are shown.
        allDonePanel = createAllDonePanel();
        allDonePanel.setVisible(false);
        addActor(allDonePanel);

        completedPanel = createCompletedPanel();
        completedPanel.setVisible(false);
        addActor(completedPanel);

    }

    public Group createCompletedPanel() {
        Group completedPanel = new Group();
        Image bg = new Image(GameState.Assets.getTexture("FX_newGoalsBg"));
        completedPanel.setBounds(0, 0, bg.getPrefWidth(), bg.getPrefHeight());
        completedPanel.addActor(bg);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        Label label = new Label("You've completed all goals\nMore to come...", style);
        label.setAlignment(Align.center);
        label.setPosition(bg.getWidth() / 2, bg.getHeight() / 2, Align.center);
        completedPanel.addActor(label);
        return completedPanel;
    }

    public Group createAllDonePanel() {
        Group allDonePanel = new Group();
        Image newGoalsBg = new Image(GameState.Assets.getTexture("FX_newGoalsBg"));
        allDonePanel.setBounds(0, 0, newGoalsBg.getPrefWidth(), newGoalsBg.getPrefHeight());
        allDonePanel.addActor(newGoalsBg);
        // Sets the field that showAllDonePanel later re-enables, so this builder must run first,
        // as the constructor ensures.
        newGoalButton = new GetNewGoalsButton(this);
        newGoalButton.setPosition(allDonePanel.getWidth() / 2, allDonePanel.getHeight() / 2, Align.center);
        allDonePanel.addActor(newGoalButton);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        Actor newGoalsmessage = new Label("All goals done!\nYour life is empty...", style);
        // The message's bottom-centre sits on the button's top-centre, so the text rests just
        // above the button.
        newGoalsmessage.setPosition(newGoalButton.getX(Align.center), newGoalButton.getY(Align.top), Align.bottom);
        allDonePanel.addActor(newGoalsmessage);
        return allDonePanel;

    }

    public void hideAllDonePanel() {
        // Undoes the lock set by the show methods: horizontal scrolling stays off, vertical comes
        // back on.
        GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollingDisabled(true, false);
        rebuildGoalList();
        // The panel stays visible for the 0.3 second fade, so act keeps returning early until it
        // is hidden.
        if (allDonePanel.isVisible()) {
            // The panel's top edge sits half the top padding below the page top; with height 1000
            // and padTop 80, that is y = 960.
            allDonePanel.setPosition(getWidth() / 2, getHeight() - getPadTop() / 2, Align.top);
            allDonePanel.clearActions();
            allDonePanel.addAction(Actions.sequence(Actions.fadeOut(0.3f, Interpolation.sine), Actions.visible(false)));
        }

    }

    public void showCompletedPanel() {
        completedPanel.setPosition(getWidth() / 2, getHeight() - getPadTop() / 2, Align.top);
        completedPanel.setVisible(true);
        completedPanel.clearActions();
        // Resets alpha so the fade always starts from transparent, even if an earlier fade left
        // the panel opaque.
        completedPanel.getColor().a = 0;
        completedPanel.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
        // Scrolls to the top and freezes both axes so the panel, placed near the top, stays in
        // view.
        GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollPercentY(0);
        GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollingDisabled(true, true);
    }

    public void showAllDonePanel() {
        allDonePanel.setPosition(getWidth() / 2, getHeight() - getPadTop() / 2, Align.top);
        allDonePanel.setVisible(true);
        allDonePanel.clearActions();
        allDonePanel.getColor().a = 0;
        allDonePanel.addAction(Actions.fadeIn(0.3f, Interpolation.sine));
        // Re-enables the button that GetGoalsTask disabled on its last use.
        newGoalButton.setDisabled(false);
        GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollPercentY(0);
        GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollingDisabled(true, true);
    }
    public void rebuildGoalList() {
        goalList.clear();
        goalList.defaults().space(10);
        Array<Goal> goals = GameState.Game.getGoalManager().getGoals();
        for (int i = 0; i < goals.size; i++) {
            GoalCard goalCard = new GoalCard(goals.get(i));
            if (goals.get(i).isRewarded()) {
                goalCard.showDone();
            }
            // Separators go only between cards: three goals give card, separator, card, separator,
            // card.
            if (i != 0) {
                goalList.add(new Image(GameState.Assets.getRegion("UI_separator"))).row();
            }
            goalList.add(goalCard).padBottom(5).row();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Without this guard, each frame would call a show method again, resetting alpha to 0 and
        // restarting the fade.
        if (allDonePanel.isVisible() || completedPanel.isVisible()) {
            return;
        }
        if (GameState.Game.getGoalManager().isAllCompleted()) {
            // A completed but non-empty list offers new goals; an empty list gets the "more to
            // come" panel instead.
            if(GameState.Game.getGoalManager().getGoals().size > 0){
                showAllDonePanel();
            } else {
                showCompletedPanel();
            }
        }
    }

    @Override
    public boolean isComplete() {
        // The goals page is never reported as complete.
        return false;
    }

    @Override
    public void refresh() {
        // Re-applies the top scroll and lock while an overlay is up; with no panel visible the
        // scroll pane is left as it is.
        if (allDonePanel.isVisible() || completedPanel.isVisible()) {
            GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollPercentY(0);
            GameState.Game.getMainScreen().getNotepad().getScrollPane().setScrollingDisabled(true, true);
        }
    }
}
