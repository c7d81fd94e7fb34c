/*
 * Builds a fixed credits popup with a heading row framed by two identical decorative images, a
 * two-column table of names and roles, a centred footer line and one OK button. All layout happens
 * in the constructor. Fonts and images come from the shared GameState.gameAssets, so those assets
 * must be loaded before construction.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;

public class CreditsDialog extends BaseDialog {
    public CreditsDialog() {
        super("Credits");

        Table buttonTable = getButtonTable();
        buttonTable.defaults().space(10);

        getContentTable().padLeft(30).padRight(30);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = GameState.gameAssets.getFont("fonts/caviar40.fnt");
        labelStyle1.fontColor = Color.valueOf("#3d3d66");

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        labelStyle2.fontColor = Color.valueOf("#3d3d66");

        Label label = new Label("Credits", labelStyle1);
        Table tbContent = new Table();
        tbContent.add(new Image(GameState.gameAssets.getPopupRegion("POPUP_kreska")));
        // expandX lets the heading label take the spare width, which keeps the two decorative
        // images at the row's outer edges.
        tbContent.add(label).expandX();
        tbContent.add(new Image(GameState.gameAssets.getPopupRegion("POPUP_kreska")));
        getContentTable().add(tbContent).padLeft(50).padRight(50).expandX().fillX().row();

        tbContent = new Table();
        tbContent.defaults().space(10).spaceLeft(20).spaceRight(20);

        label = new Label("Alex Sample", labelStyle2);
        tbContent.add(label).left();
        label = new Label("Code", labelStyle2);
        // expandX on the first role cell widens the second column, which pushes each role to the
        // right edge, opposite its name.
        tbContent.add(label).expandX().right().row();

        label = new Label("Robin Example", labelStyle2);
        tbContent.add(label).left();
        label = new Label("Art & Sound", labelStyle2);
        tbContent.add(label).right().row();

        label = new Label("SAMPLE STUDIO 2020", labelStyle2);
        // colspan(2) lets the footer span both columns, so it centres under the whole table.
        tbContent.add(label).colspan(2).padTop(40).center();

        getContentTable().add(tbContent).padLeft(50).padRight(50).padTop(20).padBottom(10).expandX().fillX();
        buttonTable.add(addOkButton(null));
    }
}
