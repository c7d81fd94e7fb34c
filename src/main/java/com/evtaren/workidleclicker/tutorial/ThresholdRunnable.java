/*
 * Popup done callback that hides the progress step only when its elapsed() value exceeds 1500; a
 * call at or below 1500 does nothing.
 */
package com.evtaren.workidleclicker.tutorial;

class ThresholdRunnable implements Runnable {
    final ProcessorProgressStep step;

    ThresholdRunnable(ProcessorProgressStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        if (step.elapsed() > 1500)
            step.hide();
    }
}
