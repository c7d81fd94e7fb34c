/*
 * Shows a dimmed full-screen overlay with animated dots while a subclass waits for something to
 * become ready. On each frame act adds delta to elapsed and calls loadAd. It then calls showAd if
 * isAdReady is true, or onTimeout once elapsed passes duration. dismiss sets closing, which stops
 * all of these checks, and removes the overlay either at once or after a short fade.
 */
package com.evtaren.workidleclicker.ui.menu.pages.loading;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.badlogic.gdx.utils.Align;

public abstract class LoadingPopup extends Table {
    /**
     * Seconds since the popup started acting; duration is the limit, also in seconds, that
     * subclasses set.
     */
    protected float elapsed;
    protected float duration = 5;
    protected boolean closing = false;
    public LoadingPopup() {
        Sprite pix = new Sprite(GameState.gameAssets.getPixel());
        pix.setColor(0, 0, 0, 0.8f);
        setBackground(new SpriteDrawable(pix));
        setFillParent(true);
        setTouchable(Touchable.enabled);
        addListener(new BlockingTouchListener(this));

        add(new LoadingDots()).center().expand();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // After dismissal the fade-out still plays through super.act, but no hook runs again.
        if (closing) return;
        elapsed += delta;

        loadAd();

        // Readiness is checked before the timeout, so a result that arrives on the frame the time
        // runs out still wins.
        if (isAdReady()) {
            showAd();
            return;
        }

        // The test is strictly greater: with duration 5 and half-second frames, the timeout fires
        // on the eleventh frame, at 5.5 seconds. Both subclasses call dismiss in showAd and
        // onTimeout, and without that each hook would run again on the next frame.
        if (elapsed > duration) {
            onTimeout();
        }
    }

    protected abstract boolean isAdReady();

    protected abstract void showAd();

    protected abstract void loadAd();

    public void dismiss(boolean instant) {
        closing = true;
        if (instant) {
            remove();
        } else {
            addAction(Actions.sequence(Actions.fadeOut(0.1f, Interpolation.sine), Actions.removeActor()));
        }
    }

    protected abstract void onTimeout();

    /**
     * A ring image with three dots 50 pixels apart, each bobbing 50 pixels above and below the
     * middle for one second each way. The dots start 0.3 seconds apart, so they move as a wave.
     */
    private static class LoadingDots extends Group {

        private Image dotCenter;
        private Image dotLeft;
        private Image dotRight;

        public LoadingDots() {
            Image circleLine = new Image(GameState.gameAssets.getTexture("POPUP_lineCircle"));
            // The group takes the ring texture's size, so every position below is measured from
            // the ring's centre.
            setBounds(0, 0, circleLine.getImageWidth(), circleLine.getImageHeight());
            circleLine.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(circleLine);
            dotCenter = new Image(GameState.gameAssets.getTexture("POPUP_kropka"));
            dotCenter.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(dotCenter);

            dotLeft = new Image(GameState.gameAssets.getTexture("POPUP_kropka"));
            dotLeft.setPosition(getWidth() / 2 - 50, getHeight() / 2, Align.center);
            addActor(dotLeft);

            dotRight = new Image(GameState.gameAssets.getTexture("POPUP_kropka"));
            dotRight.setPosition(getWidth() / 2 + 50, getHeight() / 2, Align.center);
            addActor(dotRight);


            dotLeft.addAction(Actions.forever(Actions.sequence(Actions.moveToAligned(getWidth() / 2 - 50, getHeight() / 2 + 50, 1, 1f, Interpolation.sine), Actions.moveToAligned(getWidth() / 2 - 50, getHeight() / 2 - 50, 1, 1f, Interpolation.sine))));
            dotCenter.addAction(Actions.delay(0.3f, Actions.forever(Actions.sequence(Actions.moveToAligned(getWidth() / 2, getHeight() / 2 + 50, 1, 1f, Interpolation.sine), Actions.moveToAligned(getWidth() / 2, getHeight() / 2 - 50, 1, 1f, Interpolation.sine)))));
            dotRight.addAction(Actions.delay(0.6f, Actions.forever(Actions.sequence(Actions.moveToAligned(getWidth() / 2 + 50, getHeight() / 2 + 50, 1, 1f, Interpolation.sine), Actions.moveToAligned(getWidth() / 2 + 50, getHeight() / 2 - 50, 1, 1f, Interpolation.sine)))));

        }
    }
}
