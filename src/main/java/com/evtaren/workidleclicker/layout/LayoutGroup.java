package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.g2d.e_2;
import com.badlogic.gdx.math.B;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.b.a_2;
import com.badlogic.gdx.utils.b.c_2;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.evtaren.workidleclicker.GameState;

/**
 * Stage that switches to the vertical layout when the window is taller than wide, and to the
 * horizontal one otherwise, including square windows.
 */
public class LayoutGroup extends Stage {
    protected Layout layout;
    private B tmp;

    public LayoutGroup() {
        super(new ScalingViewport(Scaling.stretch, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), new m()),
                new e_2());
        tmp = new B();
    }

    public void resizeTo(int width, int height, boolean animated) {
        if (width < height) {
            setLayout(Layout.VERTICAL);
        } else {
            setLayout(Layout.HORIZONTAL_WEB);
        }
        // The layout is set before this call so the new size applies to the chosen layout.
        C().a(width, height, animated);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        this.layout.getRoot().a(w());
        setViewport(this.layout.getRoot());
    }

    /**
     * Each layout holds one shared root, created once per constant, so switching back reuses the
     * same object.
     */
    public enum Layout {
        VERTICAL(new a_2(GameState.viewportWidth, GameState.viewportHeight)),
        /**
         * The horizontal layout swaps the sizes and adds 250 to the width taken from the viewport
         * height.
         */
        HORIZONTAL_WEB(new a_2(GameState.viewportHeight+250, GameState.viewportWidth));

        private final c_2 root;

        Layout(c_2 root) {
            this.root = root;
        }

        public c_2 getRoot() {
            return root;
        }
    }
}
