/*
 * Stage that picks a portrait or landscape ExtendViewport from the window's shape and exposes
 * world size, scale and per-frame hooks to screens built on it. resizeTo chooses the Layout,
 * installs that Layout's viewport with this stage's camera, and then updates the viewport to the
 * new window size. act runs through update so that subclasses can hook each frame. postUpdate
 * applies the viewport and draws as a separate, later step.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.CpuSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.evtaren.workidleclicker.GameState;

public class LayoutGroup extends Stage {
    protected Layout layout;
    private Vector2 tmp;

    public LayoutGroup() {
        // Starts with a stretching viewport sized to the current window and a CpuSpriteBatch; the
        // first resizeTo replaces this viewport with a Layout one.
        super(new ScalingViewport(Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new OrthographicCamera()),
                new CpuSpriteBatch());
        tmp = new Vector2();
    }

    public void resizeTo(int width, int height, boolean animated) {
        // Only a window strictly taller than wide picks VERTICAL, so 720x1280 is portrait while
        // 1280x1280 or 1280x720 picks HORIZONTAL_WEB; the third argument to update is the
        // viewport's centre-camera flag.
        if (width < height) {
            setLayout(Layout.VERTICAL);
        } else {
            setLayout(Layout.HORIZONTAL_WEB);
        }
        getViewport().update(width, height, animated);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        // Each Layout constant owns a single viewport shared by every stage that selects it, so
        // the camera is rebound to this stage's camera before the viewport is installed.
        this.layout.getRoot().setCamera(getCamera());
        setViewport(this.layout.getRoot());
    }

    public void addToScreen(Actor actor) {
        addActor(actor);
    }

    public void addLayer(Actor actor) {
        addActor(actor);
    }

    public void addScreenAction(Action action) {
        addAction(action);
    }

    public Group getRootActor() {
        return getRoot();
    }

    public Layout getOrientation() {
        return layout;
    }

    public float getScreenWidth() {
        return getViewport().getWorldWidth();
    }

    public float getScreenHeight() {
        return getViewport().getWorldHeight();
    }

    public float getViewWidth() {
        return getViewport().getWorldWidth();
    }

    public float getViewHeight() {
        return getViewport().getWorldHeight();
    }

    /** World units per screen pixel. */
    public float getScaleFactor() {
        // Max guards a zero-height window: a world 1280 high on a 640-pixel window gives 2, and at
        // height 0 it divides by 1 instead of 0.
        return getViewport().getWorldHeight() / Math.max(1, getViewport().getScreenHeight());
    }

    /** Per-frame hook run by act(); subclasses extend it and call super.update(delta). */
    public void update(float delta) {
        super.act(delta);
    }

    @Override
    public void act(float delta) {
        update(delta);
    }

    /** Runs after every screen has acted this frame: draws the stage. */
    public void postUpdate() {
        // Apply sets the GL viewport to this stage's viewport before drawing.
        getViewport().apply();
        draw();
    }

    /** Re-reads game state into the screen; subclasses extend it. */
    public void refresh() {
    }

    public enum Layout {
        VERTICAL(new ExtendViewport(GameState.viewportWidth, GameState.viewportHeight)),
        /**
         * HORIZONTAL_WEB swaps the configured width and height and adds 250 to the minimum width.
         */
        HORIZONTAL_WEB(new ExtendViewport(GameState.viewportHeight+250, GameState.viewportWidth));

        private final Viewport root;

        Layout(Viewport root) {
            this.root = root;
        }

        public Viewport getRoot() {
            return root;
        }
    }
}
