/*
 * Strip under each minion row announcing the next level tier and its click multiplier. It is built
 * with placeholder text. refresh, called by the row after cost changes and by the page, reads
 * whether the upgrade's skill is unlocked. It then shows either the tier text and multiplier over
 * the background, or only the lock icon.
 */
package com.evtaren.workidleclicker.ui.minion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.TierTable;
import com.evtaren.workidleclicker.levels.Upgrade;

public class SkillUnlockPanel extends Group {

    private Upgrade minion;
    private Image background;
    private Image lockedIcon;
    private boolean unlocked;
    private Label levelText;
    private Label bonusText;
    private Label multiplierLabel;

    public SkillUnlockPanel(Upgrade minion) {
        this.minion = minion;

        background = new Image(GameState.gameAssets.getRegion("UI_podkladkaSkillFinger"));
        addActor(background);

        lockedIcon = new Image(GameState.gameAssets.getRegion("UI_fingerSkillLocked"));
        addActor(lockedIcon);

        // The panel takes its size from the background region, and the text and multiplier are
        // positioned relative to that size.
        setBounds(0, 0, background.getPrefWidth(), background.getPrefHeight());

        Label.LabelStyle fontStyle30 = new Label.LabelStyle();
        fontStyle30.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        Label.LabelStyle fontStyle40 = new Label.LabelStyle();
        fontStyle40.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");

        // The texts carry [#3F1212] colour tags, which libGDX only interprets when markup is
        // enabled on the font.
        levelText = new Label("[#3F1212]At level XXX:", fontStyle30);
        bonusText = new Label("[#3F1212]"+GameText.SKILL_BONUS+" x2", fontStyle30);
        multiplierLabel = new Label("XX", fontStyle40);
        multiplierLabel.setColor(Color.valueOf("#ffdfbf"));
        multiplierLabel.setAlignment(Align.center);
        multiplierLabel.setSize(70,70);

        Table textTable = new Table();
        textTable.defaults().left();
        textTable.add(levelText);
        textTable.add(bonusText).padLeft(10);

        textTable.pack();
        textTable.setPosition(30, getHeight()/2f, Align.left);
        addActor(textTable);

        multiplierLabel.setPosition(getWidth()-60, getHeight()/2f, Align.center);
        addActor(multiplierLabel);
    }

    /**
     * Shows the background and texts when the argument is false and only the lock icon when it is
     * true; refresh passes the negated skill state.
     */
    private void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;

        background.setVisible(!unlocked);
        lockedIcon.setVisible(unlocked);
        levelText.setVisible(!unlocked);
        bonusText.setVisible(!unlocked);
        multiplierLabel.setVisible(!unlocked);
    }

    public void refresh() {
        boolean unlocked = GameState.hub.getSkills().isUnlocked(minion.getItemKey());

        setUnlocked(!unlocked);

        // Texts change only while the skill is unlocked. Without a next tier the level line
        // becomes a dash and the bonus line is emptied.
        if (unlocked) {
            TierTable.LevelInfo nextTier = GameConstants.clickLevelTiers.getNextTier(
                GameConstants.clickLevelTiers.getTier(minion.getLevel(), true));

            if (nextTier != null) {
                levelText.setText("[#3F1212]At level " + ((int) nextTier.level) + ":");
            } else {
                levelText.setText("-");
                bonusText.setText("");
            }

            // The multiplier doubles per tier index: index 3 gives x8.
            multiplierLabel.setText("x"+(int)Math.pow(2,GameConstants.clickLevelTiers.getTierIndex(minion.getLevel())));
        }
    }
}
