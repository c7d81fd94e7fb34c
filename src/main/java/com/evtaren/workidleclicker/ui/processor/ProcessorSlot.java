/*
 * Shows one processor slot: either an empty card with a buy button, or the installed processor's
 * Mk number, its live rate per second, the rate gain of the next processor, and a buy button for
 * that upgrade. act polls the manager for this slot's installed processor every frame. When that
 * differs from boundProcessor, it rebuilds the layout through refreshContent and repacks the page.
 * The rate text is rewritten only when the rate changes.
 */
package com.evtaren.workidleclicker.ui.processor;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay2.ProcessorManager;
import com.badlogic.gdx.utils.Align;

public class ProcessorSlot extends Table {
    private ProcessorManager.Processor boundProcessor;
    private int slotIndex;
    private Table rateTable;
    private Label outputLabel;
    private Label nameLabel;
    /**
     * Seeded with -1 so the first rate read compares unequal, unless a rate is itself -1, and gets
     * drawn.
     */
    private Amount lastRate = new Amount(-1f);
    private ProcessorPurchase buyButton;
    private Label costLabel;
    private ProcessorsPage page;

    public ProcessorSlot(ProcessorsPage page, int slot) {
        super();

        slotIndex = slot;
        this.page = page;

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/messe_duesseldorf.fnt");

        nameLabel = new Label("EMPTY", labelStyle);
        nameLabel.setAlignment(Align.center);
        nameLabel.setColor(Color.valueOf("fa70d9"));

        Label perSecondLabel = new Label("/SECOND", labelStyle);
        perSecondLabel.setColor(Color.valueOf("69248d"));

        outputLabel = new Label("-", labelStyle);
        outputLabel.setColor(Color.valueOf("69248d"));

        rateTable = new Table();
        rateTable.add(outputLabel);
        rateTable.add(new Image(GameState.gameAssets.getRegion("UI_cpuIcon"))).padLeft(10);
        rateTable.add(perSecondLabel);

        costLabel = new Label("-", labelStyle);
        costLabel.setColor(Color.valueOf("fa70d9"));

        buyButton = new ProcessorPurchase(this, slot);
        // Children are added as loose actors and placed by coordinates in refreshContent, not laid
        // out as table cells.
        addActor(buyButton);
        addActor(nameLabel);
        addActor(rateTable);
        addActor(costLabel);

        // boundProcessor is still null here, so a slot that already holds a processor is treated
        // as newly filled and its buy button runs animateBounce.
        refreshContent();
    }

    /**
     * Does nothing for an empty slot. The rate is read with getRate(true) and compared by equals
     * against the last value drawn.
     */
    public void refresh(ProcessorManager.Processor processor) {
        if (processor != null) {
            Amount currentRate = processor.getRate(true);

            if (!lastRate.equals(currentRate)) {
                lastRate = currentRate;
                outputLabel.setText(NumberFormatter.format(processor.getRate(true)));
                rateTable.pack();
                // Repacked before positioning because the text width changes. Its left edge is
                // anchored at x 98.
                rateTable.setPosition(98, 83, Align.left);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        ProcessorManager.Processor processor = GameState.hub.getProcessorManager().getInstalled(slotIndex);

        // A reference comparison, so only a different processor object, or a change to or from
        // empty, triggers the rebuild.
        if (boundProcessor != processor) {
            refreshContent();
            // The background swaps between the empty and filled textures, which can change the
            // slot's packed size, so the page lays out again.
            page.pack();
        }

        refresh(processor);
    }

    public ProcessorsPage getPage() {
        return page;
    }

    public ProcessorPurchase getBuyButton() {
        return buyButton;
    }

    public void refreshContent() {
        // Kept to tell a fresh install (previously null) from a replacement, which only moves the
        // button.
        ProcessorManager.Processor lastBoundProcessor = boundProcessor;

        boundProcessor = GameState.hub.getProcessorManager().getInstalled(slotIndex);
        ProcessorManager.Processor nextProcessor = GameState.hub.getProcessorManager().getNextFor(slotIndex);

        if (boundProcessor == null) {
            nameLabel.setText("");
            setBackground(new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_CPUEmptybg")));
            // pack sizes the slot to the new background before the positions below are computed
            // from getWidth and getHeight.
            pack();
            buyButton.setPosition(getWidth() / 2f + 70, getHeight() / 2f + 10, Align.center);
            nameLabel.setPosition(getWidth() / 2f - 260, getHeight() / 2f + 10, Align.center);
            rateTable.setVisible(false);
            costLabel.setVisible(false);
        } else {
            // The Mk number is the 1-based catalog index found by identity; for example, the third
            // entry shows Mk 3, and a processor not found gives -1 and shows Mk 0.
            nameLabel.setText("Mk " + (GameState.hub.getProcessorManager().getCatalog().indexOf(boundProcessor, true) + 1));
            nameLabel.setColor(Color.valueOf("e567e5"));

            setBackground(new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_CPUChoicebg")));
            pack();

            if (lastBoundProcessor == null) {
                // Running actions are cleared first so an earlier animation no longer moves the
                // button before it is placed and bounced.
                buyButton.clearActions();
                buyButton.setPosition(getWidth() / 2f + 80, 190, Align.center);
                buyButton.resetPosition();
                buyButton.animateBounce();
            } else {
                buyButton.setPosition(getWidth() / 2f + 84, 190, Align.center);
            }

            nameLabel.setPosition(getWidth() / 2f - 232, getHeight() / 2f + 42, Align.center);
            rateTable.setVisible(true);

            if (nextProcessor != null) {
                costLabel.setVisible(true);
                // Shows the rate gain from upgrading, next rate minus current, both read with
                // getRate(false); for example, 500 and 300 give + 200.
                costLabel.setText("+ " + NumberFormatter.format(nextProcessor.getRate(false).minus(boundProcessor.getRate(false))));
                costLabel.pack();
                // The right edge is anchored at x 670, so longer numbers grow leftward.
                costLabel.setPosition(670, 83, Align.right);
            } else {
                costLabel.setVisible(false);
            }
        }

        // Runs for both empty and filled slots, so the Sold Out state is updated either way.
        buyButton.refreshState();
    }
}
