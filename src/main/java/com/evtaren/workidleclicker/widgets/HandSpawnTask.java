/*
 * Timer task that spawns one non-animated hand at the jittered centre of one grid cell, with its
 * column and row set by spawnTrail.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;

final class HandSpawnTask extends Timer.Task {

    final Group stage;
    final Vector2 start;
    final float stepX;
    final int column;
    final Vector2 end;
    final float stepY;
    final int row;

    HandSpawnTask(Group stage, Vector2 start, float stepX, int column, Vector2 end, float stepY, int row) {
        this.stage = stage;
        this.start = start;
        this.stepX = stepX;
        this.column = column;
        this.end = end;
        this.stepY = stepY;
        this.row = row;
    }

    @Override
    public void run() {
        // With start.x 0, end.x 300 and three columns, stepX is 100, so column 1 lands at x 150,
        // shifted by a random whole number from -10 to 10.
        HandPointer.showAt(stage, start.x + stepX * column + stepX / 2f + MathUtils.random(-10, 10),
                end.y + stepY * row + stepY / 2f + MathUtils.random(-10, 10),false, null, stage);
    }
}
