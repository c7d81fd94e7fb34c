/*
 * Change listener that, whenever its owner button changes, calls the owner's buy with the owner's
 * own index.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class TabChangeListener extends ChangeListener {
    final UpgradeButton owner;

    TabChangeListener(UpgradeButton owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.owner.buy(this.owner.index);
    }
}
