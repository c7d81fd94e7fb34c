/*
 * A menu page titled Processing Power that holds the processor panel above one ProcessorSlot row
 * for each slot the manager reports at construction. A purchase from any slot calls buyProcessor,
 * which updates the hub balance and then refreshes every slot. This keeps the gain labels and the
 * Sold Out states of all buy buttons current.
 */
package com.evtaren.workidleclicker.ui.processor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.menu.pages.MenuPage;

public class ProcessorsPage extends MenuPage {
    private ProcessorPanel panel;
    private Array<ProcessorSlot> slots = new Array<ProcessorSlot>();

    public ProcessorsPage(float width, float height) {
        super("processorsPage", width, height);

        setTitle("Processing Power");
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");

        Label.LabelStyle bigLabelStyle = new Label.LabelStyle();
        bigLabelStyle.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");

        panel = new ProcessorPanel();
        add(panel).padTop(10).padBottom(-7);

        // The slot count is read once, here; rows after the first overlap the one above by 20
        // through the negative top pad.
        for (int i = 0; i < GameState.hub.getProcessorManager().getSlotCount(); i++) {
            ProcessorSlot slot = new ProcessorSlot(this, i);
            row();
            add(slot).padTop((i == 0) ? 0 : -20);
            slots.add(slot);
        }
    }

    public ProcessorPanel getPanel() {
        return panel;
    }

    public Array<ProcessorSlot> getSlots() {
        return slots;
    }

    /**
     * The balance is updated first, then every slot is refreshed, not only the one that bought.
     */
    public void buyProcessor() {
        GameState.hub.getBalance().update();
        refreshSlots();
    }

    public void refreshSlots() {
        for (ProcessorSlot slot : slots) {
            slot.refreshContent();
        }
    }

    @Override
    public boolean isComplete() {
        return GameState.hub.getPlayer().isProcessingUnlocked();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * A page refresh reuses the purchase path: a balance update, then a refresh of all slots.
     */
    @Override
    public void refresh() {
        buyProcessor();
    }
}
