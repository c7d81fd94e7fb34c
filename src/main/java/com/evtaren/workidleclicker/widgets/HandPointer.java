/*
 * Shows a pointing-hand hint on a group: a hand either plays one press and fades away by itself,
 * or repeats the press until a touch on a dismiss target hides it. Two stacked images, one visible
 * at a time, are swapped by timed actions through toggleImages. hide fades the group, runs any
 * stored callback and removes the hand from its parent. spawnTrail fills a grid with one-shot
 * hands through delayed timer tasks.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.Assets;

public class HandPointer extends Group {

    private Image openHand;
    private Image downHand;
    private Runnable onHidden;

	public static HandPointer showAt(Group stage, float x, float y, Runnable onDone) {
	    return HandPointer.showAt(stage, x, y, false, onDone);
	}

	public static HandPointer showAt(Group stage, float x, float y, boolean animated, Runnable onDone) {
	    return HandPointer.showAt(stage, x, y, animated, onDone, stage);
	}

	public static HandPointer showAt(Group stage, float x, float y, boolean animated,
	                                 Runnable onDone, Actor dismissTarget) {
		HandPointer hand = new HandPointer(animated);
		hand.placeAt(x, y);
        // An animated hand never hides itself, so its callback goes to the touch listener; a
        // one-shot hand stores it for hide, and setting it here is in time because the queued
        // actions run only on later act calls.
        if(animated) hand.dismissOnTouch(dismissTarget, onDone);
        else hand.onHidden = onDone;
		stage.addActor(hand);
		return hand;
	}

	public static void spawnTrail(Group stage, Vector2 start, Vector2 end, int columns, int rows) {
	    // Cells span start.x to end.x and end.y to start.y; rows are visited from the highest
	    // index down, one hand every 0.1 s. Three columns by two rows give six hands at 0 to 0.5
	    // s.
	    float stepX = (end.x - start.x) / columns;
	    float stepY = (start.y - end.y) / rows;
	    int index = 0;
	    for(int row = rows - 1; row >= 0; --row) {
	        for(int column = 0; column < columns; ++column, ++index) {
                Timer.schedule(new HandSpawnTask(stage, start, stepX, column, end, stepY, row), index * 0.1f);
            }
        }
    }

    public HandPointer(boolean animated){
        this.setTouchable(Touchable.disabled);
        this.openHand = new Image(Assets.getRegion("hand_open"));
        this.downHand = new Image(Assets.getRegion("hand_down"));
        setBounds(0, 0, downHand.getPrefWidth(), downHand.getPrefHeight());
        openHand.setOrigin(Align.center);
        downHand.setOrigin(Align.center);
        openHand.setVisible(false);
        downHand.setVisible(false);
        addActor(openHand);
        addActor(downHand);
        animate(animated);
     }

    private void animate(boolean animated){
        openHand.setVisible(true);
        openHand.setScale(0.9f);

        if(animated){
            // Loops: shrink to 0.8 over 0.3 s, show the pressed image, hold 0.3 s, show the open
            // image, grow back to 0.9.
            openHand.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.3f, Tweens.Easings.sineIn),
                    Actions.run(new HandToggleOnceTask(this)), Actions.delay(0.3f), Actions.run(new HandToggleTask(this)), Actions.scaleTo(0.9f, 0.9f, 0.3f, Tweens.Easings.sineOut))));
        }else {
            // One press, then hide, so the 0.2 s fade overlaps the final grow.
            openHand.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.3f, Tweens.Easings.sineIn), Actions.run(new HandHideToggleTask(this)),
                    Actions.delay(0.3f), Actions.run(new HandShowToggleTask(this)), Actions.run(new HandHideTask(this)), Actions.scaleTo(0.9f, 0.9f, 0.3f, Tweens.Easings.sineOut)));
        }
    }

    public void placeAt(float x, float y){
        // A 100 by 100 hand asked for (200, 300) is centred at (217, 278).
        setPosition(x + getWidth() * 0.17f, y - getHeight() * 0.22f, Align.center);
    }

    public void dismissOnTouch(Actor target, Runnable onDone) {
	    target.addListener(new HandDismissListener(this, target, onDone));
    }

    public void fadeIn() {
        getColor().a = 0f;
        addAction(Actions.fadeIn(0.2f, Tweens.Easings.sineInOut));
    }

    public void hide() {
        // Fades out over 0.2 s, runs the callback a non-animated hand was given, then removes the
        // hand from its parent.
        SequenceAction fade = Actions.sequence(Actions.fadeOut(0.2f, Tweens.Easings.sineOut));
        if (onHidden != null) fade.addAction(Actions.run(onHidden));
        // Cleared so a second hide queues no callback.
        onHidden = null;
        fade.addAction(Actions.removeActor());
        addAction(fade);
    }

    public void toggleImages(){
        openHand.setVisible(!openHand.isVisible());
        downHand.setVisible(!downHand.isVisible());
    }
}
