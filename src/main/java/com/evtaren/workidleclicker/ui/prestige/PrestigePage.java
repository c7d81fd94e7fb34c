/*
 * A menu page titled "Prestige" that holds a single PrestigePanel, padded 60 units from the top.
 * The page always reports itself as neither complete nor available, and refresh does nothing; the
 * panel updates itself in act.
 */
package com.evtaren.workidleclicker.ui.prestige;

import com.evtaren.workidleclicker.menu.pages.MenuPage;

public class PrestigePage extends MenuPage {

    private PrestigePanel prestigePanel;

    public PrestigePage(float width, float height) {
        super("prestigePage", width, height);

        setTitle("Prestige");

        prestigePanel = new PrestigePanel();
        add(prestigePanel).padTop(60);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
