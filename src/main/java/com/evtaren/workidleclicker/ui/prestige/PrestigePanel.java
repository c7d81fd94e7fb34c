/*
 * Shows fans, fame, income bonus and prestige count over a paper background, with skip and
 * prestige buttons below. Every label and table is placed at absolute offsets derived from the
 * background's size. Fame and fans listeners only raise a flag; the next act call runs
 * refreshLabels, which sets the target values and bonus texts. act then eases the displayed fame
 * and fans toward those targets each frame. It also enables or disables both buttons depending on
 * whether there are fans or a past prestige.
 */
package com.evtaren.workidleclicker.ui.prestige;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.PrestigeController;
import com.evtaren.workidleclicker.ui.CostButton;
import com.evtaren.workidleclicker.effects.BigNumberMath;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.badlogic.gdx.utils.Align;

public class PrestigePanel extends Group {

    /**
     * Set by the value listeners and cleared in act, so several changes before one frame cause a
     * single refresh.
     */
    private boolean needsRefresh = false;

    /**
     * The displayed values start at -1 and differ from the targets that refreshLabels sets. As a
     * result, the first act writes the value labels, and later writes happen only while a gap
     * remains.
     */
    private Amount displayedFans = new Amount(-1L);
    private Amount displayedFame = new Amount(-1L);
    private Amount targetFans = new Amount(-2L);
    private Amount targetFame = new Amount(-2L);

    /**
     * A field initializer runs before the constructor body, so the image exists when setBounds
     * reads its size.
     */
    private Image backgroundImage = new Image(GameState.gameAssets.getRegion("BG_prestigePaper"));

    private Label titleLabel;
    private Label descriptionLabel;
    private Label prestigeCountLabel;
    private Label fansLabel;
    private Label fameLabel;
    private Label incomeBonusLabel;
    private Label prestigeNowLabel;

    private Label fansValueLabel;
    private Label fameValueLabel;

    private Label incomeValueLabel;
    private Label fameGainLabel;
    private Label incomeGainLabel;

    private SkipButton skipButton;
    private PrestigeButton prestigeButton;


