/*
 * Labelled AnimatedButton with the short-button sprites, the same set the compact UpgradeButton
 * uses. The default style has up, down, over and disabled images and a 5-pixel press offset, and a
 * separate style holds only the release image.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evtaren.workidleclicker.GameState.Assets;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class ShortButton extends AnimatedButton {

    public ShortButton(String text) {
        super(text);
    }

    @Override
    public ButtonStyle createDefaultStyle() {
        ButtonStyle shortButtonStyle = new ButtonStyle();
        // Up and disabled sprites come from the pages atlas, while down and over come from the
        // additional atlas.
        shortButtonStyle.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "UI_shortBtn"));
        shortButtonStyle.down = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_down"));
        shortButtonStyle.pressedOffsetY = -5;
        shortButtonStyle.over = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_over"));
        shortButtonStyle.disabled = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "UI_shortBtn_inactive"));
        return shortButtonStyle;
    }


    @Override
    public ButtonStyle createPressedStyle() {
        // Only up is set, so this style holds just the release sprite.
        ButtonStyle style = new ButtonStyle();
        style.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_release"));
        return style;
    }
}
