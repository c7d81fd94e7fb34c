/*
 * Draws the processor status panel: a chipset background, a stats table of production, storage and
 * next-level gain, a storage upgrade button, and a gauge needle driven by the hub's balance ratio.
 * Each act call eases the needle toward its target and picks a CpuStatus from the needle angle. In
 * the two low states a blinking warning appears, and it shares its spot with the storage caption,
 * whose alpha is set opposite to the warning's. Label text comes from the processor manager and
 * goal storage. It is rebuilt only in act, after a listener has set needsRefresh, so several
 * events between frames cause one rebuild.
 */
package com.evtaren.workidleclicker.ui.processor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Easing;
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.storage.CpuStorageUpgrade;
import com.evtaren.workidleclicker.ui.SourceSaleButton;
import com.badlogic.gdx.utils.Align;

public class ProcessorPanel extends Group {
    private Image background;
    private Table statsTable;
    private SourceSaleButton coreView;
    private Image hammerIcon;
    private Image cpuIcon;
    private CpuStatus currentStatus;
    private Image clockHand;
    private Container<Image> iconContainer;
    private Table statusTable;
    private Label productionLabel;
    private Label storageLabel;
    private Label nextLevelLabel;
    private Image goodIcon;
    private Image mehIcon;
    private Table storageBox;
    private Label levelLabel;
    /**
     * Starts true so the first act replaces the placeholder texts from createStatsTable and
     * createStorageTable with live values.
     */
    private boolean needsRefresh = true;
    /**
     * Rotation in degrees that the needle eases toward; angle is the rotation actually shown, and
     * elapsedTime drives its wobble.
     */
    private float targetAngle = 0;
    private float angle = 0;
    private float elapsedTime = 0;

