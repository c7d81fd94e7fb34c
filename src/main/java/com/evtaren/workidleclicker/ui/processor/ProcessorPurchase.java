/*
 * A sale button that buys the next processor for one slot index from the processor manager. Its
 * price, title and enabled state all come from getNextFor(index). When that returns null, the
 * button is disabled as Sold Out and priced at Amount.MAX_VALUE. A purchase installs the
 * processor, logs two analytics events, and asks the owning page to update the balance and refresh
 * every slot.
 */
package com.evtaren.workidleclicker.ui.processor;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay2.ProcessorManager;
import com.evtaren.workidleclicker.ui.SaleButton;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class ProcessorPurchase extends SaleButton {
    private ProcessorSlot slot;
    private int index;

    public ProcessorPurchase(ProcessorSlot slot, int index) {
        super();
        this.slot = slot;
        this.index = index;
    }

    /**
     * State changes only on a transition, so repeated calls leave the override text alone;
     * enabling clears Sold Out and disabling sets it.
     */
    public void refreshState() {
        ProcessorManager.Processor processor = GameState.hub.getProcessorManager().getNextFor(index);

        if (processor != null && isForcedDisabled()) {
            setForcedDisabled(false);
            clearOverrideText();
        } else if (processor == null && !isForcedDisabled()) {
            setForcedDisabled(true);
            setOverrideText("Sold Out");
        }
    }

    @Override
    public Amount valueAt(int i) {
        ProcessorManager.Processor processor = GameState.hub.getProcessorManager().getNextFor(index);
        // The price is the processor's maxRate scaled by the sale efficiency; for example, maxRate
        // 100 at efficiency 1.5 costs 150.
        return (processor != null) ? processor.maxRate.times(GameState.hub.getSale().getEfficiency()) : Amount.MAX_VALUE;
    }

    @Override
    public void applyPurchase(int i) {
        // Expects a next processor for this index, since its name is read after buying.
        ProcessorManager.Processor processor = GameState.hub.getProcessorManager().getNextFor(index);

        GameState.hub.getProcessorManager().buy(processor, index);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", String.valueOf(processor.name));
        GdxFIRAnalytics.instance().logEvent("processor_bought", params);
        // The second event carries the processor's 1-based position in the catalog.
        Analytics.trackEvent("Play:ProcessorBought", GameState.hub.getProcessorManager().getCatalog().indexOf(processor, true) + 1);

        slot.getPage().buyProcessor();
    }

    @Override
    public String getTitle() {
        return GameState.hub.getProcessorManager().getNextFor(index).name;
    }

    @Override
    public String getSubtitle() {
        return "Processor";
    }
}
