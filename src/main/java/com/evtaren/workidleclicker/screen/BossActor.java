/*
 * Plays the boss's Spine skeleton as a scene2d actor, with the skeleton and its animation state
 * both built from the same skeleton data in Assets. Track 0 holds the one-shot appear animation
 * and track 1 holds the looping idle, which hit briefly replaces. hit ignores calls that come
 * within 150 ms of the last one it accepted. While the actor is hidden, act and draw return early,
 * so the animation neither advances nor renders.
 */
package com.evtaren.workidleclicker.screen;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.Assets;

public class BossActor extends com.esotericsoftware.spine.utils.SkeletonActor {
    private SkeletonRenderer container = new SkeletonRenderer();
    private Skeleton bossActor = new Skeleton(Assets.getSkeletonData("spine/boss.json"));
    private com.esotericsoftware.spine.AnimationStateData skeletonData = new com.esotericsoftware.spine.AnimationStateData(Assets.getSkeletonData("spine/boss.json"));
    private com.esotericsoftware.spine.AnimationState animationState = new com.esotericsoftware.spine.AnimationState(skeletonData);
    private long lastHitTime;

    public BossActor() {

        setRenderer(container);
        setSkeleton(bossActor);
        setAnimationState(animationState);

        init();
    }

    private void init() {

    }

    @Override
    public void act(float delta) {
        if (!isVisible()) {
            return;
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!isVisible()) {
            return;
        }
        super.draw(batch, parentAlpha);
    }

    public void hit() {

        // lastHitTime starts at 0, so the first hit always passes. A second hit 100 ms later gives
        // 0.1 < 0.15 and is dropped.
        if (TimeUtils.timeSinceMillis(lastHitTime) / 1000f < 0.15f) {
            // Too soon after last hit - ignore this trigger
            return;
        }
        lastHitTime = TimeUtils.millis();
        // Setting track 1 replaces whatever is playing there, and the idle queued next on that
        // track resumes the loop after the hit.
        animationState.setAnimation(1, "hit", false);
        animationState.addAnimation(1, "idle", true, 0);
    }

    public void appear() {

        // Clearing all tracks first drops any queued hit or idle entries, so appear starts from a
        // clean state.
        animationState.clearTracks();
        animationState.setAnimation(0, "appear", false);
        animationState.setAnimation(1, "idle", true);
    }
}
