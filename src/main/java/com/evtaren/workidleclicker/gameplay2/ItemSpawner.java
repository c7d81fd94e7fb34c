/*
 * Spawns bugs onto the game overlay at random intervals once the player has unlocked bugs or made
 * some task progress. update adds up frame time. When the current random interval of 10 to 35
 * seconds runs out, it starts a new interval and spawns one item, taking the special path with a
 * chance of about 9%. Registered providers are asked in order for an item, and a built-in bug is
 * used when none supplies one.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.Profile;
import com.evtaren.workidleclicker.bug.Bug;
import com.evtaren.workidleclicker.bug.FlyBug;
import com.evtaren.workidleclicker.bug.LandBug;

public class ItemSpawner {
    private float elapsed;
    private float interval;
    private Array<SpawnProvider> providers;

    public ItemSpawner() {
        elapsed = 0f;
        interval = 0f;
        providers = new Array<SpawnProvider>();

        resetInterval();
    }

    /**
     * y is random between 20% and 80% of the overlay height, and left picks the starting side.
     * With special false the providers' createSpecialItem is asked and LandBug is the fallback.
     * With special true createItem is asked and FlyBug is the fallback. The first non-null item
     * wins.
     */
    private void spawnItem(boolean special) {
        float y = MathUtils.random(GameState.getGame().getOverlay().getHeight() * 0.2f, GameState.getGame().getOverlay().getHeight() * 0.8f);
        boolean left = MathUtils.randomBoolean();
        Actor item = null;

        if (!special) {
            for (SpawnProvider p : providers) {
                item = p.createSpecialItem(left);
                if (item != null) {
                    break;
                }
            }

            if (item == null) {
                item = new LandBug(left);
            }
        } else {
            for (SpawnProvider p : providers) {
                item = p.createItem(left);
                if (item != null) {
                    break;
                }
            }

            if (item == null) {
                item = new FlyBug(left);
            }
        }

        float right = GameState.getGame().getOverlay().getWidth();

        // start just outside the screen edge
        if (left) {
            item.setPosition(0f - item.getWidth(), y);
        } else {
            item.setPosition(right + item.getWidth(), y);
        }

        GameState.getGame().getOverlay().addActor(item, 1);
    }

    private void resetInterval() {
        interval = MathUtils.random(10f, 35f);
    }

    public void reset() {

    }

    public void update(float delta) {
        // Spawning is skipped only while both hold: fewer than 1 bug unlock and under 5 all-time
        // task progress.
        if (Profile.bugUnlocks().getValue() < 1 && Profile.taskProgress().getAllTimeCumulative() < 5) {
            return;
        }

        elapsed += delta;
        if (elapsed >= interval) {
            // Time beyond the interval is dropped, not carried into the next interval.
            elapsed = 0f;

            resetInterval();

            boolean doSpecial = MathUtils.random() <= 0.09f;
            spawnItem(doSpecial);
        }
    }

    public void addProvider(SpawnProvider provider) {
        providers.add(provider);
    }

    /**
     * Both hooks return null by default, so a subclass overrides only the kind it supplies, and a
     * null passes the choice to the next provider.
     */
    public abstract static class SpawnProvider {
        protected Bug createItem(boolean direction)  {
            return null;
        }

        protected Bug createSpecialItem(boolean direction)  {
            return null;
        }
    }

    public void register(SpawnProvider provider) {
        addProvider(provider);
    }
}
