package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Panel with a text label that its close button (HideListener) hides.
 */
public class HideablePanel extends Table {
    Label label;

    public HideablePanel(Label label) {
        this.label = label;
        add(label);
    }

    public void hide() {
        // Only hides; the panel stays in its parent and setVisible(true) shows it again.
        setVisible(false);
    }
}
