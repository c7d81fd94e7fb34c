/*
 * Abstract purchase button for a tiered upgrade. Subclasses decide affordability, apply the
 * purchase and produce text for a tier index, while the button stores the current index. Each act
 * call enables or disables the button from canBuy and the forced flag, swaps the icon, refreshes
 * the label unless it is overridden, and repeats purchases at a speeding rate while the button is
 * held. A successful buy plays a sound, runs the subclass hooks, records the purchase on the
 * profile and starts a bounce. Highlight, bounce and error shake are all actions on the button
 * itself.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState.Assets;
import com.evtaren.workidleclicker.GameState.Profile;
import com.evtaren.workidleclicker.GameState.Sound;
import com.evtaren.workidleclicker.effects.Tweens;

public abstract class UpgradeButton<T extends Number & Comparable> extends TextButton {

    /**
     * When true, the button stays disabled even if canBuy passes; act checks this every frame.
     */
    private boolean forcedDisabled = false;
    private boolean textOverridden = false;

    /**
     * Hold-to-repeat timing in seconds: the first repeat comes after 0.35, each later gap is 0.03
     * shorter, and no gap is shorter than 0.08.
     */
    private float initialRepeatDelay = 0.35f;
    private float repeatDelayStep = 0.03f;
    private float minRepeatDelay = 0.08f;
    /**
     * repeatDelay shrinks with each repeat while the button is held, and repeatTimer counts down
     * to the next repeat; act resets both once the button is released or disabled.
     */
    private float repeatDelay = initialRepeatDelay;
    private float repeatTimer = repeatDelay;

    /**
     * -1 means no position has been captured yet. animateBounce stores the x here on first use, so
     * later bounces pulse around the same point until resetPosition clears it.
     */
    float originalX = -1;

    /**
     * Non-null only while the highlight loop is running; isHighlighted depends on this.
     */
    private Action hoverAction;
    private Action shakeAction = null;

    private Action slideAction = null;

    private boolean compact;

    /**
     * Tier index passed to canBuy, textFor, valueAt and buy; the constructor starts it at 1.
     */
    int index;

    /**
     * The release and deny styles reuse the default style's font and colors and change only the up
     * image.
     */
    protected TextButtonStyle defaultStyle;
    protected TextButtonStyle releaseStyle;
    protected TextButtonStyle denyStyle;

    private TextureRegion enabledRegion;
    private TextureRegion disabledRegion;
    private Image icon;

    /**
     * Separate price label set through setPriceText; the button's own label shows textFor or the
     * override text.
     */
    protected Label buyLabel;


    public UpgradeButton(TextureRegion enabledRegion, TextureRegion disabledRegion) {
        this(enabledRegion, disabledRegion, false);
    }

    public UpgradeButton(TextureRegion enabledRegion, TextureRegion disabledRegion, boolean compact) {
        // createButtonStyle is static because no instance state can be used before the super
        // constructor returns.
        super("---", createButtonStyle(compact));
        this.compact = compact;
        index = 1;
        this.defaultStyle = getStyle();
        releaseStyle = new TextButtonStyle();
        if (!compact) {
            releaseStyle.up = new TextureRegionDrawable(Assets.getAdditionalRegion("UI_buyBtn_release"));
        } else {
            releaseStyle.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_release"));
        }
        releaseStyle.font = getStyle().font;
        releaseStyle.fontColor = getStyle().fontColor;
        releaseStyle.disabledFontColor = getStyle().disabledFontColor;

        denyStyle = new TextButtonStyle();
        if (!compact) {
            denyStyle.up = new TextureRegionDrawable(Assets.getAdditionalRegion("UI_buyBtn_deny"));
        } else {
            denyStyle.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_deny"));
        }
        denyStyle.font = getStyle().font;
        denyStyle.fontColor = getStyle().fontColor;
        denyStyle.disabledFontColor = getStyle().disabledFontColor;
        this.enabledRegion = enabledRegion;
        this.disabledRegion = disabledRegion;
        // pack sizes the button from its style before the width and height are used below to place
        // the rectangle, icon and price label.
        pack();
        if (compact) {
            Image blackRect = new Image(Assets.getPagesRegion("UI_blackRoundedRect"));
            blackRect.setPosition(getWidth() - 95, getHeight() / 2, Align.center);
            // Inserted at child index 0 so it draws beneath the label and other children.
            addActorAt(0, blackRect);
        }
        this.getLabel().setAlignment(Align.center);
        getLabelCell().padLeft(!compact ? 193 : 177);
        addListener(new DisabledTapListener(this));
        addListener(new TabChangeListener(this));
        // Image wraps the region in a TextureRegionDrawable, which act relies on when it casts the
        // drawable to swap regions.
        icon = new Image(enabledRegion);
        icon.setPosition(210, getHeight() / 2, Align.center);
        addActor(icon);


        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar40.fnt");
        buyLabel = new Label("Buy", labelStyle);
        buyLabel.pack();
        // The price label is centered at a quarter of the width and 2 pixels above the vertical
        // middle.
        buyLabel.setPosition(getWidth() * 0.25f, getHeight() / 2 + 2, Align.center);
        addActor(buyLabel);

        // A center origin makes highlight scaling grow and shrink around the middle.
        setOrigin(Align.center);
    }

    public static TextButtonStyle createButtonStyle(boolean compact) {
        TextButtonStyle style = new TextButtonStyle();
        if (!compact) {
            style.up = new TextureRegionDrawable(Assets.getPagesRegion("UI_buyBtn"));
            style.down = new TextureRegionDrawable(Assets.getAdditionalRegion("UI_buyBtn_down"));
            style.over = new TextureRegionDrawable(Assets.getAdditionalRegion("UI_buyBtn_over"));
            style.disabled = new TextureRegionDrawable(Assets.getPagesRegion("UI_buyBtn_inactive"));
        } else {
            style.up = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "UI_shortBtn"));
            style.down = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_down"));
            style.pressedOffsetY = -5;
            style.over = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_additional.atlas", "UI_shortBtn_over"));
            style.disabled = new SpriteDrawable(Assets.getSprite("atlases/gfx_menu_pages.atlas", "UI_shortBtn_inactive"));

        }
        // Both variants get the 5-pixel press offset, the caviar30 font, green text when enabled
        // and grey text when disabled.
        style.pressedOffsetY = -5;
        style.font = Assets.getFont("fonts/caviar30.fnt");
        style.fontColor = Color.valueOf("1CBF5F");
        style.disabledFontColor = Color.valueOf("999999");

        return style;
    }

    protected void onDisabled() {
    }

    protected void onEnabled() {
    }


    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract T valueAt(int index);

    public abstract String textFor(int index);

    public abstract void applyPurchase(int index);

    public abstract boolean canBuy(int index);

    public abstract void onPurchaseSuccess();

    public void animateBounce() {
        // Any earlier style flash and slide are removed before new ones are added, so fast
        // repeated buys do not stack animations.
        if (shakeAction != null)
            removeAction(shakeAction);
        if (slideAction != null)
            removeAction(slideAction);
        shakeAction = Actions.parallel(Actions.run(new DisabledStyleTask(this)), Actions.delay(0.128f),
                Actions.run(new ResetStyleTask(this)));
        addAction(shakeAction);

        // The x is captured only once, so a bounce that starts in the middle of a slide still
        // returns to the resting position and not to a shifted one.
        if (originalX == -1)
            originalX = getX();
        slideAction = Tweens.pulseAction(10, .8f, originalX);


        addAction(slideAction);
    }

    /**
     * Makes the next animateBounce capture the current x again; call it after the button has been
     * moved.
     */
    public void resetPosition() {
        originalX = -1;
    }

    public boolean isHighlighted() {
        return hoverAction != null;
    }

    public void showHighlight() {
        // A second call while highlighted does nothing, so the endless spring action is never
        // doubled.
        if (isHighlighted())
            return;
        hoverAction = Actions.forever(Tweens.springAction(1, 1, 1, 0.98f));
        addAction(hoverAction);

    }

    public void setPriceText(String text) {
        buyLabel.setText(text);
    }

    public boolean buy(int index) {
        // Returns false with no side effects when canBuy rejects the index. On success,
        // onPurchaseSuccess runs before applyPurchase, then the profile records the purchase and
        // the bounce starts.
        if (canBuy(index)) {
            Sound.playPurchase();
            onPurchaseSuccess();

            applyPurchase(index);
            Profile.getInstance().registerPurchase(index, true);
            animateBounce();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void act(float delta) {
        // canBuy is evaluated once per frame, and the result is used by both state transitions
        // below.
        boolean buyable = canBuy(index);

        // These branches fire only when the state changes, so onDisabled and onEnabled run once
        // per flip rather than every frame.
        if (!isDisabled() && (!buyable || forcedDisabled)) {
            setDisabled(true);
            onDisabled();
            ((TextureRegionDrawable) icon.getDrawable()).setRegion(disabledRegion);
        } else if (isDisabled() && buyable && !forcedDisabled) {
            setDisabled(false);
            onEnabled();
            ((TextureRegionDrawable) icon.getDrawable()).setRegion(enabledRegion);
        }

        // The label follows textFor each frame unless setOverrideText has fixed it.
        if (!textOverridden)
            getLabel().setText(textFor(index));

        // Example while held: the first repeat buys after 0.35 s, then gaps of 0.32, 0.29 and so
        // on follow, reaching the 0.08 floor at the tenth gap and staying there.
        if (isPressed() && !isDisabled()) {
            repeatTimer -= delta;
            if (repeatTimer <= 0) {
                if (isDisabled()) {
                    shakeError();
                } else {
                    buy(index);
                }
                repeatDelay -= repeatDelayStep;
                repeatTimer = Math.max(minRepeatDelay, repeatDelay);
            }
        } else {
            // Releasing or disabling the button restores the 0.35 s first delay, so the next hold
            // starts slow again.
            repeatDelay = initialRepeatDelay;
            repeatTimer = repeatDelay;
        }
        // super.act runs after the updates above, so actions added this frame, such as the bounce,
        // begin ticking right away.
        super.act(delta);
    }


    /**
     * hoverAction is nulled here, so isHighlighted() returns false and showHighlight() can start a
     * new one.
     */
    public void stopHighlight() {
        if (!isHighlighted())
            return;
        removeAction(hoverAction);
        hoverAction = null;
        // Scale is reset because removing the spring action leaves the button at whatever scale it
        // had reached.
        setScale(1);
    }

    public void shakeError() {
        // clearActions also ends the highlight through the override below. Then two cycles of
        // 0.048-second style flashes play, 0.192 seconds in total.
        clearActions();
        addAction(Actions.repeat(2, Actions.sequence(Actions.run(new SelectedStyleTask(this)), Actions.delay(0.048f),
                Actions.run(new NormalStyleTask(this)), Actions.delay(0.048f))));
    }


    public T getValue() {
        return valueAt(index);
    }

    public boolean isForcedDisabled() {
        return forcedDisabled;
    }

    public void setForcedDisabled(boolean disabled) {
        forcedDisabled = disabled;
    }


    public boolean buyCurrent() {
        return buy(index);
    }

    /**
     * Only stores the index; the enabled state, icon and label catch up on the next act.
     */
    public void setIndex(int index) {
        this.index = index;
    }


    public void setOverrideText(String text) {
        // The text stays until clearOverrideText is called, after which the next act restores
        // textFor.
        textOverridden = true;
        getLabel().setText(text);
    }

    @Override
    public void clearActions() {
        // Stopping the highlight first also nulls hoverAction. Without it, isHighlighted would
        // stay true after its action was cleared, and showHighlight would refuse to start again.
        stopHighlight();
        super.clearActions();
    }

    public void clearOverrideText() {
        textOverridden = false;
    }


}