    public PrestigePanel() {
        super();

        addActor(backgroundImage);
        // The panel takes the background's preferred size; every later position is computed from
        // getWidth and getHeight.
        setBounds(0, 0, backgroundImage.getPrefWidth(), backgroundImage.getPrefHeight());

        Label.LabelStyle big = new Label.LabelStyle();
        big.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");

        Label.LabelStyle regular = new Label.LabelStyle();
        regular.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        titleLabel = new Label("Sell Your Studio", big);
        titleLabel.setPosition(getWidth() / 2f, getHeight() - 90f, Align.center);
        titleLabel.setColor(Color.valueOf("401313"));

        addActor(titleLabel);

        descriptionLabel = new Label("When progress feels slow, it's time to sell your studio. This restarts your progress and converts your fans into fame, which gives you bonus income!", regular);
        descriptionLabel.setSize(470f, 200f);
        // Centres a wrapped 470 by 200 box at width/2 + 73 and height/2 + 233 (200 - 127 = 73, 195
        // + 38 = 233).
        descriptionLabel.setPosition(getWidth() / 2f + 200f - 127f, getHeight() / 2f + 195f + 38f, Align.center);
        descriptionLabel.setColor(Color.valueOf("401313"));
        descriptionLabel.setWrap(true);

        addActor(descriptionLabel);

        prestigeCountLabel = new Label("1", regular);
        prestigeCountLabel.setAlignment(Align.center);
        prestigeCountLabel.setColor(Color.valueOf("ffe5b2"));
        // With no alignment argument, this sets the label's bottom-left corner at x 141 and y
        // height/2 + 129.
        prestigeCountLabel.setPosition(141f, getHeight() / 2f + 89f + 40f);

        addActor(prestigeCountLabel);

        fansLabel = new Label("Your fans", regular);
        fansLabel.setPosition(getWidth() / 2f - 400f + 273f, getHeight() / 2f + 32f + 30f, Align.center);
        fansLabel.setColor(Color.valueOf("cc3e32"));

        addActor(fansLabel);

        fameLabel = new Label("Your fame", regular);
        // Caption rows step down from the fans caption: fame is 70 below, income bonus 70 below
        // that, and "Prestige now" 83 below that.
        fameLabel.setPosition(fansLabel.getX(Align.center), fansLabel.getY(Align.center) - 70f, Align.center);
        fameLabel.setColor(Color.valueOf("cc3e32"));

        addActor(fameLabel);

        incomeBonusLabel = new Label("Income bonus", regular);
        incomeBonusLabel.setPosition(fameLabel.getX(Align.center), fameLabel.getY(Align.center) - 70f, Align.center);
        incomeBonusLabel.setColor(Color.valueOf("cc3e32"));

        addActor(incomeBonusLabel);

        prestigeNowLabel = new Label("Prestige now and get", regular);
        prestigeNowLabel.setPosition(getWidth() / 2f, incomeBonusLabel.getY(Align.center) - 83f, Align.center);
        prestigeNowLabel.setColor(Color.valueOf("401313"));

        addActor(prestigeNowLabel);

        // This initial text is overwritten on the first act, because the displayed and target
        // values differ at start.
        fansValueLabel = new Label("125.456M", regular);
        fansValueLabel.setColor(Color.valueOf("ffe5b2"));

        Table fansTable = new Table();
        fansTable.align(Align.center);
        fansTable.add(fansValueLabel);
        fansTable.add(new Image(GameState.gameAssets.getRegion("icon_fan"))).padLeft(10f);
        fansTable.pack();
        // Each value is centred 290 units right of its caption's centre, on the same row.
        fansTable.setPosition(fansLabel.getX(Align.center) + 290f, fansLabel.getY(Align.center), Align.center);

        addActor(fansTable);

        fameValueLabel = new Label("125.456M", regular);
        fameValueLabel.setColor(Color.valueOf("ffe5b2"));

        Table fameTable = new Table();
        fameTable.align(Align.center);
        fameTable.add(fameValueLabel);
        fameTable.add(new Image(GameState.gameAssets.getRegion("icon_fame"))).padLeft(10f);
        fameTable.pack();
        fameTable.setPosition(fameLabel.getX(Align.center) + 290f, fameLabel.getY(Align.center), Align.center);

        addActor(fameTable);

        incomeValueLabel = new Label("125.456M", regular);
        incomeValueLabel.setAlignment(Align.center);
        incomeValueLabel.setColor(Color.valueOf("ffe5b2"));
        incomeValueLabel.setPosition(incomeBonusLabel.getX(Align.center) + 290f, incomeBonusLabel.getY(Align.center), Align.center);

        addActor(incomeValueLabel);

        fameGainLabel = new Label("125.456M", regular);
        fameGainLabel.setColor(Color.valueOf("ffe5b2"));

        Table fameGainTable = new Table();
        fameGainTable.align(Align.center);
        fameGainTable.add(fameGainLabel);
        fameGainTable.add(new Image(GameState.gameAssets.getRegion("icon_fame"))).padLeft(10f);
        fameGainTable.pack();
        addActor(fameGainTable);
        // The fame gain sits 145 left and the income gain 145 right of the "Prestige now" centre,
        // both 68 units below it.
        fameGainTable.setPosition(prestigeNowLabel.getX(Align.center) - 145f, prestigeNowLabel.getY(Align.center) - 68f, Align.center);

        incomeGainLabel = new Label("+1225% income", regular);
        incomeGainLabel.setAlignment(Align.center);
        incomeGainLabel.setColor(Color.valueOf("ffe5b2"));
        incomeGainLabel.setPosition(prestigeNowLabel.getX(Align.center) + 145f, prestigeNowLabel.getY(Align.center) - 68f, Align.center);

        addActor(incomeGainLabel);

        Table buttons = new Table();
        skipButton = new SkipButton();
        prestigeButton = new PrestigeButton();
        buttons.add(skipButton);
        buttons.add(prestigeButton);
        buttons.pack();
        // The button row is centred horizontally, with its centre 165 units above the panel's
        // bottom.
        buttons.setPosition(getWidth() / 2f, 165f, Align.center);

        addActor(buttons);

        Label noReset = new Label("No reset", regular);
        noReset.setAlignment(Align.center);
        noReset.setColor(Color.valueOf("ffe5b2"));
        // Centred 176 units left of the middle and 82 above the bottom, below the button row.
        noReset.setPosition(getWidth() / 2f - 176f, 82f, Align.center);

        addActor(noReset);

        // Listeners are added before the first refreshLabels, which sets the targets for the first
        // act.
        bindListeners();
        refreshLabels();
    }

