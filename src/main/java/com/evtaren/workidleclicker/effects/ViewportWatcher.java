package com.evtaren.workidleclicker.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.B;
import com.badlogic.gdx.math.C;
import com.badlogic.gdx.utils.Array;

public class ViewportWatcher {

    /**
     * Created on the first getInstance call.
     */
    private static ViewportWatcher instance;
    private Array<Runnable> listeners;
    private B lastSize;
    private B currentSize;

    private float viewWidth;
    private float viewHeight;

    private C scratch;

    private ViewportWatcher() {
        listeners = new Array<>();
        currentSize = new B();
        scratch = new C();
        refreshSize();
    }

    public static ViewportWatcher getInstance() {
        if (instance == null) instance = new ViewportWatcher();

        return instance;
    }

    private B measureSize() {
        currentSize.b(Gdx.graphics.c(), Gdx.graphics.h());
        return currentSize;
    }

    /**
     * The view size is cached from the latest measurement.
     */
    private void refreshSize() {
        lastSize = measureSize();
        viewWidth = lastSize.d;
        viewHeight = lastSize.e;
    }

    public float toLocalX(com.badlogic.gdx.graphics.a_2 camera) {
        scratch.g = viewWidth;
        camera.a(scratch);
        scratch.g = camera.k - scratch.g;

        return scratch.g;
    }

    /**
     * Listeners run in registration order, after the stored size has been refreshed.
     */
    public void checkResize() {
        if (!lastSize.equals(measureSize())) {
            refreshSize();
            for (Runnable r:
                    listeners) {
                r.run();
            }
        }
    }

    /**
     * Listeners are never removed. Adding one twice runs it twice.
     */
    public void addResizeListener(Runnable r) {
        listeners.add(r);
    }

}
