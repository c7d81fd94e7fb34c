/*
 * Hides its WaitStep only once the step's elapsed time is above 1500; a call before that does
 * nothing.
 */
package com.evtaren.workidleclicker.tutorial;

class TimeoutCallback implements java.lang.Runnable{
        final WaitStep step;

        TimeoutCallback (WaitStep step) {
            this.step = step;
        }

        @Override
        public void run() {
            if (step.elapsed() > 1500) {
                this.step.hide();
            }
        }
    }
