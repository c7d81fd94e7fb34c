/*
 * Opens the community invite link.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;

class DiscordLinkAction implements Runnable {

    final SettingsDialog screen;

    DiscordLinkAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        AnalyticsTracker at = GameState.analyticsTracker;
        // GameState.analyticsTracker can be null, so the tracker's own open method is used when it
        // is present and the platform net module opens the link directly otherwise.
        if(at !=null){
            at.openDiscord();
        }else {
            Gdx.net.openURI("https://discord.gg/example");
        }
    }
}
