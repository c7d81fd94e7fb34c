/*
 * Runnable that ReleaseTask hands to the hand pointer; running it hides the task's ReleaseStep so
 * the tutorial update can finish it.
 */
package com.evtaren.workidleclicker.tutorial;

class ReleaseCallback implements java.lang.Runnable{
            final ReleaseTask task;

            ReleaseCallback (ReleaseTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                this.task.step.hide();
            }
        }
