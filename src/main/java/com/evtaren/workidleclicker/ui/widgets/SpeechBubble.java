package com.evtaren.workidleclicker.ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import com.evtaren.workidleclicker.Assets;

/**
 * Tutorial hint bubble holding the messages of one tutorial, one per step in order. It shows the
 * first message at once; show/placeBubble and clearMessage move on to the next one.
 */
public class SpeechBubble extends Table {
    private final String[] messages;
    private int index;
    private final Label label;
    private final Table bubble = new Table();
    private final Image tail;
    private final Image flippedTail;

    /**
     * The varargs array is kept as given. No messages is allowed, and the label is then empty.
     */
    public SpeechBubble(String... messages) {
        this.messages = messages;
        setTouchable(Touchable.disabled);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar30.fnt");
        labelStyle.fontColor = Color.valueOf("#3e3e67");
        // This is the only place messages[0] is shown: every show() advances first.
        label = new Label(messages.length > 0 ? messages[0] : "", labelStyle);
        label.setAlignment(Align.center);
        bubble.setBackground(new NinePatchDrawable(Assets.getNinePatch("atlases/gfx_menu_additional.atlas", "POPUP_dymek")));
        bubble.add(label).expand().fill().pad(10f);
        TextureRegion tailRegion = Assets.getRegion("POPUP_ogonek");
        TextureRegion flipped = new TextureRegion(tailRegion);
        flipped.flip(true, false);
        tail = new Image(tailRegion);
        flippedTail = new Image(flipped);
        layoutBubble(false);
    }

    /**
     * The tail points left (towards the middle) for a bubble on the right; with flip it sits on
     * the right side for a bubble on the left.
     */
    private void layoutBubble(boolean flip) {
        // The cells are rebuilt on every call, so switching flip never leaves both tails in the
        // row.
        clearChildren();
        if (flip) {
            add(bubble);
            // The negative padding overlaps the tail 7 units into the bubble's edge, so no gap
            // shows between them.
            add(flippedTail).padLeft(-7f);
        } else {
            add(tail).padRight(-7f);
            add(bubble);
        }
        // The size follows the new row and the text, so centring by Align.center uses the real
        // bounds.
        pack();
    }

    /**
     * Shows the next message, centred on (x, y).
     */
    public void show(boolean flip, float x, float y) {
        // This advances before showing. With messages A, B, C, the first show displays B.
        clearMessage();
        layoutBubble(flip);
        setPosition(x, y, Align.center);
        // This cancels a running hide(), whose trailing visible(false) would otherwise blank the
        // bubble just shown.
        clearActions();
        setVisible(true);
        // Alpha starts at 0, so the fade-in runs its full 0.3 s even if the bubble was still
        // visible.
        getColor().a = 0f;
        addAction(Actions.fadeIn(0.3f, Interpolation.sineOut));
    }

    public void placeBubble(boolean flip, float x, float y) {
        show(flip, x, y);
    }

    /**
     * Replaces the text with the next message, in place; the last message stays once reached.
     */
    public void clearMessage() {
        // The index stops at the last message. With 3 messages it goes 0→1→2 and stays at 2. With
        // none, length-1 is -1 and the index stays at 0.
        if (index < messages.length - 1) {
            index++;
        }
        label.setText(messages.length > 0 ? messages[index] : "");
        // The centre is read before pack() because the new text changes the size. Re-setting it
        // keeps the bubble growing around the same point.
        float x = getX(Align.center);
        float y = getY(Align.center);
        pack();
        setPosition(x, y, Align.center);
    }

    /**
     * Keeps the bubble wholly inside the window wherever its callers put it: a bubble centred near
     * an edge is pushed back in.
     */
    @Override
    protected void positionChanged() {
        // Before the bubble is on a stage there is nothing to clamp against, so positions are kept
        // as given.
        if (getStage() != null) {
            // scene2d only calls positionChanged when x or y actually changes, so this inner
            // setPosition ends the recursion. Max(0, …) pins a bubble wider than the stage to 0.
            // For example, on a 450-wide stage a 200-wide bubble keeps x within 0..250.
            setPosition(MathUtils.clamp(getX(), 0f, Math.max(0f, getStage().getWidth() - getWidth())),
                    MathUtils.clamp(getY(), 0f, Math.max(0f, getStage().getHeight() - getHeight())));
        }
    }

    public void moveTo(float x, float y) {
        // Each animation step goes through setPosition, so the move is clamped too.
        addAction(Actions.moveToAligned(x, y, Align.center, 0.5f, Interpolation.sineOut));
    }

    public void hide() {
        clearActions();
        addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.sineIn), Actions.visible(false)));
    }
}
