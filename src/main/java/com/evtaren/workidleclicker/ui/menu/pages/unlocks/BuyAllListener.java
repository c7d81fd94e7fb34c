/*
 * Starts a buy-all run on the unlocks page by disabling the button and setting the page's flag.
 * The page's act then makes the purchases.
 */
package com.evtaren.workidleclicker.ui.menu.pages.unlocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.menu.pages.ShortButton;

class BuyAllListener extends ChangeListener {
    final UnlocksPage page;
    final ShortButton button;

    BuyAllListener(UnlocksPage page, ShortButton button) {
        this.page = page;
        this.button = button;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        button.setDisabled(true);
        page.buyAllPending = true;
    }
}
