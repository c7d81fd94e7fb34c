/*
 * Runs a timed event that, once started, adds web actors to the monitor screen as time elapses and
 * takes them away on taps. The constructor sets up three things: the spawn strategy, a reward that
 * scatters four web images across the upper part of a given group, and a "bones" asset whose
 * handle the strategy and every spawned actor use. onStart attaches an elapsed-time listener and a
 * tap listener, but only when the started flag is set. onStop detaches both and removes everything
 * spawned. The spawned list is the shared state that spawning, tapping and clearing all work
 * through.
 */
package com.evtaren.workidleclicker.gameplay.events;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Clock;
import com.evtaren.workidleclicker.events.Listener;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.web.WebActor;
import com.badlogic.gdx.utils.Align;

public class BoneEvent extends GameEvent {

    private Listener<Long> timeSubscription;
    private Listener<MonitorScreen> layerSubscription;
    /**
     * Actors are kept in spawn order, and taps always act on the last one, so removal runs
     * last-in, first-out.
     */
    private Array<WebActor> spawned = new Array<WebActor>();

    public BoneEvent(String eventId, long startTime, long endTime, String title) {
        super(eventId, startTime, endTime, title);

        setStrategy(new BoneSpawnStrategy(this));

        // The vertical position interpolates from 65% of the group height toward its full height.
        // With four webs p is 0, 0.25, 0.5 and 0.75, so the top edge itself is never used. The
        // first web sits at 10–20% of the width and the second at 80–90%; the rest fall in the
        // middle 30–70%.
        setReward(group -> {
            float groupOffset = group.getHeight() * 0.65f;
            float groupY = group.getHeight();

            for (int i = 0; i < 4; i++) {
                float p = i / (float) 4;
                float x = MathUtils.random(0.3f, 0.7f);

                if (i == 0) {
                    x = MathUtils.random(0.1f, 0.2f);
                }

                if (i == 1) {
                    x = MathUtils.random(0.8f, 0.9f);
                }

                Image web = new Image(GameState.gameAssets.getRegion("OBJECT_web"));
                web.setTouchable(Touchable.disabled);
                web.setScale(MathUtils.randomSign(), MathUtils.randomSign());
                // The origin is centred so that the random scale and rotation pivot around the
                // image's middle.
                web.setOrigin(Align.center);
                web.setScale(MathUtils.random(0.85f, 1f));
                web.setRotation(MathUtils.random(0, 360));
                // For example, i = 2 gives p = 0.5, so y = height × (0.65 + 0.35 × 0.5) = 0.825 ×
                // height, with the image centred on that point.
                web.setPosition(group.getWidth() * x, MathUtils.lerp(groupOffset, groupY, p), Align.center);

                group.addActor(web);
            }
        });

        setAsset("bones", GameState.gameAssets.getRegion("object_bone"));
    }

    private void spawnForTime(long time) {
        // Elapsed time is converted by Clock.toUnits and rounded, and each call spawns at most 15
        // actors.
        int spawn = Math.min(MathUtils.round(Clock.toUnits(time)), 15);
        MonitorScreen workScreen = GameState.hub.getInputTargets().getMonitorScreen();
        for (int i = 0; i < spawn; i++) {
            WebActor spider = new WebActor(getAssetHandle());
            // Centres land in the middle 70% of the width and the middle 50% of the height, tilted
            // up to 45 degrees either way.
            spider.setPosition(workScreen.getWidth() * MathUtils.random(0.15f, 0.85f), workScreen.getHeight() * MathUtils.random(0.25f, 0.75f), Align.center);
            spider.setRotation(MathUtils.random(-45, 45));

            workScreen.addActor(spider);

            spawned.add(spider);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached only when the started flag is true, whether it was restored from
        // save data or set through start().
        if (started) {
            // The screen argument is ignored; each tap acts on the most recently spawned actor.
            layerSubscription = screen -> removeLastSpawned();

            GameState.hub.getInputTargets().getMonitorScreen().getTapEvent().subscribe(layerSubscription);
            timeSubscription = time -> spawnForTime(time);

            GameState.hub.getTimeManager().getElapsedEvent().subscribe(timeSubscription);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        GameState.hub.getInputTargets().getMonitorScreen().getTapEvent().unsubscribe(layerSubscription);
        // Both listeners are detached before clearing, so no later elapsed-time callback can add
        // actors after the list is emptied.
        GameState.hub.getTimeManager().getElapsedEvent().unsubscribe(timeSubscription);

        clearSpawned();
    }

    public void removeLastSpawned() {
        if (spawned.size == 0) {
            return;
        }

        WebActor web = spawned.get(spawned.size - 1);
        // update() decides whether this tap finishes the actor. Only when it returns true is the
        // actor detached and dropped from the list, so one actor can take several taps.
        boolean destroy = web.update();

        if (destroy) {
            web.remove();
            // Passing true makes removeValue compare by reference, not equals().
            spawned.removeValue(web, true);
        }
    }

    public void clearSpawned() {
        // Each actor is detached from its parent before the list is emptied, so nothing stays on
        // screen without being tracked.
        for (WebActor spider : spawned) {
            spider.remove();
        }

        spawned.clear();
    }
}
