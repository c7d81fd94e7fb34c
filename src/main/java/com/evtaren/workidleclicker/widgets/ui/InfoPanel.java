package com.evtaren.workidleclicker.widgets.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.effects.Tweens;

/**
 * The task panel GameScreen places above the PC; its "Ship it" button is centred on it. The task
 * timer hides it for the first task and opens it again at a task's end.
 */
public class InfoPanel extends Table {

    public void open() {
        // This drops a running hide(), whose visible(false) would otherwise land after the panel
        // was opened.
        clearActions();
        setVisible(true);
        // Alpha starts at 0, so each open fades fully in, even from a half-done fade-out.
        getColor().a = 0f;
        addAction(Actions.fadeIn(0.3f));
    }

    /**
     * Fades out, then turns invisible, so isVisible() stays true until the fade is over.
     */
    public void hide() {
        clearActions();
        addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.visible(false)));
    }

    /**
     * One short bounce to draw the eye, as the tutorial asks for.
     */
    public void pulse() {
        // Any fade in progress is cancelled, so the pulse runs at the panel's current alpha.
        clearActions();
        Tweens.pulseFor(this, 1, 1);
    }
}
