/*
 * Tab on the notepad that owns one or more MenuPages and remembers which of them to open next.
 * activate is the entry point: it opens the notepad, skips to the first unlocked page if the
 * remembered one is locked, asks the Notepad to open that page and highlight this tab, and clears
 * both badges. Two badge icons sit over the tab's top-right corner: a pulsing new-thing icon and a
 * warning icon that overrides it. The locked, pinned and flipped flags decide whether badges may
 * change and which of four sprites the tab draws.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.badlogic.gdx.utils.Align;

/**
 * Represents the tab for switching between pages on the notepad.
 */
public class BookmarkButton extends Button {

    //A tab contains one or more pages representing all the available options on the notepad for the tab.
    private Array<MenuPage> pages = new Array<MenuPage>();

    // Current selected page amongst all the others for this tab.
    private MenuPage currentPage;

    //Reference to notepad for opening the pages available for this tab.
    private Notepad navigator;
    /**
     * Mirrors the state set by setLocked; while true, both badge methods return without changing
     * anything and updateSprite picks the locked sprites.
     */
    private boolean disabled = false;
    /**
     * Picks the flipped sprite pair and turns both badge icons upside down.
     */
    private boolean flipped = false;
    /**
     * Only recorded and reported; setting it to true clears any badge, and clearing it restores
     * nothing.
     */
    private boolean pinned = false;
    /**
     * These two flags hold the requested badge state, which can differ from icon visibility while
     * a 0.2 second fade-out is still running.
     */
    private boolean warningShown = false;
    private boolean newThingShown = false;

    private Image newThingIcon;
    private Image warningCapIcon;
    /**
     * The four regions form a two-by-two choice in updateSprite: flipped or not, crossed with
     * locked or not.
     */
    private TextureRegion flippedSprite;
    private TextureRegion normalSprite;
    private TextureRegion flippedHighlightSprite;
    private TextureRegion highlightSprite;
    private Vector2 iconPosition;

    /**
     * Precondition: pages needs at least one entry, because pages[0] becomes the first remembered
     * page.
     */
    public BookmarkButton(Notepad navigator, MenuPage[] pages, TextureRegion normalSprite, TextureRegion flippedSprite) {
        super(new TextureRegionDrawable(normalSprite));
        this.pages.addAll(pages);
        this.currentPage = pages[0];
        this.navigator = navigator;
        this.flippedSprite = flippedSprite;
        this.normalSprite = normalSprite;
        this.flippedHighlightSprite = GameState.Assets.getSprite("UI_bookmarkMystery_menu");
        this.highlightSprite = GameState.Assets.getSprite("UI_bookmarkMystery");
        // Transform plus a centred origin let the pulse in activate scale the tab around its
        // middle; without transform a Group draws its children unscaled.
        setTransform(true);
        setOrigin(Align.center);
        addListener(new TabClickListener2(this));

        newThingIcon = new Image(GameState.Assets.getSprite("UI_NewThing"));
        newThingIcon.setOrigin(Align.center);
        newThingIcon.setVisible(false);
        // Align.topRight puts the icon's top-right corner a quarter of its size beyond the tab's
        // corner; for a 100x60 tab and a 40x40 icon that corner lands at (110, 70), so the icon
        // spans x 70 to 110 and y 30 to 70.
        newThingIcon.setPosition(getWidth() + newThingIcon.getWidth() / 4, getHeight() + newThingIcon.getHeight() / 4, Align.topRight);
        addActor(newThingIcon);

        warningCapIcon = new Image(GameState.Assets.getSprite("UI_WarningCap"));
        warningCapIcon.setOrigin(Align.center);
        warningCapIcon.setVisible(false);
        // Shares the new-thing icon's bottom-left corner so the warning appears in the same spot.
        warningCapIcon.setPosition(newThingIcon.getX(), newThingIcon.getY());
        addActor(warningCapIcon);
        iconPosition = new Vector2(newThingIcon.getX(), newThingIcon.getY());
    }

    /**
     * Changes the region inside the existing up drawable rather than replacing it; the cast holds
     * because the constructor built that drawable as a TextureRegionDrawable.
     */
    private void updateSprite() {
        if (flipped) {
            if (disabled) {
                ((TextureRegionDrawable) getStyle().up).setRegion(flippedHighlightSprite);
            } else {
                ((TextureRegionDrawable) getStyle().up).setRegion(flippedSprite);
            }
        } else {
            if (disabled) {
                ((TextureRegionDrawable) getStyle().up).setRegion(highlightSprite);
            } else {
                ((TextureRegionDrawable) getStyle().up).setRegion(normalSprite);
            }
        }
    }

    public void setCurrentPage(MenuPage page) {
        this.currentPage = page;
    }

