/*
 * Builds and keeps up to date one row of the minions page for a single upgrade. The row has a
 * level badge with a tier fill bar over a ring holding the finger picture, a title, a pulsing cost
 * line, a next-gain line, a purchase button and a skill panel. act polls the upgrade every frame
 * to redraw costs and the active look. refresh, called by the owning page after purchases and
 * rebuilds, updates the level text and the picture. Costs are cached so label layout only reruns
 * when a value actually changes.
 */
package com.evtaren.workidleclicker.ui.minion;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.evtaren.workidleclicker.GameConstants;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.effects.TierTable;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.TweenedProgressBar;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.levels.TimedUpgrade;
import com.evtaren.workidleclicker.levels.Upgrade;
import com.evtaren.workidleclicker.ui.SaleButton;

public class MinionRow extends Table {

    private boolean active=true;
    /**
     * Last costs shown. updateNextCost compares fresh values against these and only rewrites
     * labels and relayouts on a difference, so the labels keep their dash until the first
     * differing value arrives.
     */
    private Amount currentCost = Amount.ZERO;
    private Amount nextCost = Amount.ZERO;
    private Upgrade minion;
    private MinionsPage minionsPage;

    /**
     * Level seen at the last refresh. It starts at 0, so the first refresh of an upgrade that is
     * already bought also plays the cost pulse.
     */
    private int level;
    private Group levelRing;
    private Image circleImage;
    private Image fingerImage;
    private Image levelBgImage;
    private Label levelLabel;
    private Table levelTable;
    private Label costLabel;
    private Group costGroup;
    private Table costTable;
    private Label nextLabel;
    private SaleButton upgradeButton;
    private SkillUnlockPanel skillPanel;

    public MinionRow(final Upgrade minion, MinionsPage minionsPage) {
        this.minion = minion;
        this.minionsPage = minionsPage;

        setBackground(new TextureRegionDrawable(GameState.gameAssets.getRegion("BG_fingerPaper")));

        align(Align.topLeft);

        pack();

        Label.LabelStyle fontStyle30 = new Label.LabelStyle();
        fontStyle30.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        //Level icon
        levelRing = new Group();
        circleImage = new Image(GameState.gameAssets.getRegion("UI_fingerRowCircle"));
        // Scaling.none keeps the ring at its region size, so the ring group's bounds, taken from
        // its preferred size, match what is drawn.
        circleImage.setScaling(Scaling.none);
        levelRing.setBounds(0, 0, circleImage.getPrefWidth(), circleImage.getPrefHeight());

        // The finger region is looked up by the upgrade's description string; refresh later swaps
        // it for a placeholder while the level is 0.
        fingerImage = new Image(GameState.gameAssets.getAtlasRegion("atlases/gfx_fingers.atlas", minion.getDescription()));
        fingerImage.setOrigin(Align.center);
        // The origin is in the middle and the image is centred on the ring, so the 0.44 scale
        // shrinks it around the ring centre instead of its corner.
        fingerImage.setPosition(levelRing.getWidth() / 2f, levelRing.getHeight() / 2f, Align.center);
        fingerImage.setScale(0.44f);

        levelRing.addActor(circleImage);
        levelRing.addActor(fingerImage);

        // Stack draws its children on top of each other: badge background, then the fill bar, then
        // the level text.
        Group levelStack = new Stack();
        levelBgImage = new Image(GameState.gameAssets.getRegion("UI_lvlBg"));

        levelLabel = new Label("lvl -", fontStyle30);
        levelLabel.setAlignment(Align.center);
        Container levelLabelHolder = new Container(levelLabel);
        levelLabelHolder.padTop(-3);

        levelStack.addActor(levelBgImage);
        LevelFillBar fill = new LevelFillBar(minion);
        Container fillHolder = new Container(fill);
        fillHolder.padLeft(-2);
        fillHolder.padTop(-4);
        levelStack.addActor(fillHolder);
        levelStack.addActor(levelLabelHolder);


        levelTable = new Table();

        levelTable.add(levelStack).row();
        levelTable.add(levelRing).row();



        //Label
        Label.LabelStyle fontStyle40 = new Label.LabelStyle();
        fontStyle40.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        fontStyle40.fontColor = Color.valueOf("3F1212");

        Label titleTitle = new Label(minion.getSubtitle(), fontStyle40);
        titleTitle.setAlignment(Align.center);
        // Title, cost line, next line and button are placed at fixed coordinates on the row,
        // outside the table layout, all centred on x 522.
        titleTitle.setPosition(522, 479, Align.center);
        addActor(titleTitle);

        //cost icons
        Label.LabelStyle costStyle = new Label.LabelStyle();
        costStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        costStyle.fontColor = Color.valueOf("3F1212");
        costLabel = new Label("-", costStyle);
        costLabel.pack();

        // A plain Group holds the cost label so it can be scaled and rotated for the pulse. Its
        // bounds do not follow the label by themselves and are set to the label size by hand, as
        // updateNextCost does again after each text change.
        costGroup = new Group();
        costGroup.setBounds(0,0,costLabel.getWidth(),costLabel.getHeight());
        costGroup.addActor(costLabel);

        costTable = new Table();
        costTable.add(costGroup);
        costTable.add(new Image(GameState.gameAssets.getRegion("UI_iconWH"))).padLeft(10).padBottom(-2);

        costGroup.toFront();

        Label secondLabel = new Label("",fontStyle30);
        secondLabel.setColor(Color.valueOf("3F1212"));
        costTable.add(secondLabel).padLeft(5);

        addActor(costTable);

        Label.LabelStyle fontStyleNext30 = new Label.LabelStyle();
        fontStyleNext30.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        fontStyleNext30.fontColor = Color.valueOf("ffdfbf");
        nextLabel = new Label("next -" ,fontStyleNext30);

        addActor(nextLabel);

        // Timed upgrades earn per second and the rest per click, matching the two cost branches in
        // updateNextCost.
        if (minion instanceof TimedUpgrade)
            secondLabel.setText("/second");
        else
            secondLabel.setText("/click");

        upgradeButton = createUpgradeButton();
        upgradeButton.pack();
        upgradeButton.setPosition(522, 220, Align.center);
        addActor(upgradeButton);

        // Only the level column goes into the table layout; the empty expanding cell after it
        // keeps that column at the left edge.
        add(levelTable).padTop(45).top().padLeft(40).padRight(-15);

        add().expand().fill();

        skillPanel = new SkillUnlockPanel(minion);
        skillPanel.setPosition(getWidth()/2, 94, Align.center);
        addActor(skillPanel);

        // Forced, because active already starts true and an unforced call with true would return
        // before applying any look.
        setActive(minion.getLevel() != 0, true);
    }


