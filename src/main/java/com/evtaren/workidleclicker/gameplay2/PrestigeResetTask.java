package com.evtaren.workidleclicker.gameplay2;

class PrestigeResetTask implements Runnable {
    final PrestigeController controller;
    PrestigeResetTask(PrestigeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetPrestige();
    }
}
