/*
 * Plus-icon AnimatedButton whose change listener only shows a not-implemented message. Its two
 * style factories supply the regular up, down, over and disabled sprites and a second style that
 * holds only a release sprite. Each factory call builds new drawables from the asset atlases.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.evtaren.workidleclicker.GameState.Assets;
import com.evtaren.workidleclicker.ui.AnimatedButton;

public class GemsTopUpButton extends AnimatedButton {


    public GemsTopUpButton() {
        super();
        addListener(new NotImplementedListener2(this));
        add(new Image(Assets.getPagesRegion("ICON_plus")));
    }


    @Override
    public Button.ButtonStyle createDefaultStyle() {
        ButtonStyle style = new ButtonStyle();
        // Up and disabled sprites come from the pages atlas, while down and over come from the
        // additional atlas, so both atlases must be loaded.
        style.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "BTN_dokupGems"));
        style.down = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_down"));
        style.over = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_over"));
        style.disabled = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "BTN_dokupGems_used"));
        return style;
    }

    @Override
    public ButtonStyle createPressedStyle() {
        // Only up is set, so this style has no down, over or disabled images of its own.
        ButtonStyle style = new ButtonStyle();
        style.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "BTN_dokupGems_release"));
        return style;
    }
}
