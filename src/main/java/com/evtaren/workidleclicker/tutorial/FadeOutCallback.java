/*
 * Marks its FadeOutStep hidden, which lets the tutorial update finish that step.
 */
package com.evtaren.workidleclicker.tutorial;

class FadeOutCallback implements java.lang.Runnable{
        final FadeOutStep step;

        FadeOutCallback(FadeOutStep step) {
            this.step = step;
        }

        @Override
        public void run() {
            step.hide();
        }
    }
