package com.evtaren.workidleclicker;

class SaveTask implements Runnable {
    final WorkIdleGame game;

    SaveTask(WorkIdleGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Relies on GameState.hub having been assigned before this runs.
        GameState.hub.save();
    }
}
