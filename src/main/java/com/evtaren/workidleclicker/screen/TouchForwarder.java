/*
 * Sends every touch-down to the screen's onTapAt with the local x. Returning true claims the
 * touch, so this listener also receives the later drag and up events.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchForwarder extends InputListener {
    TouchForwarder(MonitorScreen monitorScreen) {
        this.host = monitorScreen;
    }

    final MonitorScreen host;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        host.onTapAt(x);
        return true;
    }
}
