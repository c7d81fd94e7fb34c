/*
 * Sets up an empty menu page titled Gems with 25-pixel default cell spacing, unlocking it at
 * construction if it starts locked.
 */
package com.evtaren.workidleclicker.ui.menu.pages.gems;

import com.evtaren.workidleclicker.menu.pages.MenuPage;

public class BuyGemsPage extends MenuPage {

    public BuyGemsPage(float width, float height) {
        super("buyGamesPage", width, height);
        setTitle("Gems");

        defaults().space(25);

        if (locked) {unlock();}
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void refresh() {
    }

}
