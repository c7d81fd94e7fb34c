/*
 * Handles a tap on a bug: it plays the tap sound, updates stats, hands out the reward and leaves
 * visual feedback. It then detaches the bug and logs a smash event. Returning true claims the
 * touch so no other listener gets it.
 */
package com.evtaren.workidleclicker.bug;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class BugTouchListener extends InputListener {
    final Bug bug;

    BugTouchListener(Bug bug) {
        this.bug = bug;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        GameState.soundManager.onTap();
        GameState.gameStats.getBugStat().increase(1, true);
        // FlyEyeBug extends FlyBug, so it also counts here.
        if (bug instanceof FlyBug) {
            GameState.gameStats.getFlyBugStat().increase(1, true);
        }

        bug.giveReward();

        // Stage coordinates are worked out before remove(), because localToStageCoordinates walks
        // the parent chain, which is cut once the bug is detached; spawnSplat relies on the same
        // order.
        Vector2 pos = new Vector2(bug.getWidth() / 2, bug.getHeight() / 2);
        bug.localToStageCoordinates(pos);

        GameState.hub.getScene().getEffectsLayer().addActor(
                GameState.hub.getFactory().create(PassiveUpgrade.class).spawnFingerIcon(pos.x, pos.y + bug.getAltitude()));
        bug.spawnSplat();
        bug.remove();

        Map<String, String> params = new HashMap<>();
        params.put("isRare", String.valueOf(bug.rare));
        GdxFIRAnalytics.instance().logEvent("bug_smashed", params);
        com.evtaren.workidleclicker.effects.Analytics.logEvent("Play:BugSmashed");

        return true;
    }
}
