/*
 * Shows one skill as a card: a fixed background holding a SkillButton, a wrapped description and a
 * cost readout of the skill's target beside an inspiration icon. Children sit at fixed pixel
 * positions inside the background. Each frame act rewrites the description and, when the target
 * changes, the cost.
 */
package com.evtaren.workidleclicker.ui.menu.pages.boosts;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.skill.Skill;
import com.badlogic.gdx.utils.Align;

public class SkillCard extends Table {

    private Skill skill;

    private Table detailsTable;
    private Image iconImage;
    private Label statusLabel;
    private Label descriptionLabel;
    private SkillButton skillButton;

    /**
     * Holds the last target shown; starting at Amount.ZERO means the first act formats the cost
     * unless the target is that same object.
     */
    private Amount lastState = Amount.ZERO;

    public SkillCard(Skill skill) {
        this.skill = skill;

        Table cardBackground = new Table();
        cardBackground.align(Align.topLeft);

        cardBackground.setBackground(new TextureRegionDrawable(
                GameState.gameAssets.getRegion("UI_boostCard")));
        // Packing sizes the background to its card image so the fixed child positions line up with
        // it.
        cardBackground.pack();

        Label.LabelStyle labelOrange = new Label.LabelStyle();
        labelOrange.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        descriptionLabel = new Label(skill.getDescription(), labelOrange);

        descriptionLabel.setWrap(true);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setSize(476, 151);
        descriptionLabel.setPosition(230, 53);

        skillButton = new SkillButton(skill);
        skillButton.setPosition(47, 93);

        detailsTable = new Table();
        detailsTable.align(Align.center);
        detailsTable.defaults().space(5).center();

        iconImage = new Image(GameState.gameAssets.getRegion("icon_inspiration"));
        statusLabel = new Label("---", labelOrange);
        statusLabel.setColor(Color.valueOf("ffe5b2"));

        detailsTable.add(statusLabel);
        detailsTable.add(iconImage);

        detailsTable.pack();
        // The table's center is placed at (126, 68) instead of its bottom-left corner.
        detailsTable.setPosition(126, 68, Align.center);

        cardBackground.addActor(detailsTable);

        cardBackground.addActor(descriptionLabel);
        cardBackground.addActor(skillButton);

        add(cardBackground);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The description is rewritten every frame, prefixed with a colour markup tag.
        descriptionLabel.setText( "[#3F1212]" + skill.getDescription());
        // Compared by reference, so the cost is reformatted and the details table repacked only
        // when getTarget returns a different object.
        if (lastState != skill.getTarget()) {
            lastState = skill.getTarget();

            statusLabel.setText(NumberFormatter.format(skill.getTarget()));
            detailsTable.pack();
        }

    }
}
