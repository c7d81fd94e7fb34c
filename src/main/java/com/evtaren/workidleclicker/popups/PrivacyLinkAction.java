/*
 * When run, opens the privacy policy address in the system browser through the platform net
 * module.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;

class PrivacyLinkAction implements Runnable {

    final SettingsDialog screen;

    PrivacyLinkAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Gdx.net.openURI("http://publisher.example/privacy");
    }
}
