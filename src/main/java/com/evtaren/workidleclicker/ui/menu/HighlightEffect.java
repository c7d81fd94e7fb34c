package com.evtaren.workidleclicker.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.widgets.HandPointer;

/**
 * Tutorial spotlight: dims the screen around a target actor (the whole screen when there is no
 * target). Only one is on screen at a time: a new one replaces the last. A blocking one eats every
 * touch outside the target until input is enabled again.
 */
public class HighlightEffect extends Group {
    private static final float PADDING = 10f;
    /**
     * The highlight on screen, or null; remove clears it, so a removed highlight is never removed
     * again by the next one.
     */
    private static HighlightEffect current;

    private final Actor target;
    private boolean blockInput;
    private final Image[] shades = new Image[4];
    private final Array<Runnable> callbacks = new Array<Runnable>();
    /**
     * A negative size means the target's size plus PADDING on each side.
     */
    private float highlightWidth = -1f;
    private float highlightHeight = -1f;
    private float offsetX;
    private float offsetY;
    private boolean pulsing;
    private float time;
    private final Vector2 tmp = new Vector2();

    /**
     * Puts a new highlight on the stage in place of the last one. With visible false it stays
     * hidden until show, play or setDelay.
     */
    public static HighlightEffect highlight(Stage stage, Actor target, boolean blockInput, boolean visible) {
        return attach(stage.getRoot(), new HighlightEffect(target, blockInput), visible);
    }

    /**
     * Same, inside the given full-screen layer, e.g. one below the dialogs.
     */
    public static HighlightEffect highlight(Group layer, Actor target, boolean blockInput, boolean visible) {
        return attach(layer, new HighlightEffect(target, blockInput), visible);
    }

    protected static <T extends HighlightEffect> T attach(Group layer, T effect, boolean visible) {
        if (current != null) {
            // The override of remove has already nulled current; it is set to the new effect next.
            current.remove();
        }
        current = effect;
        effect.setVisible(visible);
        layer.addActor(effect);
        return effect;
    }

    /**
     * Enabling input takes the current highlight away, together with its touch block.
     */
    public static void setInputEnabled(boolean enabled) {
        if (current == null) {
            return;
        }
        if (enabled) {
            current.remove();
            current = null;
        } else {
            // Turns on the block of the current highlight only; one made later uses its own flag.
            current.blockInput = true;
        }
    }

    public HighlightEffect(Actor target, boolean blockInput) {
        this.target = target;
        this.blockInput = blockInput;
        for (int i = 0; i < shades.length; i++) {
            shades[i] = new Image(Assets.getPixel());
            shades[i].setColor(new Color(0f, 0f, 0f, 0.6f));
            addActor(shades[i]);
        }
        // Touches on a shade bubble up here and are consumed; the group itself is childrenOnly, so
        // a touch in the lit hole goes through to the target.
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    public void addCallback(Runnable callback) {
        callbacks.add(callback);
    }

    public void show() {
        setVisible(true);
        // Starts at 0 so fadeIn has something to fade from.
        getColor().a = 0f;
        addAction(Actions.fadeIn(0.3f));
    }

    /**
     * Shows the highlight and pulses it without end; after every pulses pulses of pulseTime
     * seconds each, the callbacks run.
     */
    public void play(int pulses, float pulseTime) {
        show();
        // pulseTime 1 gives 0.5 s down to 0.6 and 0.5 s back up to 1.
        float half = pulseTime / 2f;
        // Callbacks run again after every round, e.g. every 3 seconds for 3 pulses of 1 second,
        // until the highlight is removed.
        addAction(Actions.forever(Actions.sequence(
                Actions.repeat(pulses, Actions.sequence(Actions.alpha(0.6f, half), Actions.alpha(1f, half))),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        runCallbacks();
                    }
                }))));
    }

    /**
     * Shows the highlight for the given seconds with a hand pointing at focus.
     */
    public void play(float seconds, Actor focus) {
        setDelay(seconds);
        if (focus != null && focus.getParent() != null) {
            // The hand goes into the focus's parent at the focus centre, in that parent's
            // coordinates; a focus with no parent gets no hand.
            HandPointer.showAt(focus.getParent(), focus.getX(Align.center), focus.getY(Align.center), null);
        }
    }

    /**
     * Shows the highlight for the given seconds, then fades it out and runs the callbacks.
     */
    public void setDelay(float seconds) {
        show();
        addAction(Actions.sequence(Actions.delay(seconds), Actions.fadeOut(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                runCallbacks();
                // Callbacks run before removal, so they still find this highlight as current.
                remove();
            }
        })));
    }

    /**
     * Stretches the lit area by x and y on the side they point to; the target itself stays lit
     * and touchable.
     */
    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setHighlightSize(float width, float height) {
        highlightWidth = width;
        highlightHeight = height;
    }

    public void setPulsing(boolean pulsing) {
        this.pulsing = pulsing;
    }

    private void runCallbacks() {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    @Override
    public boolean remove() {
        // Only clears current while it still is this one, so removing an older highlight does not
        // forget the newer.
        if (current == this) {
            current = null;
        }
        return super.remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        Stage stage = getStage();
        // Not on a stage yet: bounds and shades wait for the first act after it is added.
        if (stage == null) {
            return;
        }
        float w = stage.getWidth();
        float h = stage.getHeight();
        // Puts the group at the stage origin in its parent's coordinates, so the shades, laid out
        // in stage coordinates, cover the screen even inside an offset layer.
        getParent().stageToLocalCoordinates(tmp.set(0, 0));
        setBounds(tmp.x, tmp.y, w, h);
        // Applied each frame, so setInputEnabled(false) takes hold on the next act; disabled lets
        // every touch pass through the shades.
        setTouchable(blockInput ? Touchable.childrenOnly : Touchable.disabled);
        // With no target on the stage all edges stay 0, so shade 1 covers the whole screen and the
        // others have no area.
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        if (target != null && target.getStage() != null) {
            // A 100 wide target gives a 120 wide lit area.
            float tw = highlightWidth >= 0 ? highlightWidth : target.getWidth() + PADDING * 2;
            float th = highlightHeight >= 0 ? highlightHeight : target.getHeight() + PADDING * 2;
            // The target centre in stage coordinates, with the moves and scales of its ancestors
            // applied.
            target.localToStageCoordinates(tmp.set(target.getWidth() / 2f, target.getHeight() / 2f));
            // Negative offsets push the left or bottom edge out, positive ones the right or top
            // edge: offset (20, -10) widens the hole 20 to the right and 10 downward.
            x0 = tmp.x - tw / 2f + Math.min(0, offsetX);
            y0 = tmp.y - th / 2f + Math.min(0, offsetY);
            x1 = tmp.x + tw / 2f + Math.max(0, offsetX);
            y1 = tmp.y + th / 2f + Math.max(0, offsetY);
        }
        // The bottom and top strips span the full width; the left and right strips fill only
        // between them, so the four never overlap.
        shades[0].setBounds(0, 0, w, y0);
        shades[1].setBounds(0, y1, w, h - y1);
        shades[2].setBounds(0, y0, x0, y1 - y0);
        shades[3].setBounds(x1, y0, w - x1, y1 - y0);
        time += delta;
        // Pulsing swings alpha between 0.3 and 0.6 once a second; otherwise it stays 0.6.
        float alpha = pulsing ? 0.45f + 0.15f * MathUtils.sin(time * MathUtils.PI2) : 0.6f;
        for (Image shade : shades) {
            // Set every frame; the group's own fade is multiplied on top when drawing.
            shade.getColor().a = alpha;
        }
    }
}
