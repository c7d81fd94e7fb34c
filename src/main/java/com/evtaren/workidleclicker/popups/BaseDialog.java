/*
 * Shared base for the game's popups: a fixed, non-movable dialog with a nine-patch window
 * background, a translucent stage backdrop and a large centred title. It also offers builders for
 * the rows and buttons that subclasses put into it. Subclasses build content with addMessage,
 * createRewardRow, createComparisonRow, createContainer or createBackground. The button methods
 * only create buttons with their runnables attached, so callers must add them to the button table
 * themselves. show fades the dialog in, centres it on whole units and plays the popup sound, and
 * remove also tells the current game screen to drop the dialog.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.Sound;
import com.evtaren.workidleclicker.menu.pages.PopupGoodButton;

public class BaseDialog extends Dialog {

    /**
     * Becomes true whenever either show overload runs, and is never cleared in this class.
     */
    boolean shown;

    public BaseDialog(String title) {
        this(title, false);
    }

    /**
     * canClose adds the bookmark-shaped close button; the one-argument constructor passes false
     * and so gets no close button.
     */
    public BaseDialog(String title, boolean canClose) {
        super(title, createWindowStyle());
        setMovable(false);
        getTitleLabel().setFontScale(2f);
        getTitleLabel().setColor(Color.valueOf("e5f2ff"));
        getTitleTable().padTop(55f);
        getTitleLabel().setAlignment(Align.center);
        getContentTable().pad(20f).padBottom(10f);
        getButtonTable().pad(20f).padTop(10f);
        if (canClose) {
            addCloseButton();
        }
    }

    /**
     * Static because it is evaluated inside the super(...) call, before the instance exists. The
     * stage backdrop is the one-pixel texture tinted white at 0.8 alpha.
     */
    public static Window.WindowStyle createWindowStyle() {
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.background = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BG_popup"));
        windowStyle.titleFont = Assets.getFont("fonts/caviar30.fnt");
        Sprite grey = new Sprite(Assets.getPixel());
        grey.setColor(1f, 1f, 1f, 0.8f);
        windowStyle.stageBackground = new SpriteDrawable(grey);
        return windowStyle;
    }

    /**
     * Builds one packed row on the POPUP_container background: gift icon, the amount formatted by
     * NumberFormatter, then the resource icon. The caller places the returned table.
     */
    public Table createRewardRow(Amount type, TextureRegion resourceRegion) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar30.fnt");
        labelStyle.fontColor = Color.valueOf("#3e3e67");
        Label amount = new Label(NumberFormatter.format(type), labelStyle);

        Image gift = new Image(Assets.getUiRegion("UI_iconGift"));
        gift.setColor(Color.valueOf("3d3d66"));
        Table table = createContainer();
        table.defaults().space(10f);

        table.add(gift);
        table.add(amount).padLeft(10f);
        table.add(new Image(resourceRegion));
        table.pack();
        return table;
    }

    /**
     * Always appends a new full-width row to the content table, even when message is null, so a
     * null message leaves an empty row. With text, the row holds, from left to right, the avatar
     * in its circle, the bubble tail, and a 400-wide bubble with the wrapping text.
     */
    public Actor addMessage(String message) {
        Table table = new Table();
        getContentTable().add(table).fillX().expandX().row();
        if (message != null) {
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = Assets.getFont("fonts/caviar30.fnt");
            labelStyle.fontColor = Color.valueOf("#3e3e67");
            Label label = new Label(message, labelStyle);
            label.setAlignment(Align.left);
            label.setWrap(true);

            Table messageContainer = new Table();
            messageContainer.setBackground(new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "POPUP_dymek")));
            messageContainer.add(label).expand().fill();

            Image marker = new Image(Assets.getRegion("POPUP_circle"));

            // character avatar gently rocking back and forth inside the circle
            Image audience = new Image(Assets.getFrame("audience0001"));
            // The circle and the avatar both sit at the group's origin, so centring on half the
            // circle's size puts the avatar in the circle's middle.
            audience.setPosition(marker.getWidth() / 2, marker.getHeight() / 2, Align.center);
            // Rotation pivots on the origin, so centring it makes the ±5 degree rocking turn about
            // the avatar's middle.
            audience.setOrigin(Align.center);
            audience.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.rotateTo(5f, 1f, Interpolation.sine),
                            Actions.rotateTo(-5f, 1f, Interpolation.sine)
                    )));

            // A plain Group does no layout, so its bounds are set by hand to the circle's
            // preferred size; otherwise the table cell would measure it as zero-sized.
            Group stack = new Group();
            stack.setBounds(0, 0, marker.getPrefWidth(), marker.getPrefHeight());
            stack.addActor(marker);
            stack.addActor(audience);
            table.add(stack).top().right();
            // The negative right pad pulls the bubble 7 units over the tail so the two join, and
            // the 70 top pad lowers the tail below the circle's top.
            table.add(new Image(Assets.getRegion("POPUP_ogonek"))).top().right().padTop(70).padLeft(5f).padRight(-7f);
            table.add(messageContainer).fillX().width(400);
        }
        table.pack();
        return table;
    }

    /**
     * Returns two stacked full-width bars: the first string in light text on the dark bar, the
     * second in dark text on the light bar. The text colours come from libGDX colour markup tags
     * prefixed to the strings, not from the label style.
     */
    protected Table createComparisonRow(String first, String pring) {
        TextureRegion pixel = Assets.getPixel();
        Sprite grey = new Sprite(pixel);
        grey.setColor(Color.valueOf("3d3d66"));
        Sprite brownLight = new Sprite(pixel);
        brownLight.setColor(Color.valueOf("ccd4ff"));

        Table headTable = new Table();
        headTable.align(Align.left);
        headTable.defaults().left();

        Table greyRowContainer = new Table();
        greyRowContainer.pad(10f).padLeft(30f).padRight(30f);
        greyRowContainer.setBackground(new SpriteDrawable(grey));
        Table brownRowContainer = new Table();
        brownRowContainer.pad(10f).padLeft(30f).padRight(30f);
        brownRowContainer.setBackground(new SpriteDrawable(brownLight));

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = Assets.getFont("fonts/caviar30.fnt");
        Label itemNameLabel = new Label("[#ccd4ff]" + first, labelStyle2);
        itemNameLabel.setAlignment(Align.left);

        greyRowContainer.add(itemNameLabel).expandX().fillX();
        Label itemLevelLabel = new Label("[#3e3e67]" + pring, labelStyle2);
        itemLevelLabel.setAlignment(Align.left);
        brownRowContainer.add(itemLevelLabel).expandX().fillX();

        headTable.add(greyRowContainer).expandX().fillX().row();
        headTable.add(brownRowContainer).expandX().fillX();
        headTable.pack();
        return headTable;
    }

    /**
     * Shorthand for addButton with the label Okay.
     */
    public NegativeButton addOkButton(Runnable runnable) {
        return addButton(runnable, "Okay");
    }

    /**
     * Only creates the button. Its click runs the runnable wrapped with this dialog in a
     * PopupCloseRunnable, and the caller must add the button to a table.
     */
    public NegativeButton addButton(Runnable runnable, String label) {
        NegativeButton button = new NegativeButton(label);
        button.setOnClick(new PopupCloseRunnable(this, runnable));
        return button;
    }

    /**
     * The exit region is copied into a new TextureRegion before the vertical flip, so the region
     * held in the atlas stays unflipped. The transform and top origin let the button scale about
     * its top edge. It is placed at 84% of the dialog's width and 31 units below its top, using
     * the size at the time of the call.
     */
    public void addCloseButton() {
        TextureRegionDrawable exitDrawable = new TextureRegionDrawable(new TextureRegion(Assets.getMenuRegion("UI_bookmarkExit_menu")));
        exitDrawable.getRegion().flip(false, true);
        Button closeButton = new Button(exitDrawable);
        closeButton.setTransform(true);
        closeButton.setOrigin(Align.top);
        closeButton.addListener(new HidePopupOnClickListener(this, closeButton));
        closeButton.setPosition(getWidth() * 0.84f, getHeight() - 31, Align.top);
        addActor(closeButton);
    }

    /**
     * Like addButton, but with the PopupGoodButton look and a PopupActionRunnable wrapper; it is
     * also left to the caller to place.
     */
    public PopupGoodButton addLabeledButton(Runnable action, String label) {
        PopupGoodButton popupGoodButton = new PopupGoodButton(label);
        popupGoodButton.setOnClick(new PopupActionRunnable(this, action));
        return popupGoodButton;
    }

    /**
     * Framed middle-section panel; SpecialOfferDialog wraps the boost description in it.
     */
    protected Table createBackground() {
        Table table = new Table();
        Drawable drawable = new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "BG_popupMiddle"));
        table.setBackground(drawable);
        return table;
    }

    @Override
    public boolean remove() {
        // The dialog is unregistered from the current screen before it leaves the stage.
        Game.getScreen().removeDialog(this);
        return super.remove();
    }

    protected Table createContainer() {
        Table table = new Table();
        table.setBackground(new TextureRegionDrawable(Assets.getRegion("POPUP_container")));
        return table;
    }

    @Override
    public Dialog show(Stage stage) {
        // Alpha is forced to 0 first, so the fade always starts from invisible even when the
        // dialog was shown before.
        show(stage, Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.25f, Interpolation.fade)));
        // Centres on whole units once the overload has put the dialog on the stage. For example, a
        // stage 720 wide and a dialog 541 wide give (720-541)/2 = 89.5, which rounds to 90.
        setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
        Sound.playPopup();
        return this;
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        // Both show paths go through this overload, so shown is set whichever one the caller uses.
        shown = true;
        return super.show(stage, action);
    }
}
