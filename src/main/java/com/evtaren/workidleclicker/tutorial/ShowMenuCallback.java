/*
 * Runnable added to ShowMenuStep's highlight; running it hides that step so the update loop can
 * finish it.
 */
package com.evtaren.workidleclicker.tutorial;

class ShowMenuCallback implements java.lang.Runnable{
        final ShowMenuStep step;

        ShowMenuCallback (ShowMenuStep step) {
            this.step = step;
        }

        @Override
        public void run() {
            step.hide();
        }
    }
