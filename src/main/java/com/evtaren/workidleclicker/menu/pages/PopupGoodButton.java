/*
 * Labelled AnimatedButton with the popup button sprites. The default style has up, down and over
 * images and moves its content 5 pixels down while pressed, and a separate style holds only the
 * release image.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evtaren.workidleclicker.GameState.Assets;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class PopupGoodButton extends AnimatedButton {

    public PopupGoodButton(String text) {
        super(text);
    }

    @Override
    public Button.ButtonStyle createDefaultStyle() {
        ButtonStyle shortButtonStyle = new ButtonStyle();
        shortButtonStyle.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_popupGood"));
        shortButtonStyle.down = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_popupGood_down"));
        // A negative pressedOffsetY moves the content down by 5 while pressed. Unlike ShortButton,
        // this style sets no disabled drawable.
        shortButtonStyle.pressedOffsetY = -5;
        shortButtonStyle.over = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_popupGood_over"));
        return shortButtonStyle;
    }


    @Override
    public ButtonStyle createPressedStyle() {
        // Only up is set, so this style holds just the release image.
        ButtonStyle style = new ButtonStyle();
        style.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_popupGood_release"));
        return style;
    }
}