    public ProcessorPanel() {
        super();
        background = new Image(GameState.gameAssets.getRegion("UI_chipsetBg"));
        addActor(background);
        // The panel takes the background texture's natural size, and the later positions are
        // computed from this size.
        setBounds(0, 0, background.getPrefWidth(), background.getPrefHeight());

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/messe_duesseldorf.fnt");

        statsTable = createStatsTable();
        statsTable.setSize(583, 400);
        // Anchored by its top center, so it sits horizontally centered and 230 below the panel's
        // top.
        statsTable.setPosition(getWidth() / 2f, getHeight() - 230, Align.top);
        addActor(statsTable);

        coreView = new SourceSaleButton(GameState.hub.getProcessorManager().getStorageUpgrade());
        // Centered under the stats table, at 555 below the panel top (615 minus 60).
        coreView.setPosition(statsTable.getX(Align.center), getHeight() - 615 + 60, Align.center);
        addActor(coreView);

        clockHand = new Image(GameState.gameAssets.getRegion("UI_clockHand"));
        // The pivot sits at the hand's horizontal middle and 5% of its height up from the bottom,
        // so rotation swings it around its base.
        clockHand.setOrigin(clockHand.getPrefWidth() / 2f, clockHand.getPrefHeight() * 0.05f);
        // Subtracting the origin puts the pivot at x 168 and 172 below the background's top.
        clockHand.setPosition(168 - clockHand.getOriginX(), background.getHeight() - 168 - clockHand.getOriginY() - 4);
        addActor(clockHand);

        goodIcon = new Image(GameState.gameAssets.getRegion("CPU_good"));
        goodIcon.setPosition(480f, background.getHeight() - 110f, Align.center);
        goodIcon.setOrigin(Align.center);
        // Pulses between 80% and full opacity, one second each way, repeating forever.
        goodIcon.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.8f, 1f, Interpolation.sine), Actions.alpha(1f, 1f, Interpolation.sine))));
        goodIcon.setVisible(false);
        addActor(goodIcon);

        mehIcon = new Image(GameState.gameAssets.getRegion("CPU_meh"));
        mehIcon.setPosition(480f, background.getHeight() - 110f, Align.center);
        mehIcon.setOrigin(Align.center);
        mehIcon.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.8f, 1f, Interpolation.sine), Actions.alpha(1f, 1f, Interpolation.sine))));
        mehIcon.setVisible(false);
        addActor(mehIcon);

        Label warningLabel = new Label("LOW", labelStyle);
        warningLabel.setColor(Color.valueOf("f25648"));

        cpuIcon = new Image(GameState.gameAssets.getRegion("CPU_cpu"));
        hammerIcon = new Image(GameState.gameAssets.getRegion("CPU_hammer"));
        Image warningIcon = new Image(GameState.gameAssets.getRegion("CPU_warningCpu"));
        // Holds one icon at a time; setStatus swaps cpuIcon or hammerIcon into it.
        iconContainer = new Container<Image>(cpuIcon);

        statusTable = new Table();

        Table warningTable = new Table();
        warningTable.add(warningLabel).row();
        warningTable.add(iconContainer).padTop(5);

        statusTable.add(warningIcon);
        statusTable.add(warningTable).padLeft(20).padRight(20);
        statusTable.pack();

        // Same center as goodIcon and mehIcon, and storageBox is placed there too, so all of these
        // overlap in one spot.
        statusTable.setPosition(480f, background.getHeight() - 110f, Align.center);
        addActor(statusTable);

        // Blink cycle of 1.9 seconds: 0.2 s fade out, 0.75 s hidden, 0.2 s fade in, 0.75 s shown.
        // act reads this table's alpha to fade storageBox the opposite way.
        statusTable.addAction(Actions.forever(
                Actions.sequence(Actions.alpha(0f, 0.2f, Interpolation.exp5Out), Actions.delay(0.75f), Actions.alpha(1f, 0.2f, Interpolation.exp5Out), Actions.delay(0.75f))
        ));

        storageBox = createStorageTable();
        storageBox.setPosition(mehIcon.getX(Align.center), mehIcon.getY(Align.center), Align.center);
        addActor(storageBox);

        // currentStatus starts null, so this call passes the early return and leaves a non-null
        // status. The switch in act needs this, because a switch on a null enum throws
        // NullPointerException.
        setStatus(CpuStatus.OK);

        registerListeners();
    }

    /**
     * Returns early when the status is unchanged, so calling it every frame costs nothing until a
     * change. Otherwise it hides the warning table and both face icons, then shows the warning
     * table only for the two low states: the CPU icon for LOW_CPU, the hammer for LOW_WHS.
     */
    private void setStatus(CpuStatus status) {
        if (currentStatus == status) return;
        currentStatus = status;

        statusTable.setVisible(false);
        goodIcon.setVisible(false);
        mehIcon.setVisible(false);

        switch (status) {
            case LOW_CPU:
                statusTable.setVisible(true);
                iconContainer.setActor(cpuIcon);
                break;
            case LOW_WHS:
                statusTable.setVisible(true);
                iconContainer.setActor(hammerIcon);
                break;
        }
    }

    /**
     * Only alpha changes; r, g and b are copied from the current color so the box's tint is kept.
     */
    private void setStorageAlpha(float alpha) {
        storageBox.setColor(
                storageBox.getColor().r,
                storageBox.getColor().g,
                storageBox.getColor().b,
                alpha);
    }

    /**
     * Next-level gain is the capacity at level+1 minus the current capacity. The level caption
     * shows level+1, so level 0 reads LVL 1.
     */
    private void refreshLabels(float delta) {
        CpuStorageUpgrade upgrade = GameState.hub.getProcessorManager().getStorageUpgrade();
        Amount current = upgrade.getCapacity();
        Amount next = upgrade.getCapacity(upgrade.getLevel() + 1);

        productionLabel.setText("+" + NumberFormatter.format(GameState.hub.getProcessorManager().getProduction()) + " " + GameText.resourceUnit + " /s");
        storageLabel.setText(NumberFormatter.format(GameState.goalHolder.getStorage().getStored()) + " / " + NumberFormatter.format(GameState.goalHolder.getStorage().getLimit().toDouble()) + " " + GameText.resourceUnit);
        nextLevelLabel.setText("+" +
                NumberFormatter.format(next.minus(current)) + " " + GameText.resourceUnit);
        levelLabel.setText("LVL " + (upgrade.getLevel() + 1));
    }

    /**
     * Builds three rows, each holding a caption, an empty expandX cell that pushes the value to
     * the right edge, and a right-aligned value label. The value labels hold placeholder text
     * until the first refreshLabels.
     */
    private Table createStatsTable() {
        Table table = new Table();
        table.align(Align.top);

        // These defaults put 15 of spacing above and below every cell, which spaces the rows
        // apart.
        table.defaults().spaceTop(15).spaceBottom(15);

        Label.LabelStyle grayLabelStyle = new Label.LabelStyle();
        grayLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        grayLabelStyle.fontColor = Color.valueOf("999999");

        Label.LabelStyle whiteLabelStyle = new Label.LabelStyle();
        whiteLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        whiteLabelStyle.fontColor = Color.valueOf("cccccc");

        Label.LabelStyle greenLabelStyle = new Label.LabelStyle();
        greenLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        greenLabelStyle.fontColor = Color.valueOf("33cc65");

        table.padTop(20).padLeft(15).padRight(15);
        table.add(new Label("You Produce:", grayLabelStyle));
        table.add().expandX();
        productionLabel = new Label("+256.76M " + GameText.resourceUnit + " /s", grayLabelStyle);
        table.add(productionLabel).right();
        table.row();
        table.add(new Label("Storage Limit:", whiteLabelStyle)).left();
        table.add().expandX();
        storageLabel = new Label("+256.76M " + GameText.resourceUnit, whiteLabelStyle);
        table.add(storageLabel).right();
        table.row();
        table.add(new Label("Next Level:", greenLabelStyle)).left();
        table.add().expandX();
        nextLevelLabel = new Label("+xxx.xxM " + GameText.resourceUnit, greenLabelStyle);
        table.add(nextLevelLabel).right();
        table.row();
        return table;
    }

    /**
     * Stacks a fixed Storage title above levelLabel; refreshLabels fills in levelLabel.
     */
    private Table createStorageTable() {
        Table table = new Table();

        Label.LabelStyle titleLabelStyle = new Label.LabelStyle();
        titleLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        titleLabelStyle.fontColor = Color.valueOf("#cccccc");

        Label.LabelStyle levelLabelStyle = new Label.LabelStyle();
        levelLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        levelLabelStyle.fontColor = Color.valueOf("#777777");

        table.add(new Label("Storage", titleLabelStyle)).row();

        levelLabel = new Label("LVL XXX", levelLabelStyle);
        table.add(levelLabel);

        return table;
    }

    private float getStorageAlpha() {
        return storageBox.getColor().a;
    }

    /**
     * Listeners only set the flag, and the labels are rebuilt in the next act, so a burst of
     * events costs one rebuild.
     */
    private void registerListeners() {
        GameState.goalHolder.getStorage().onStoredChanged().addListener(e -> needsRefresh = true);
        GameState.goalHolder.getStorage().onLimitChanged().addListener(e -> needsRefresh = true);

        GameState.hub.getProcessorManager().onSlotsChanged().addListener(e -> needsRefresh = true);
        GameState.hub.getProcessorManager().onUpgraded().addListener(e -> needsRefresh = true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Needle angle from the balance ratio (0..2), clamped to +/-85 degrees, with a slight wobble
        targetAngle = MathUtils.clamp(Easing.map(GameState.hub.getBalance().getRatio(), 0, 2, 180, 0) - 90, -85, 85) * -1;
        elapsedTime += delta;
        // The lerp factor is 60 × delta × 0.1 = 6 × delta, about 0.1 at 60 frames per second, so
        // each frame closes a tenth of the remaining gap. The sine term adds up to a quarter
        // degree of wobble, with a period of about 3.14 s.
        angle = MathUtils.lerp(angle, targetAngle, 60 * delta * 0.1f) + MathUtils.sin(elapsedTime * 2) / 4;

        clockHand.setRotation(angle);

        // Example: angle -60 gives LOW_CPU, 60 gives LOW_WHS, 10 gives OK and -30 gives MEH.
        if (angle < -50) {
            setStatus(CpuStatus.LOW_CPU);
        } else if (angle > 50) {
            setStatus(CpuStatus.LOW_WHS);
        } else {
            if (Math.abs(angle) < 13) {
                setStatus(CpuStatus.OK);
            } else {
                setStatus(CpuStatus.MEH);
            }
        }

        // The flag is cleared before refreshing, so a listener fired during refreshLabels sets it
        // again and is handled next frame.
        if (needsRefresh) {
            needsRefresh = false;
            refreshLabels(delta);
        }

        // In the low states the storage caption appears as the warning fades out in the same spot;
        // for example, warning alpha 0.3 gives storage alpha 0.7. In OK and MEH, full alpha is
        // restored only when it is below 1, so steady frames skip setColor.
        switch (currentStatus) {
            case MEH:
            case OK:
                if (getStorageAlpha() < 1) setStorageAlpha(1);
                break;
            case LOW_CPU:
            case LOW_WHS:
                setStorageAlpha(1 - statusTable.getColor().a);
                break;
        }
    }

    /**
     * LOW_CPU and LOW_WHS come from the needle's far left and far right; OK and MEH come from the
     * middle band.
     */
    enum CpuStatus {
        OK, LOW_CPU, LOW_WHS, MEH
    }
}
