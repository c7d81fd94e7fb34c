/*
 * Change listener that opens a fixed invite address through Gdx.net.openURI on each change event;
 * the address is written in changed, so changing the link means editing this class.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class OpenDiscordListener extends ChangeListener {
    final SocialButtonsTable owner;

    OpenDiscordListener(SocialButtonsTable socialButtonsTable) {
        this.owner = socialButtonsTable;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Gdx.net.openURI("https://discord.gg/exampleinvite");
    }
}
