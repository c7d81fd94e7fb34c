/*
 * Change listener on the minions tab button. On the first change it detaches itself and hides its
 * ScrollToTargetStep, which lets the tutorial update finish that step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.menu.pages.Notepad;

class StepCompleteListener extends ChangeListener{
        final ScrollToTargetStep step;
        final Notepad.Tab target;


        StepCompleteListener(ScrollToTargetStep step, Notepad.Tab target) {
           this.step = step;
           this.target = target;
        }

        @Override
        public void changed(ChangeEvent event, Actor actor) {
            target.tabButton.removeListener(this);
            step.hide();
        }
    }