    /**
     * Shows or hides the new thing icon.
     *
     * @param shown    true to show, false to hide
     * @param newPage  if not null, sets the current page to display when clicking on the bookmark
     */
    public void showNewThing(boolean shown, MenuPage newPage) {
        if (disabled) {
            return;
        }
        // Visibility is tested rather than warningShown, so calls are ignored while the warning is
        // shown or still fading out.
        if (warningCapIcon.isVisible()) {
            return;
        }
        // The remembered page is replaced even when shown is false.
        if (newPage != null) {
            this.currentPage = newPage;
        }
        newThingShown = shown;
        if (shown) {
            // Dropping running actions stops an earlier pulse or fade, so the pop-in restarts:
            // instant scale 3, shrink to 1 over one second, then pulse forever.
            newThingIcon.clearActions();
            newThingIcon.setVisible(false);
            newThingIcon.addAction(Actions.sequence(Actions.scaleTo(3f, 3f),
                    Actions.alpha(1f),
                    Actions.visible(true),
                    Actions.parallel(Actions.scaleTo(1f, 1f, 1f, Tweens.Easings.sineInOut)),
                    Actions.forever(Tweens.pulse(1f, 1f, 1.5f, 1f))));
        } else {
            // The flag is already false here, so isNewThingShown reports false during the fade.
            newThingIcon.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.visible(false)));
        }
        // Keeps the icon drawn above the tab's other children.
        newThingIcon.toFront();
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
        if (pinned && newThingShown) {
            setNewThingShown(false);
        }
        if (pinned && warningShown) {
            showWarning(false);
        }
    }

    public void setLocked(boolean locked) {
        this.disabled = locked;
        // Button's own disabled flag is set too; the private field is what gates the badge
        // methods.
        setDisabled(locked);
        updateSprite();
    }

    public void setNewThingShown(boolean show) {
        showNewThing(show, null);
    }


    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        updateSprite();
        if (flipped) {
            newThingIcon.setRotation(180);
            warningCapIcon.setRotation(180);
        } else {
            newThingIcon.setRotation(0);
            warningCapIcon.setRotation(0);
        }
    }

    /**
     * Display a warning icon that overrides the new thing icon, with a pulsing animation.
     *
     * @param show true to show, false to hide
     */
    public void showWarning(boolean show) {
        if (disabled) {
            return;
        }
        // Clearing the new-thing badge must come first: once the warning icon is visible,
        // showNewThing ignores every call. Hiding the warning also clears the new-thing badge.
        setNewThingShown(false);
        warningShown = show;
        if (show) {
            warningCapIcon.clearActions();
            warningCapIcon.setVisible(false);
            // Same pop-in as the new-thing icon, differing only in the third pulse argument.
            warningCapIcon.addAction(Actions.sequence(Actions.scaleTo(3f, 3f),
                    Actions.alpha(1f),
                    Actions.visible(true),
                    Actions.parallel(Actions.scaleTo(1f, 1f, 1f, Tweens.Easings.sineInOut)),
                    Actions.forever(Tweens.pulse(1f, 1f, 0.3f, 1f))));

        } else {
            warningCapIcon.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.visible(false)));
        }
        warningCapIcon.toFront();
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isNewThingShown() {
        return newThingShown;
    }

    public boolean hasBadge() {
        // Reads the flags, not icon visibility.
        return isNewThingShown() || isWarningShown();
    }

    public boolean isWarningShown() {
        return warningShown;
    }

    /**
     * Show selected page and highlight the bookmark tab.
     */
    public void activate(){
        // Stops a pulse left over from an earlier activation before starting a new one.
        clearActions();
        navigator.toggleOpen(true);
        Tweens.pulseFor(this, 1, 1);
        if(!pages.isEmpty()){
            // If every page is locked, selectNextUnlockedPage leaves currentPage unchanged and
            // that locked page is opened anyway.
            if (currentPage.locked){
                selectNextUnlockedPage();
            }
            navigator.openPage(currentPage);
        }
        navigator.highlightBookmark(this);
        setNewThingShown(false);
        showWarning(false);
    }

    public void selectNextUnlockedPage(){
        // Takes the first unlocked page in list order, not the one after the current page; with A
        // locked and B and C unlocked it always picks B.
        for (MenuPage page : pages) {
            if(!page.locked){
                currentPage = page;
                break;
            }
        }
    }   

    /**
     * These aliases map onto the badges, the pin flag or the lock: setEnabled drives the new-thing
     * badge, not the button's enabled state, and isOpen reports the pinned flag.
     */
    public boolean isComplete() { return isNewThingShown(); }

    public void setComplete(boolean complete) { setNewThingShown(complete); }

    public boolean isHighlighted() { return isNewThingShown(); }

    public void setHighlighted(boolean highlighted) { setNewThingShown(highlighted); }

    public void setEnabled(boolean enabled) { setNewThingShown(enabled); }

    public boolean hasAlert() { return hasBadge(); }

    public void setAlert(boolean alert, MenuPage page) { showNewThing(alert, page); }

    public boolean isOpen() { return isPinned(); }

    public void setUnlocked(boolean unlocked) { setLocked(!unlocked); }
}