    /**
     * Swaps the badge and ring regions between their normal and grey versions and recolours the
     * level text. Unless force is set, it returns early when the state is unchanged, which matters
     * because act calls it every frame. The casts rely on both images having been built from a
     * TextureRegion, which gives them a TextureRegionDrawable.
     */
    public void setActive(boolean active, boolean force) {
        if (this.active == active && !force)
            return;

        this.active = active;

        if (active) {
            ((TextureRegionDrawable)levelBgImage.getDrawable()).setRegion(GameState.gameAssets.getRegion("UI_lvlBg"));
            ((TextureRegionDrawable)circleImage.getDrawable()).setRegion(GameState.gameAssets.getRegion("UI_fingerRowCircle"));
            levelLabel.setColor(Color.valueOf("ffeb8c"));
        } else {
            ((TextureRegionDrawable)levelBgImage.getDrawable()).setRegion(GameState.gameAssets.getRegion("UI_lvlBg_inactive"));
            ((TextureRegionDrawable)circleImage.getDrawable()).setRegion(GameState.gameAssets.getRegion("UI_fingerRowCircleGrey"));
            levelLabel.setColor(Color.valueOf("f2f2f2"));
        }
        // Scaling.none is applied again after the region swap so the ring keeps its region size.
        circleImage.setScaling(Scaling.none);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        updateNextCost();

        setActive(minion.getLevel() != 0, false);

        upgradeButton.toFront();
    }

    public MinionUpgradeButton createUpgradeButton() {
        return new MinionUpgradeButton(this, minion);
    }

    public SaleButton getUpgradeButton() {
        return upgradeButton;
    }

    public MinionsPage getPage() {
        return minionsPage;
    }

    public SkillUnlockPanel getSkillPanel() {
        return skillPanel;
    }

    /**
     * When the level differs from the last one seen, the cost group plays a 0.2 second pulse. It
     * scales to 1.4 and rotates to -12 degrees over 0.1 s, then returns over 0.1 s, both motions
     * at once. clearActions first stops a running pulse, so rapid purchases restart it from the
     * current pose instead of stacking animations.
     */
    public void refresh() {
        if (level != minion.getLevel()) {
            level = minion.getLevel();

            costGroup.clearActions();
            costGroup.addAction(Actions.parallel(
                Actions.sequence(
                    Actions.scaleTo(1.4f, 1.4f, 0.1f, Interpolation.sineOut),
                    Actions.scaleTo(1f, 1f, 0.1f, Interpolation.sineIn)
                ),
                Actions.sequence(
                    Actions.rotateTo(-12, 0.1f, Interpolation.sineOut),
                    Actions.rotateTo(0f, 0.1f, Interpolation.sineIn)
                )
            ));
        }

        updateLevelText();

        TextureRegion region;
        // At level 0 a placeholder picture from the menu atlas is shown at full size; bought
        // upgrades show their finger at 0.42.
        if (minion.getLevel() == 0) {
            region = GameState.gameAssets.getAtlasRegion("atlases/gfx_menu_pages.atlas", "MINI_inactive");
            fingerImage.setScale(1f);
        } else {
            region = GameState.gameAssets.getAtlasRegion("atlases/gfx_fingers.atlas", minion.getDescription());
            fingerImage.setScale(0.42f);
        }

        ((TextureRegionDrawable)fingerImage.getDrawable()).setRegion(region);

        // The Image keeps its old size after a region swap. It is resized to the new region and
        // recentred, otherwise the new picture would be stretched to the old bounds.
        fingerImage.setSize(region.getRegionWidth(), region.getRegionHeight());
        fingerImage.setPosition(levelRing.getWidth()/2, levelRing.getHeight()/2, Align.center);
    }

