/*
 * Right-aligned HUD column of stat items, one row each for fans, fame and nuts, each showing a
 * value and an icon on a black side bar. A change to a stat marks its item pending. The panel's
 * act then drives each item's updateTimer, which slides the item in and eases the number toward
 * the new value. About two seconds after the number settles, updateTimer slides the item back out.
 * Items can be looked up by their stat's runtime class, and act shows the nut row only while the
 * nut unlock holds.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.evtaren.workidleclicker.effects.Easing;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.actions.BugActions;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.gamestate.MainMenuScreen;
import com.evtaren.workidleclicker.stat.BaseStat;

public class SidePanel extends com.badlogic.gdx.scenes.scene2d.ui.Table {
    private Array<ItemButton> items = new Array<ItemButton>();
    /**
     * Keyed by the runtime class of each stat object, so lookups must use that same class.
     */
    private ObjectMap<Class<? extends BaseStat>, ItemButton> itemsByType = new ObjectMap<Class<? extends BaseStat>, ItemButton>();
    private ItemButton nutButton;

    public SidePanel() {
        super();
        this.setTouchable(Touchable.enabled);

        this.align(Align.right);
        // Rows are spaced 5 units apart and pushed to the right.
        this.defaults().space(5f).right();


        ItemButton fan = new ItemButton(MainMenuScreen.getFans(), Assets.getIcon("icon_fan"));
        fan.addListener(new OpenGeneratorScreenListener(this));

        ItemButton fame = new ItemButton(MainMenuScreen.getFame(), Assets.getIcon("icon_fame"));
        fame.addListener(new OpenGeneratorScreenAltListener(this));

        nutButton = new ItemButton(MainMenuScreen.getNuts(), Assets.getSprite("object_nut"));
        nutButton.addListener(new ActivateUpgradeListener(this));

        addItem(MainMenuScreen.getFans().getClass(), fan);
        addItem(MainMenuScreen.getFame().getClass(), fame);


        addItem(MainMenuScreen.getNuts().getClass(), nutButton);

        // pack sizes the panel to its rows before setHidden reads getWidth to park the items just
        // past the right edge. Every item starts hidden at once.
        this.pack();
        this.setHidden(true);
    }

    private void addItem(Class<? extends BaseStat> cls, ItemButton item) {
        items.add(item);
        // Adding a second item for the same class replaces its lookup entry but still adds another
        // row.
        itemsByType.put(cls, item);

        add(item).right().row();
    }

    /**
     * Returns null for a class that was never added.
     */
    public ItemButton getItem(Class<? extends BaseStat> cls) {
        return itemsByType.get(cls);
    }

    public ItemButton getStat(Class<? extends BaseStat> cls) {
        return getItem(cls);
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // show the nut item only while it is available
        if (nutButton.isVisible() && !Game.getNutUnlock().isUnlocked()) {
            // Visibility is flipped only when it disagrees with the unlock state, which is checked
            // every frame.
            nutButton.setVisible(false);
        } else if (!nutButton.isVisible() && Game.getNutUnlock().isUnlocked()) {
            nutButton.setVisible(true);
        }

        // update items
        for (ItemButton item : items) {
            // Every item advances its timer each frame, including a hidden nut row.
            item.updateTimer(delta);
        }
    }

    /**
     * The flag picks instant or animated, and both hide: true parks every item at once, while
     * false slides out only the items currently shown.
     */
    public void setHidden(boolean hidden) {
        for (ItemButton item : items) {
            item.hideItem(hidden);
        }
    }

    /**
     * With aligned true every item snaps into place; with false, only items not yet shown slide
     * in.
     */
    public void showAll(boolean aligned) {
        for (ItemButton item : items) {
            item.showItem(aligned);
        }
    }

    /**
     * One stat row. The background table is pinned to the right edge of the 300-wide group, so the
     * visible bar grows leftward as the text gets longer.
     */
    public class ItemButton extends Group {
        private Image icon;
        private Label label;
        /**
         * The value now on screen, eased toward the stat's value over successive refreshes.
         */
        private Amount displayed = Amount.NEG_ONE;
        private BaseStat source;
        /**
         * Raised by the stat's listener or by an ease still in progress. While it is set,
         * updateTimer keeps the item shown and refreshes it every frame.
         */
        private boolean pendingUpdate;
        private Table background;
        /**
         * Seconds left before the item slides out once its number has settled.
         */
        private float timeLeft = 2.0f;
        private boolean shown;

        public ItemButton(BaseStat source, TextureRegion region) {
            super();
            this.setTouchable(Touchable.enabled);

            this.background = new Table();
            this.background.align(Align.right);
            this.background.setBackground(new NinePatchDrawable(
                    Assets.getNinePatch("atlases/gfx_game.atlas", "UI_blackSideBar")
            ));

            this.shown = false;

            this.pendingUpdate = false;
            this.source = source;
            // The listener only raises the flag; the refresh itself happens later, in the panel's
            // act.
            this.source.getListeners().add(value -> {
                pendingUpdate = true;
            });

            this.icon = new Image(region);
            this.icon.setOrigin(Align.center);

            Label.LabelStyle style = new Label.LabelStyle();
            style.font = Assets.getFont("fonts/caviar30.fnt");

            this.label = new Label("999.99M", style);

            background.add(label).padLeft(20);
            background.add(icon).padLeft(10).padRight(10);
            // The instant refresh replaces the placeholder text before the pack, so the background
            // fits the stat's real value.
            this.refreshAmount(true);
            background.pack();

            // Height follows the background; width is fixed at 300.
            this.setBounds(0, 0, 300, background.getHeight());
            this.addActor(this.background);
            this.relayout();
        }

        private void relayout() {
            background.pack();
            // Pins the background's bottom-right corner to the group's right edge.
            background.setPosition(getWidth(), 0, Align.bottomRight);
        }

        public void setIcon(TextureRegion region) {
            // Each call wraps the region in a new Sprite drawable. Recentring the origin and
            // packing fit the icon to the new region.
            icon.setDrawable(new SpriteDrawable(new Sprite(region)));
            icon.setOrigin(Align.center);
            icon.invalidateHierarchy();
            icon.pack();
        }

        public void track(TextureRegion region) {
            setIcon(region);
        }

        public void hideItem(boolean instantly) {
            // Runs when the item is shown, or always when instant, so a forced hide also parks
            // items that are already hidden.
            if (shown || instantly) {
                shown = false;
                this.clearActions();

                if (!instantly) {
                    // The animated path calls BugActions.moveXAligned to the panel's width with
                    // bottom-left alignment over 0.5 s and then sets the item invisible. The
                    // instant path puts the left edge there directly.
                    this.addAction(Actions.sequence(
                            BugActions.moveXAligned(SidePanel.this.getWidth(), 0.5f, Align.bottomLeft, Tweens.Easings.sineIn),
                            Actions.visible(false)
                    ));
                } else {
                    this.setPosition(SidePanel.this.getWidth(), this.getY(), Align.bottomLeft);
                    this.setVisible(false);
                }
            }
        }

        public void updateTimer(float delta) {
            // A pending change shows the item and restarts its two-second countdown. refreshAmount
            // raises the flag again while the number is still easing, so the countdown only really
            // runs once the number settles.
            if (pendingUpdate) {
                this.showItem(false);
                this.timeLeft = 2.0f;
                this.refreshAmount(false);
            }

            // Hidden items don't count down.
            if (!shown) return;

            this.timeLeft -= delta;
            if (timeLeft <= 0) {
                this.hide();
            }
        }

        public void showItem(boolean aligned) {
            // Runs when the item is hidden, or always when aligned, so a repeated non-aligned call
            // doesn't restart the slide-in.
            if (!shown || aligned) {
                timeLeft = 2.0f; // reset timer
                shown = true;

                this.clearActions();
                this.setVisible(true);

                if (!aligned) {
                    // The animated path moves to the panel's width with bottom-right alignment
                    // over 0.5 s. The aligned path puts the right edge there at once.
                    this.addAction(BugActions.moveXAligned(SidePanel.this.getWidth(), 0.5f, Align.bottomRight, Tweens.Easings.expoOut));
                } else {
                    this.setPosition(SidePanel.this.getWidth(), this.getY(), Align.bottomRight);
                }
            }
        }

        public void refreshAmount(boolean instantly) {
            // Cleared first, so a non-Amount value leaves it down and gets written once per
            // change.
            this.pendingUpdate = false;

            if (source.getValue() instanceof Amount) {
                // Eases with factor 0.2 through Easing.lerp; an instant refresh overwrites that
                // result with the exact value.
                this.displayed = Easing.lerp(this.displayed, ((Amount) source.getValue()), 0.2f);

                if (instantly) {
                    this.displayed = ((Amount) source.getValue());
                }
                label.setText(NumberFormatter.format(this.displayed));

                // Within one unit, the exact value is shown and the flag drops. Otherwise the flag
                // stays up so the next frame eases further.
                if (((Amount) source.getValue()).subtract(this.displayed).abs().compareTo(Amount.ONE) <= 0) {
                    this.label.setText(NumberFormatter.format(((Amount) source.getValue())));
                    this.pendingUpdate = false;
                } else {
                    this.pendingUpdate = true;
                }
            } else {
                // Non-Amount values are formatted from their float value, without easing.
                this.label.setText(NumberFormatter.format(source.getValue().floatValue()));
            }

            this.relayout();
        }

        public void hide() {
            this.hideItem(false);
        }

        public Image getIcon() {
            return icon;
        }

        public void show() {
            this.showItem(false);
        }

        public void pulse() {
            // Clearing first lets a new pulse restart from the icon's current state instead of
            // stacking on one already running.
            this.icon.clearActions();

            // The kick scale comes from the item's own scale, not the icon's: at scale 1, (1.6 -
            // 1) * 0.6 + 1 = 1.36.
            final float endWithScale = (1.6f - this.getScaleX()) * 0.6f + 1.0f;
            // The icon jumps to that scale and eases back to 1 over 0.3 s.
            this.icon.setScale(endWithScale, endWithScale);
            this.icon.addAction(Actions.sequence(
                    Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sine)
            ));

            // A separate addAction runs alongside the scale: a quick turn 7 degrees back from the
            // current angle, then a return to 0 over 0.2 s.
            this.icon.addAction(Actions.sequence(
                    Actions.rotateTo(this.icon.getRotation() - 7, 0.016f, Interpolation.sine),
                    Actions.rotateTo(0f, 0.2f, Interpolation.sine)
            ));
        }
    }
}
