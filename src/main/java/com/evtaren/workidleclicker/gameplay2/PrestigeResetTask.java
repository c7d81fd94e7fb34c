package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.GameState;

class PrestigeResetTask implements Runnable {
    final PrestigeController controller;
    PrestigeResetTask(PrestigeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetPrestige();
        GameState.Game.getCareerManager().resetCareer();
        // Progress restarts (soft reset keeps the player-side purchases), then the first task runs.
        GameState.Game.getWorld().resetGame(false);
        GameState.Game.getTimers().restore();
    }
}
