/*
 * Singleton that records the screen size from Gdx.graphics and runs the registered Runnables when
 * checkResize finds it changed. It has to be polled, because nothing in this class calls
 * checkResize. It also projects the stored width through a camera.
 */
package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ViewportWatcher {

    private static ViewportWatcher instance;
    private Array<Runnable> listeners;
    private Vector2 lastSize;
    private Vector2 currentSize;

    private float viewWidth;
    private float viewHeight;

    private Vector3 scratch;

    private ViewportWatcher() {
        listeners = new Array<>();
        currentSize = new Vector2();
        scratch = new Vector3();
        refreshSize();
    }

    public static ViewportWatcher getInstance() {
        // Created on the first call; this check is not synchronized.
        if (instance == null) instance = new ViewportWatcher();

        return instance;
    }

    private Vector2 measureSize() {
        currentSize.set(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        return currentSize;
    }

    private void refreshSize() {
        // Copied because measureSize returns the reused currentSize vector, which would otherwise
        // make lastSize always equal the fresh reading.
        lastSize = measureSize().cpy();
        viewWidth = lastSize.x;
        viewHeight = lastSize.y;
    }

    public float toLocalX(com.badlogic.gdx.graphics.Camera camera) {
        // Projects the point (viewWidth, 0, 0) through the camera and returns its x, reusing one
        // scratch vector.
        scratch.set(viewWidth, 0, 0);
        camera.project(scratch);

        return scratch.x;
    }

    public void checkResize() {
        // Runs only when the width or height differs from the recorded size; listeners then run in
        // registration order, after the stored size has been updated.
        if (!lastSize.equals(measureSize())) {
            refreshSize();
            for (Runnable r:
                    listeners) {
                r.run();
            }
        }
    }

    public void addResizeListener(Runnable r) {
        listeners.add(r);
    }

}
