/*
 * Change listener that AnimatedButton attaches to itself: it starts the press animation first and
 * then runs the button's onClick callback, skipping the callback when none has been set.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ButtonClickListener extends ChangeListener {
    final AnimatedButton button;

    ButtonClickListener(AnimatedButton imageTextButton) {
        this.button = imageTextButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        button.animatePress();

        if (button.onClick != null) {
            button.onClick.run();
        }
    }
}
