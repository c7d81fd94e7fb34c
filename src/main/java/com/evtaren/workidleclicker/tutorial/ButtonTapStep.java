/*
 * Tutorial step that points the player at the notepad's exit button and waits for a press. On
 * start it clears the owner's speech bubble, shows the notepad controls, highlights the exit
 * button at offset (4, -20) and attaches a ButtonTouchListener. The step is not instant, so it
 * finishes only after that listener hides it.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.menu.HighlightEffect;

class ButtonTapStep extends TutorialStep{
        final AutomaticMinionsPage owner;

        ButtonTapStep(AutomaticMinionsPage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isInstant() {
            return false;
        }

        @Override
        public void onStart() {
            this.owner.speechBubble.clearMessage();
            Game.getUi().getNotepad().setControlsVisible(true);
            Button button = Game.getUi().getNotepad().getExitButton();
            HighlightEffect effect = Game.getUi().highlight(button, true, false);
            effect.show();
            effect.setOffset(4, -20);
            // The listener detaches itself on its first touch, so it reacts to one press only.
            button.addListener(new ButtonTouchListener(this, button));
        }


    }
