/*
 * Sale button priced by a LeveledItem. valueAt reads the item's next cost, a purchase levels the
 * item up and clears any highlight, and act turns the highlight on whenever the price is zero.
 */
package com.evtaren.workidleclicker.ui;

import com.evtaren.workidleclicker.leveled.LeveledItem;
import com.evtaren.workidleclicker.numbers.Amount;

/*** Sale button priced by a leveled item **/
public class SourceSaleButton extends SaleButton {
    private LeveledItem source;

    public SourceSaleButton(LeveledItem item){
        super();
        source = item;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The isHighlighted guard starts the highlight once rather than every frame; applyPurchase
        // stops it, so a later zero price shows it again.
        if (!isHighlighted() && Amount.ZERO.equals(getValue())) {
            showHighlight();
            setTransform(true);
        }
    }

    @Override
    public Amount valueAt(int index) {
        // The index is ignored, so every index returns the same next cost.
        return source.getNextItem();
    }

    @Override
    public void applyPurchase(int index) {
        source.levelUp();
        if (isHighlighted()){
            stopHighlight();
        }
    }

    @Override
    public String getTitle() {
        return source.getName();
    }

    @Override
    public String getSubtitle() {
        return source.getName();
    }
}
