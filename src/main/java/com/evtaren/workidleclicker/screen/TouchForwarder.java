package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.f.a.f_2;
import com.badlogic.gdx.f.a.h;

class TouchForwarder extends h {
    TouchForwarder(MonitorScreen monitorScreen) {
        this.host = monitorScreen;
    }

    final MonitorScreen host;

    @Override
    public boolean touchDown(f_2 event, float x, float y, int pointer, int button) {
        // Only x is passed on. Returning true claims the touch, so this listener keeps receiving
        // that touch's later events.
        host.onTapAt(x);
        return true;
    }
}
