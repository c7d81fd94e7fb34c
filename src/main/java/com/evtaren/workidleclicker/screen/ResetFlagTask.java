package com.evtaren.workidleclicker.screen;

class ResetFlagTask implements Runnable {
    final MonitorScreen host;

    ResetFlagTask(MonitorScreen monitorScreen) {
        this.host = monitorScreen;
    }

    @Override
    public void run() {
        // Clears the host's finished flag when run.
        host.finished = false;
    }
}
