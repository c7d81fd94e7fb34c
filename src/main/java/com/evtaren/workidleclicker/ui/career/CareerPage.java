/*
 * Builds a menu page that lists every stage of the prestige path as a CareerRow, stacked
 * vertically. A separator image sits between consecutive rows, and its connecting line alternates
 * between two images. The rows are kept in a list so refreshRows can ask the prestige path for
 * each stage's state and push it into the row. The constructor calls refreshRows once at the end,
 * so each row starts in its current state.
 */
package com.evtaren.workidleclicker.ui.career;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.menu.pages.MenuPage;
import com.badlogic.gdx.utils.Align;

public class CareerPage extends MenuPage {

    /**
     * Rows in the same order as the path stages; refreshRows walks this list.
     */
    private Array<CareerRow> rows;

    public CareerPage(float width, float height) {
        super("pathPage", width, height);

        // Sets 30 units of spacing between every cell added below, both separators and rows.
        defaults().space(30f);

        setTitle("Career");

        rows = new Array<>();

        for (int i = 0; i < GameState.hub.getPrestigePath().getStages().size; i++) {
            PrestigePath.PathStage entry = GameState.hub.getPrestigePath().getStages().get(i);

            // Separator with a connecting line between consecutive stages
            Table separator = null;
            // The first stage gets no separator above it, so n stages produce n-1 separators.
            if (i != 0) {
                separator = new Table();
                separator.add(new Image(GameState.gameAssets.getRegion("UI_separator")));

                // Packing sizes the separator to its image, so getHeight below returns a real
                // value for placing the line.
                separator.pack();

                // Odd indices use UI_line1, centred at half height; even indices use UI_line2, 10
                // units lower. For example, i=1 uses line1 and i=2 uses line2.
                if (i % 2 != 0) {
                    Actor mid = new Image(GameState.gameAssets.getRegion("UI_line1"));
                    // The line's centre sits at x 150 and half the
                    // separator's height within the separator.
                    mid.setPosition(150f, separator.getHeight() / 2f, Align.center);
                    separator.addActor(mid);
                } else {
                    Actor mid = new Image(GameState.gameAssets.getRegion("UI_line2"));
                    mid.setPosition(150f, separator.getHeight() / 2f - 10f, Align.center);
                    separator.addActor(mid);
                }

                add(separator).row();
            }

            // Create a row with an icon and a label
            CareerRow row = new CareerRow(entry);
            rows.add(row);
            add(row).row();

            // toBack moves the separator to z-index 0 among the page's children, so it draws
            // beneath the rows.
            if (separator != null) {
                separator.toBack();
            }
        }

        refreshRows();
    }

    /**
     * Looks up each row's stage state from the prestige path and applies it. refresh() does
     * nothing, so row states change only through this method.
     */
    public void refreshRows() {
        for (CareerRow row: rows) {
            PrestigePath.StageState stageState = GameState.hub.getPrestigePath().getStageState(row.getEntry());
            row.setState(stageState);
        }
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void refresh() {

    }

}
