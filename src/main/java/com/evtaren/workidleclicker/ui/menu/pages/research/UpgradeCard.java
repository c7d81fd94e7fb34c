/*
 * Renders one upgrade as a paper panel with icon, title, description, progress bar and bonus text
 * at fixed pixel positions. While the upgrade is not maxed, a row with a purchase button and a
 * gems top-up button sits over the same spot as a hidden completed stamp. The first time refresh
 * sees the upgrade maxed with the row still present, it removes the row, pulses the card and shows
 * the stamp. The page calls refresh on every card after a purchase, and the constructor calls it
 * once to fill the placeholders.
 */
package com.evtaren.workidleclicker.ui.menu.pages.research;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.AutoHideProgressBar;
import com.evtaren.workidleclicker.gameplay.upgrades.Upgrade;
import com.evtaren.workidleclicker.menu.pages.GemsTopUpButton;
import com.badlogic.gdx.utils.Align;

/**
 * Base "Card" visual representation of upgrade object
 */
public class UpgradeCard extends Table {
    /**
     * Kept so the purchase button can reach the page and refresh all of its cards.
     */
    private GemUpgradesPage page;

    private Upgrade upgrade;

    /**
     * Upgraded object icon
     */
    private Image icon;
    /**
     * Description panel
     */
    private Table panel;
    /**
     * Title tag
     */
    private Label titleLabel;
    /**
     * Description label
     */
    private Label descriptionLabel;
    /**
     * Label visual representation of value
     */
    private Label costLabel;

    /**
     * Group holding the completed stamp
     */
    private Group completedStamp;
    /**
     * Null when the upgrade was already maxed at construction or after refresh removed it; refresh
     * relies on that null to play the maxed transition only once.
     */
    private Table actionRow;
    private TextButton actionButton;

    public UpgradeCard(GemUpgradesPage page, Upgrade upgrade) {
        this.upgrade = upgrade;
        this.page = page;

        align(Align.topLeft);

        Label.LabelStyle general = new Label.LabelStyle();
        general.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        icon = new Image(upgrade.getIcon());
        icon.setPosition(122, 338, Align.center);

        panel = new Table();
        panel.defaults().space(25);
        panel.align(Align.center);
        panel.setBackground(new TextureRegionDrawable(
                GameState.gameAssets.getRegion("BG_benefitPaper")));
        // Packing sizes the panel to its paper image, whose width and preferred height the title
        // and stamp positions below are derived from.
        panel.pack();

        Actor progressBar;

        {  // Labels style
            Label.LabelStyle descriptionStyle = new Label.LabelStyle();
            descriptionStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

            Label.LabelStyle titleStyle = new Label.LabelStyle();
            titleStyle.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");

            {  // Title
                titleLabel = new Label("Upgrade -/-", titleStyle);
                titleLabel.setAlignment(Align.center);
                titleLabel.setColor(Color.valueOf("3F1212"));
                titleLabel.setWidth(500);
                // The title's top edge sits 60 pixels below the panel's top and
                // is centered horizontally.
                titleLabel.setPosition(panel.getWidth() / 2f, panel.getPrefHeight() - 60, Align.top);
            }

            {  // Description label
                descriptionLabel = new Label("-", descriptionStyle);
                descriptionLabel.setAlignment(Align.center);
                descriptionLabel.setSize(440, 120);
                descriptionLabel.setPosition(218, 278);
                descriptionLabel.setWrap(true);
            }

            {  // Progressbar
                progressBar = new UpgradeProgressBar(upgrade);
                progressBar.setPosition(55, 203);
            }

            {  // Cost label
                costLabel = new Label("-", descriptionStyle);
                costLabel.setColor(Color.valueOf("c83c32"));
                // Packed first, then widened to 180 pixels and centred on (571, 224), so centred
                // text stays around that point whatever its length.
                costLabel.pack();
                costLabel.setWidth(180);
                costLabel.setPosition(571, 224, Align.center);
                costLabel.setAlignment(Align.center);
            }
        }

        // -- Assemble panel elements
        panel.addActor(icon);
        panel.addActor(titleLabel);
        panel.addActor(descriptionLabel);
        panel.addActor(progressBar);
        panel.addActor(costLabel);

        add(panel);

        // --- Completed stamp
        Actor stamp = new Image(GameState.gameAssets.getRegion("UI_researchDone"));

        completedStamp = new Group();
        // The group takes the stamp image's size so aligning it by its centre works.
        completedStamp.setBounds(0, 0, stamp.getWidth(), stamp.getHeight());
        completedStamp.addActor(stamp);

        completedStamp.setPosition(panel.getWidth() / 2, 128, Align.center);
        panel.addActor(completedStamp);

        // Adding upgrade stuff only if it "upgradable"
        if (!upgrade.isMaxed()) {
            actionRow = new Table();

            // --- Action button
            GemsTopUpButton gemsButton = new GemsTopUpButton();

            actionButton = createUpgradeView();
            actionRow.add(actionButton);
            actionRow.add(gemsButton).width(204).padLeft(10);
            actionRow.pack();

            // The row is centred on the stamp's centre, so buttons and stamp share one place and
            // only one of them is visible at a time.
            actionRow.setPosition(completedStamp.getX(Align.center), completedStamp.getY(Align.center), Align.center);

            panel.addActor(actionRow);

            // Hiding completed title
            completedStamp.setVisible(false);
        } else {
            // Otherwise showing
            completedStamp.setVisible(true);
        }

        // Fills the placeholder texts; for an upgrade already maxed here nothing else changes,
        // since actionRow is null.
        refresh();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public GemUpgradeView createUpgradeView() {
        return new GemUpgradeView(this, upgrade);
    }

    public GemUpgradesPage getPage() {
        return page;
    }

    public void refresh() {
        if (upgrade.isMaxed()) {
            Actor row = actionRow;
            if (row != null) {
                row.remove();
                actionRow = null;

                // Showing appearing effect
                setTransform(true);
                setOrigin(Align.center);
                Tweens.pulseFor(this);

                completedStamp.setVisible(true);
            }
        }

        descriptionLabel.setText("[#3F1212]" + upgrade.getSuffix());

        String bonus = upgrade.formatBonus();
        // An empty bonus string shows "-" so the label never goes blank.
        String formattedBonus = bonus.isEmpty() ? "-" : bonus;
        costLabel.setText(formattedBonus);

        titleLabel.setText(upgrade.getName());
    }

    /**
     * A progress bar that shows the upgrade's progress with easing.
     */
    public static class UpgradeProgressBar extends AutoHideProgressBar {
        private float displayedProgress;
        private Upgrade upgrade;

        private float lastValue;

        public UpgradeProgressBar(Upgrade upgrade) {
            this.upgrade = upgrade;
            this.lastValue = upgrade.getProgress();
        }

        @Override
        protected float getProgress() {
            // Animated value display
            if (lastValue != upgrade.getProgress()) {
                lastValue = upgrade.getProgress();
            }

            // Moves the shown value 12% of the remaining gap per call; from 0 toward 1 it reads
            // 0.12, then 0.2256, so a new bar starts empty and glides to the real value.
            displayedProgress = MathUtils.lerp(displayedProgress, upgrade.getProgress(), .12f);
            return displayedProgress;
        }
    }

}
