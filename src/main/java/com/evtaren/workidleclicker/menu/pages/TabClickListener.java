/*
 * Click listener on an upgrade tab label that opens its given menu page through the current
 * screen's menu.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtaren.workidleclicker.Game;

class TabClickListener extends ClickListener {
    final UpgradeTabBar bar;
    final MenuPage upgrade;

    TabClickListener(UpgradeTabBar bar, MenuPage upgrade) {
        this.bar = bar;
        this.upgrade = upgrade;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        Game.getScreen().getMenu().openPage(this.upgrade);
    }
}
