/*
 * Completes a ButtonTapStep on the first touch of its button. It turns UI input back on, removes
 * itself from the button, hides the step owner's speech bubble and marks the step hidden so the
 * tutorial update can finish it.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;

class ButtonTouchListener extends InputListener{
        final ButtonTapStep step;
        final Button button;


        ButtonTouchListener(ButtonTapStep step, Button button) {
            this.step = step;
            this.button = button;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Game.getUi().setInputEnabled(true);
            // The int parameter named button shadows the field, so this.button is needed to reach
            // the Button.
            this.button.removeListener(this);
            this.step.owner.speechBubble.hide();
            this.step.hide();
            return true;
        }
    }
