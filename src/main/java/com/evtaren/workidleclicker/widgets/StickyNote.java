/*
 * Swinging note image on a tray whose kind fixes its picture and tier, with EVENT also flagged as
 * an event. A touch calls show, which grows the note and hands its dialog to the popups. Except
 * for events, show also disables touch, fades the note out and removes it from the tray through
 * StickyRemoveTask; event notes stay touchable and just bounce.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.actions.ConditionalAction;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.screen.StickerTray;
import com.evtaren.workidleclicker.popups.BaseDialog;

public class StickyNote extends Image {

    private StickyType kind;
    private BaseDialog data;
    private int tier = 1;
    private boolean isEvent = false;
    private StickerTray board;
    Runnable onDismiss;

    public void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    public StickyNote(StickerTray board, BaseDialog data, StickyType kind){
        this.kind = kind;

        switch(kind){

            case NORMAL:
                setDrawable(new TextureRegionDrawable(Assets.getRegion("UI_sticky")));
                tier = 1;
                break;
            case GIFT:
                setDrawable(new TextureRegionDrawable(Assets.getRegion("UI_stickyHuh")));
                tier = 1;
                break;
            case DAILY_GIFT:
                setDrawable(new TextureRegionDrawable(Assets.getRegion("UI_stickyGift")));
                tier = 1;
                break;
            case OFFER:
                setDrawable(new TextureRegionDrawable(Assets.getRegion("UI_stickyWhat")));
                tier = 2;
                break;
            case EVENT:
                setDrawable(new TextureRegionDrawable(Assets.getRegion("UI_stickyEventHalloween")));
                tier = 2;
                isEvent = true;
                break;
        }

        // Sized after the drawable is chosen, so the preferred size comes from that texture.
        setSize(getPrefWidth(), getPrefHeight());
        this.data = data;
        this.board = board;
        // The top origin makes the rocking swing from the top edge.
        setOrigin(Align.top);

        // Tilt of 5 to 15 degrees either way; the loop below rocks to the mirrored angle and back
        // over 2 s each, for example from 8 to -8 and back.
        setRotation(MathUtils.random(5, 15) * MathUtils.randomSign());
        addAction(Actions.forever( Actions.sequence(Actions.rotateTo(-getRotation(), 2f, Interpolation.sine), Actions.rotateTo(getRotation(), 2f, Interpolation.sine))));
        // After each 4 s wait a bounce plays, repeating forever.
        addAction(Actions.forever(Actions.sequence(Actions.delay(4f), Tweens.bounceAction(1f, 1f, 1f, 1f))));

        addListener(new StickyTouchListener(this));
    }

    public int getTier() {
        return tier;
    }

    public BaseDialog getData() {
        return data;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public void removeFromBoard(){
        board.removeSticker(this);

    }

    public void show(){
        boolean event = kind == StickyType.EVENT;
        // Event notes stay touchable, so they can be opened again.
        if(!event) this.setTouchable(Touchable.disabled);
        // The two conditional branches get opposite flags: !event pairs with fade-and-remove and
        // event with a bounce after 1 s, both running beside the scale to 2.
        addAction(Actions.parallel(Actions.scaleTo(2, 2, 0.5f, Interpolation.sineOut), ConditionalAction.conditional(!event, Actions.sequence(Actions.fadeOut(0.5f, Interpolation.sine), Actions.run(new StickyRemoveTask(this)))),
                ConditionalAction.conditional(event,  Actions.sequence(Actions.delay(1f), Tweens.bounceAction(1f, 1f, 1f, 1f)))));
        // The dialog is shown at once, without waiting for the animation.
        Game.getPopups().show(data);
    }

    public void activate(){
        show();
    }

    public enum StickyType{
        NORMAL,
        DAILY_GIFT,
        GIFT,
        OFFER,
        EVENT
    }
}
