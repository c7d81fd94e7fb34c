/*
 * AnimatedButton skin for dismissive popup buttons, the kind BaseDialog.addButton creates, such as
 * Okay and Not Now. It has a centred dark-blue label, the "bad" nine-patches with a 5-unit press
 * offset, and a pressed style that sets only the up image.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class NegativeButton extends AnimatedButton {


    public NegativeButton(String text) {
        super(text);
        label.setColor(Color.valueOf("3e3e67"));
        label.setAlignment(Align.center);
        getCell(label).padTop(5f).padBottom(5f);
    }

    @Override
    public Button.ButtonStyle createStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupBad"));
        buttonStyle.down = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupBad_down"));
        buttonStyle.pressedOffsetY = -5f;
        buttonStyle.over = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupBad_over"));
        return buttonStyle;
    }

    @Override
    public Button.ButtonStyle createPressedStyle() {
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BTN_popupBad_release"));
        return buttonStyle;
    }
}