    private void bindListeners() {

        // The listeners only raise the flag, so label work happens in act rather than inside the
        // value change.
        GameState.goalHolder.getFame().getListeners().add(value -> needsRefresh = true);
        GameState.goalHolder.getFans().getListeners().add(value -> needsRefresh = true);

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The flag is cleared before refreshing, so a change that arrives during refreshLabels
        // triggers another refresh next frame.
        if (needsRefresh) {
            needsRefresh = false;
            refreshLabels();
        }

        // Move the shown values towards their targets, snapping once close enough
        if (!displayedFame.equals(targetFame)) {
            // Eases by a factor of 0.25 each frame, then snaps once within 1 of the target. The
            // values become equal, which stops the updates.
            displayedFame = BigNumberMath.lerp(displayedFame, targetFame, 0.25f);
            if (targetFame.subtract(displayedFame).abs().compareTo(Amount.ONE) <= 0) {
                displayedFame.set(targetFame);
            }

            fameValueLabel.setText(NumberFormatter.format(displayedFame));
        }

        if (!displayedFans.equals(targetFans)) {
            displayedFans = BigNumberMath.lerp(displayedFans, targetFans, 0.25f);
            if (targetFans.subtract(displayedFans).abs().compareTo(Amount.ONE) <= 0) {
                displayedFans.set(targetFans);
            }

            fansValueLabel.setText(NumberFormatter.format(displayedFans));
            // The projected fame gain shows the same number as the displayed fans.
            fameGainLabel.setText(NumberFormatter.format(displayedFans));
        }

        // Prestige is allowed when fans are nonzero or at least one prestige has happened before.
        boolean enabled = !GameState.goalHolder.getFans().getValue().isZero() || GameState.gameStats.getPrestigeCount().getAllTimeCumulative().intValue() > 0;

        // Buttons change only when the enabled state flips, and the skip button's forced-disabled
        // state follows the prestige button.
        if (prestigeButton.isDisabled() && enabled) {
            prestigeButton.setDisabled(false);
            skipButton.setForcedDisabled(false);
        } else if (!prestigeButton.isDisabled() && !enabled) {
            prestigeButton.setDisabled(true);
            skipButton.setForcedDisabled(true);
        }
    }

    /**
     * Copies current fame and fans into the targets for act to ease toward. The bonuses are
     * multiplied by 100 for percent text, so a bonus of 0.5 becomes 50 before formatting.
     */
    public void refreshLabels() {

        targetFame.set(GameState.goalHolder.getFame().getValue());
        targetFans.set(GameState.goalHolder.getFans().getValue());

        incomeValueLabel.setText(NumberFormatter.format(PrestigeController.getCurrentBonus().multiply(100f)) + "%");
        incomeGainLabel.setText("+" + NumberFormatter.format(PrestigeController.getBonusAfterPrestige().multiply(100f)) + "% income");

        prestigeCountLabel.setText(GameState.gameStats.getPrestigeCount().getAllTimeCumulative().intValue());

    }

    /**
     * A CostButton labelled "Skip" with a flat price; buying it calls the prestige manager's
     * skipPrestige. act forces it disabled together with the prestige button.
     */
    public class SkipButton extends CostButton {

        public SkipButton() {
            super(true);
            setPriceText("Skip");
        }

        @Override
        public Integer valueAt(int level) {
            // The price is 300 regardless of level.
            return 300;
        }

        @Override
        public void applyPurchase(int level) {
            GameState.hub.getPrestigeManager().skipPrestige();
        }

        @Override
        public String getTitle() {
            return "skipPrestige";
        }

        @Override
        public String getSubtitle() {
            return "prestige";
        }
    }
}
