package com.evtaren.workidleclicker.screen;

import c.d.a.r;
import c.d.a.x;

import com.badlogic.gdx.graphics.g2d.c_2;
import com.badlogic.gdx.utils.X;
import com.evtaren.workidleclicker.Assets;

public class BossActor extends c.d.a.b.a_2 {
    private x container = new x();
    private r bossActor = new r(Assets.getSkeletonData("spine/boss.json"));
    private c.d.a.f_2 skeletonData = new c.d.a.f_2(Assets.getSkeletonData("spine/boss.json"));
    private c.d.a.e_2 animationState = new c.d.a.e_2(skeletonData);
    private long lastHitTime;

    public BossActor() {

        a(container);
        a(bossActor);
        a(animationState);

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
    public void draw(c_2 batch, float parentAlpha) {
        if (!isVisible()) {
            return;
        }
        super.draw(batch, parentAlpha);
    }

    public void hit() {

        // Ignores any hit within 0.15 seconds of the last accepted one. The elapsed value is
        // divided by 1000, so it is treated as milliseconds.
        if (X.a(lastHitTime) / 1000f < 0.15f) {
            // Too soon after last hit - ignore this trigger
            return;
        }
        // Only accepted hits move the timestamp, so rapid repeated calls cannot keep stretching
        // the lockout.
        lastHitTime = X.a();
        // "hit" plays once on track 1, and "idle" is queued after it on the same track so the boss
        // falls back to looping idle.
        animationState.a(1, "hit", false);
        animationState.a(1, "idle", true, 0);
    }

    public void appear() {

        animationState.a();
        // "appear" plays once on track 0 while track 1 loops "idle" alongside it.
        animationState.a(0, "appear", false);
        animationState.a(1, "idle", true);
    }
}
