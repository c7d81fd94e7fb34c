/*
 * Builds a one-row table with two image buttons: one opens an external invite address and the
 * other opens the settings dialog. Each style takes its up, down and over images from regions in
 * the shared game assets. The listeners receive this table as their owner, and pack at the end
 * sizes the table to fit both buttons.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;

public class SocialButtonsTable extends Table {
    public SocialButtonsTable(){
        /** Setup buttons **/
        Button.ButtonStyle optionsButtonStyle = new TextButton.TextButtonStyle();
        optionsButtonStyle.up= new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_optionsBtn"));
        optionsButtonStyle.down= new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_optionsBtn_down"));
        optionsButtonStyle.over= new TextureRegionDrawable(GameState.gameAssets.getRegion("UI_optionsBtn_over"));
        Button optionsButton = new Button();
        optionsButton.setStyle(optionsButtonStyle);
        optionsButton.addListener(new OpenShopListener(this));
        // discord
        Button.ButtonStyle discordStyle = new TextButton.TextButtonStyle();
        discordStyle.up= new TextureRegionDrawable(GameState.gameAssets.getRegion("ICON_discordSmall"));
        discordStyle.down= new TextureRegionDrawable(GameState.gameAssets.getRegion("ICON_discordSmall_down"));
        discordStyle.over= new TextureRegionDrawable(GameState.gameAssets.getRegion("ICON_discordSmall_over"));
        Button discordButton = new Button(discordStyle);
        discordButton.setOrigin(Align.center);
        // Button, a Table, skips its own scale and rotation unless transform is on; the centered
        // origin makes those effects pivot in place.
        discordButton.setTransform(true);
        discordButton.addListener(new OpenDiscordListener(this));
        // Cells are added in this order, so the invite button sits left of the options button, and
        // padRight(-5) pulls the two 5 units closer.
        add(discordButton).padRight(-5);
        add(optionsButton);
        pack();
    }
}
