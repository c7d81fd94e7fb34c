/*
 * Runnable that animatePress runs 0.1 s after a press to restore the AnimatedButton's normal
 * style.
 */
package com.evtaren.workidleclicker.ui;

class ShowNormalStyle implements Runnable {
    final AnimatedButton button;

    ShowNormalStyle(AnimatedButton imageTextButton) {
        this.button = imageTextButton;
    }

    @Override
    public void run() {
        button.setStyle(button.normalStyle);
    }
}
