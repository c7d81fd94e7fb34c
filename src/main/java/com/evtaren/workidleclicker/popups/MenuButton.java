/*
 * AnimatedButton skin for menu buttons. It has a centred dark-blue label with 5 units of vertical
 * padding. The normal style uses separate up, down and over nine-patches, while the pressed style
 * uses the one release patch for every state.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class MenuButton extends AnimatedButton {


    public MenuButton(String text) {
        super(text);
        // label already exists when the superclass constructor returns, so it is only recoloured,
        // realigned and padded here.
        label.setColor(Color.valueOf("3e3e67"));
        label.setAlignment(Align.center);
        getCell(label).padTop(5f).padBottom(5f);
    }

    @Override
    public Button.ButtonStyle createStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu"));
        buttonStyle.down = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu_down"));
        buttonStyle.over = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu_over"));
        // A negative offset moves the content 5 units down while the button is held.
        buttonStyle.pressedOffsetY=-5f;
        return buttonStyle;
    }

    @Override
    public Button.ButtonStyle createPressedStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu_release"));
        buttonStyle.down = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu_release"));
        buttonStyle.over = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_menu_release"));
        buttonStyle.pressedOffsetY=-5f;
        return buttonStyle;
    }
}
