/*
 * Delayed task that shows a hand pointer at the centre of the ReleaseStep's keyboard, in the
 * keyboard's parent coordinates. It passes the keyboard itself and a ReleaseCallback that hides
 * the step when the pointer calls back.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.widgets.HandPointer;

class ReleaseTask extends Timer.Task{
            final ReleaseStep step;

            ReleaseTask (ReleaseStep step) {
                this.step = step;
            }

            @Override
            public void run() {
                HandPointer.showAt(step.target.getParent(),
                        step.target.getX(Align.center),
                        step.target.getY(Align.center),
                        true,
                        new ReleaseCallback(this),
                        step.target);
            }
        }
