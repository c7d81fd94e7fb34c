/*
 * Lays out sticky notes in a row under a budget of 7 slots, where each note takes as many slots as
 * its tier. New notes that fit are placed at once, and the rest wait in a first-in, first-out
 * queue. Each act() call moves at most one queued note in, and only once the head of the queue
 * fits. Removing notes marks the layout dirty, and the next act() rebuilds the row from the placed
 * notes. The tray stays hidden below career level 2 and fades in once that level is reached.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.actions.BugActions;
import com.evtaren.workidleclicker.widgets.StickyNote;
import com.evtaren.workidleclicker.popups.BaseDialog;

public class StickerTray extends Table {
    private Array<StickyNote> stickers; //all stickers, added or pending
    private Array<StickyNote> pending;
    private Array<StickyNote> placed;
    /**
     * A reused buffer: getStickersOfType overwrites it on every call.
     */
    private Array<StickyNote> filtered;
    /**
     * The budget is the sum of placed tiers, not a count of notes.
     */
    private final int maxSlots = 7;
    private boolean dirty = false;
    boolean firstStickerPending;

    public StickerTray() {
        filtered = new Array<>();

        align(Align.topLeft);

        defaults().space(10);
        setHeight(100);
        setTouchable(Touchable.childrenOnly);
        stickers = new Array<StickyNote>();
        pending = new Array<StickyNote>();
        placed = new Array<StickyNote>();

        // Defaults to true, so a save without the key shows the pointer hint.
        firstStickerPending = SaveManager.getInstance().getSaveData().getBoolean("firstSticker", true);

        updateVisibility();
    }

    /**
     * Matches the dialog's exact class, so subclasses of cls are not included. The shared buffer
     * is returned; use findByType to keep the result.
     */
    public Array<StickyNote> getStickersOfType(Class<? extends BaseDialog> cls) {
        filtered.clear();
        for(StickyNote sticker : stickers) {
            if(sticker.getData().getClass() == cls) filtered.add(sticker);
        }
        return filtered;
    }

    /** Like getStickersOfType, but returns a new array the caller may keep. */
    public Array<StickyNote> findByType(Class<? extends BaseDialog> cls) {
        return new Array<StickyNote>(getStickersOfType(cls));
    }

    public Array<StickyNote> findAll(Class<? extends BaseDialog> cls) {
        return findByType(cls);
    }

    public StickyNote addNote(BaseDialog data, StickyNote.StickyType type) {
        return addSticker(data, type);
    }

    public void removeNote(StickyNote sticker) {
        removeSticker(sticker);
    }

    public StickyNote addSticker(BaseDialog data, StickyNote.StickyType type) {
        final StickyNote sticker = new StickyNote(this, data, type);

        this.stickers.add(sticker);
        // For example, with placed tiers 3 and 2 there are 2 free slots: a tier-2 note is placed
        // and a tier-3 note goes to pending.
        if (this.fits(sticker)) {
            add(sticker).padTop(MathUtils.random(0f, 15f));
            pack();
            this.placed.add(sticker);
        } else {
            this.pending.add(sticker);
        }

        // Every note added while the flag is still true and the tray is visible gets its own
        // pointer and listener.
        if(firstStickerPending && isVisible()) {
            GameState.game.getHud().showPointer(sticker, true);
            sticker.addListener(new FirstTouchListener(this));
        }

        // Entry animation: after a random delay of up to 0.3 s, the note jumps 200 up at triple
        // size. Over 0.5 s it then fades in, moves with BugActions.moveY toward 0 and shrinks back
        // to normal size, and finally bounces.
        sticker.getColor().a = 0f;
        sticker.addAction(Actions.sequence(
            Actions.delay(MathUtils.random(0f, 0.3f)),
            Actions.moveBy(0, 200),
            Actions.scaleTo(3f, 3f),
            Actions.parallel(
                Actions.fadeIn(0.4f, Interpolation.sine),
                BugActions.moveY(0, 0.5f, Tweens.Easings.sineInOut),
                Actions.scaleTo(1f, 1f, 0.5f)
            ),
            Tweens.bounceAction(1f, 1f, 1f, 1f)
        ));

        return sticker;
    }

    public boolean fits(StickyNote sticker) {
        return sticker.getTier() <= getFreeSlots();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The visibility check makes show() run only once, rather than stacking a fade every
        // frame.
        if(!isVisible() && GameState.game.getCareer().getLevel() >= 2) show();

        // Only the head of the queue is tried, so a smaller note behind a larger one waits its
        // turn.
        if (this.pending.size > 0 && this.fits(this.pending.get(0))) {
            StickyNote sticker = this.pending.get(0);

            add(sticker).padTop(MathUtils.random(0f, 15f));
            pack();
            this.placed.add(sticker);

            this.pending.removeValue(sticker, true);
        }

        // Rebuilding re-adds the placed notes in order, each with a fresh random top padding.
        if(dirty) {
            clear();
            for(StickyNote sticker : placed) {
                add(sticker).padTop(MathUtils.random(0f, 15f));
            }
            pack();
            dirty = false;
        }
    }

    /**
     * Taking the note out of placed frees its tier, so a queued note can enter on a later act().
     */
    public void removeSticker(StickyNote sticker) {
        stickers.removeValue(sticker, true);
        placed.removeValue(sticker, true);
        pending.removeValue(sticker, true);

        sticker.remove();

        dirty = true;
    }

    public void removeAll(boolean keepEvents) {
        // Walks backwards because removeSticker shrinks the stickers list during the loop.
        for(int i = stickers.size - 1; i >= 0 ; i--) {
            StickyNote sticker = stickers.get(i);
            if(keepEvents && sticker.isEvent()) continue;

            removeSticker(sticker);
        }
    }

    public int getFreeSlots() {
        int usedSlots = 0;

        for (StickyNote sticker : this.placed) {
            usedSlots += sticker.getTier();
        }

        return this.maxSlots - usedSlots;
    }

    public void refresh() {
        updateVisibility();
    }

    /**
     * Only hides the tray; showing it again is left to act().
     */
    public void updateVisibility() {
        if(GameState.game.getCareer().getLevel() < 2) {
            setVisible(false);
            getColor().a = 0;
        }
    }

    public void show() {
        setVisible(true);
        addAction(Actions.fadeIn(0.5f, Interpolation.sine));
    }
}
