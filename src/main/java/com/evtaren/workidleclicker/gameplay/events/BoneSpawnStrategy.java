/*
 * Supplies the bugs the item spawner asks for while the bone event runs. Each call rolls a chance
 * equal to three times the event's rateFor at the current goal level, and returns null when the
 * roll fails. An ordinary item is either of two bug types with equal odds. A special item is
 * always the land bug type. All of them use the event's asset handle.
 */
package com.evtaren.workidleclicker.gameplay.events;

import com.badlogic.gdx.math.MathUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.ItemSpawner;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.bug.FlyEyeBug;
import com.evtaren.workidleclicker.bug.HalloweenLandBug;

class BoneSpawnStrategy extends ItemSpawner.SpawnProvider {
    final BoneEvent event;

    BoneSpawnStrategy(BoneEvent event) {
        this.event = event;
    }

    @Override
    protected Bug createItem(boolean wobble) {
        float rate = event.rateFor(GameState.goalHolder.getLevel().getValue());

        // rateFor is clamped to 0.001–0.04, so this chance ranges from 0.003 to 0.12.
        if (MathUtils.randomBoolean(rate * 3f)) {
            if (MathUtils.randomBoolean()) {
                return new FlyEyeBug(event.getAssetHandle(), wobble);
            }

            return new HalloweenLandBug(event.getAssetHandle(), wobble);
        }

        // Null means the spawner gets no item from this call.
        return null;
    }

    @Override
    public Bug createSpecialItem(boolean wobble) {
        if (MathUtils.randomBoolean(event.rateFor(GameState.goalHolder.getLevel().getValue()) * 3f)) {
            return new HalloweenLandBug(event.getAssetHandle(), wobble);
        }

        return null;
    }
}
