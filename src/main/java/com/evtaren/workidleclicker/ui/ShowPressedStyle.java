/*
 * Runnable that runs first in animatePress's action sequence and swaps the AnimatedButton to its
 * pressed style.
 */
package com.evtaren.workidleclicker.ui;

class ShowPressedStyle implements Runnable {
    final AnimatedButton button;

    ShowPressedStyle(AnimatedButton imageTextButton) {
        this.button = imageTextButton;
    }

    @Override
    public void run() {
        button.setStyle(button.pressedStyle);
    }
}
