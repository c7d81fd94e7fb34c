/*
 * Step that draws attention to the keyboard and arms the panel's tap feedback. It waits until the
 * CPU reports finished. It then spawns a hand trail across the keyboard, moves the hint bubble to
 * 80% width and 50% height, and registers the owner's shared timers on the panel. ClosePanelStep
 * later removes these same runnables, so both steps must use the owner's fields and not new
 * instances.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.widgets.HandPointer;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.screen.MonitorScreen;

class HighlightStep extends TutorialStep{
        final SingleHandTutorial owner;
        final KeyboardActor target;
        final MonitorScreen panel;

        HighlightStep (SingleHandTutorial owner, KeyboardActor target, MonitorScreen panel) {
            this.owner = owner;
            this.target = target;
            this.panel = panel;
        }

        @Override
        public boolean isInstant() {
            return true;
        }

        @Override
        public void onStart() {

            // The trail runs in the keyboard's parent coordinates, from its top-left corner to its
            // bottom-right corner.
            HandPointer.spawnTrail(
                    target.getParent(),
                    new Vector2(target.getX(Align.topLeft), target.getY(Align.topLeft)),
                    new Vector2(target.getX(Align.bottomRight), target.getY(Align.bottomRight)),
                    3,
                    1
            );
            this.owner.hint.placeBubble(false, Game.getUi().getWidth() * 0.8f, Game.getUi().getHeight() * 0.5f);
            // One tapEffect serves both exit and enter, so its one-second throttle is shared
            // across both events.
            panel.addExitCallback(this.owner.tapEffect);
            panel.addEnterCallback(this.owner.tapEffect);
            panel.addHitCallback(this.owner.releaseEffect);
        }

        public boolean isReady(){
            return Game.getCpu().isFinished();
        }
    }