    /**
     * Level 0 shows Available. With the skill unlocked and a further tier ahead, it shows progress
     * to that tier: level 12 with the next tier at 25 gives 12/25. Otherwise it shows just the
     * level number.
     */
    public void updateLevelText() {
        TierTable.LevelInfo currentTier = GameConstants.clickLevelTiers.getTier(minion.getLevel(), true);
        TierTable.LevelInfo nextTier = GameConstants.clickLevelTiers.getNextTier(currentTier);

        if (minion.getLevel() == 0) {
            levelLabel.setText("Available");
        } else if (GameState.hub.getSkills().isUnlocked(minion.getItemKey()) && nextTier != null) {
            levelLabel.setText(minion.getLevel()+"/"+(int)nextTier.level);
        } else {
            levelLabel.setText(minion.getLevel()+"");
        }
    }

    /**
     * Reads the current and next-level costs for the upgrade's kind and rewrites the cost and next
     * labels when either one changed. Timed upgrades at level 0 show the first-level total as the
     * price and Buy to use instead of a gain. Otherwise the next line shows the difference of the
     * two values: costs of 100 and 150 give Next followed by the formatted 50. Upgrades of neither
     * kind leave the labels untouched.
     */
    public void updateNextCost() {
        boolean refresh=false;
        if (minion instanceof TimedUpgrade) {
            Amount newCurrent = ((TimedUpgrade)minion).getNextCost(true);
            Amount newNext = ((TimedUpgrade)minion).getTotalCost(minion.getLevel() + 1, true);

            if (!newCurrent.equals(currentCost) || !newNext.equals(nextCost)) {
                currentCost = newCurrent;
                nextCost = newNext;
                if (minion.getLevel() == 0) {
                    nextLabel.setText("Buy to use");
                    costLabel.setText(NumberFormatter.format(newNext));
                } else {
                    nextLabel.setText("Next  +" + NumberFormatter.format(newNext.subtract(newCurrent)));
                    costLabel.setText(NumberFormatter.format(currentCost));
                }
                refresh = true;
            }
        } else if (minion instanceof PassiveUpgrade) {
            Amount newCurrent = minion.getCurrentCost(true);
            Amount newNext = minion.getCost(minion.getLevel() + 1, true);

            if (!newCurrent.equals(currentCost) || !newNext.equals(nextCost)) {
                currentCost = newCurrent;
                nextCost = newNext;
                nextLabel.setText("Next  +" + NumberFormatter.format(newNext.subtract(newCurrent)));
                costLabel.setText(NumberFormatter.format(currentCost));
                refresh = true;
            }
        }

        // Relayout runs only after a change. The label is packed first so the group bounds, the
        // table size and the centred positions all use the new text width. The origin is reset to
        // the new centre so the pulse pivots correctly, and the skill panel is refreshed along
        // with it.
        if (refresh) {
            costLabel.pack();
            costGroup.setBounds(0, 0, costLabel.getWidth(), costLabel.getHeight());
            costTable.invalidateHierarchy();
            costTable.pack();

            costGroup.setOrigin(Align.center);
            costTable.setPosition(522, 390, Align.center);
            nextLabel.pack();
            nextLabel.setPosition(522, 328, Align.center);
            skillPanel.refresh();
        }
    }

    /**
     * Fill bar of the level badge, showing how far the level has moved from the current tier
     * threshold toward the next one.
     */
    public static class LevelFillBar extends TweenedProgressBar {

        private Upgrade minion;
        /**
         * Value actually drawn, kept between frames; it starts at 0.
         */
        float fill;

        public LevelFillBar(Upgrade minion) {
            super(GameState.gameAssets.getRegion("UI_fillThreshold"));
            this.minion = minion;
        }

        @Override
        protected float getProgress() {
            TierTable.LevelInfo currentTier = GameConstants.clickLevelTiers.getTier(minion.getLevel(), true);
            TierTable.LevelInfo nextTier = GameConstants.clickLevelTiers.getNextTier(currentTier);

            float progress = 0;
            if (currentTier != null && nextTier != null) {
                progress = ((minion.getLevel()-currentTier.level) / (nextTier.level - currentTier.level));
            }

            // eases towards a higher value, drops to a lower one at once
            if (progress > fill) {
                // The lerp factor scales with frame time. At 60 fps it is about 0.067, so a fill
                // of 0.2 heading to 0.6 becomes about 0.227 after one frame.
                fill = MathUtils.lerp(fill, progress, Gdx.graphics.getDeltaTime() * 4);
            } else
                fill = progress;

            return fill;
        }
    }


}
