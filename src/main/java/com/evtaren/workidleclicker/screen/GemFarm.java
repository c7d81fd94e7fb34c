/*
 * Keeps up to four reward buttons scattered at random points in a 600 by 100 field, adding one for
 * every 30 s since the last spawn. The last spawn time and the gift count go into SaveManager's
 * save data, so gifts carry over between sessions. When a gift is claimed, its GiftCollectTask
 * removes it from the list and saves the count again.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.ui.pickups.RewardButton;
import com.badlogic.gdx.utils.Align;

public class GemFarm extends Group {

    Array<RewardButton> gifts = new Array<>();
    private long lastSpawnTime;

    public GemFarm() {
        super();

        // A missing key gives 0, which makes the elapsed time huge, so the first act fills every
        // free slot.
        lastSpawnTime = SaveManager.getInstance().getSaveData().getLong("lastGemFarmSpawnTime", 0L);

        setBounds(0, 0, 600, 100);

        int count = SaveManager.getInstance().getSaveData().getInt("gemFarmGemCount", 0);
        count = Math.min(4, count);

        for (int x = 0; x < count ; x++) {
            spawnGift();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // One gift per 30 seconds elapsed, at most 4 on the field
        int spawnCount = (int) (TimeUtils.timeSinceMillis(lastSpawnTime) / 1000 / 30f);

        // With three gifts present, at most one spawns. When the field is full the spawn time is
        // not reset, so a backlog spawns right after a claim.
        spawnCount = Math.min(spawnCount, 4 - gifts.size);

        if (spawnCount > 0) {
            // Resetting to now drops any partial interval, so in the 75 s case the spare 15 s is
            // lost.
            saveSpawnTime();

            for (int x = 0; x < spawnCount; x++) {
                spawnGift();
            }
        }

    }

    public void saveSpawnTime() {
        lastSpawnTime = TimeUtils.millis();
        SaveManager.getInstance().getSaveData().putLong("lastGemFarmSpawnTime", lastSpawnTime);
    }

    public void saveGemCount() {

        SaveManager.getInstance().getSaveData().putInt("gemFarmGemCount", gifts.size);
    }

    public void spawnGift() {

        final RewardButton giftButton = new RewardButton(false, "Gift", "Farm");
        giftButton.setAnimated(false);
        giftButton.setOnClaim(new GiftCollectTask(this, giftButton));
        giftButton.setPosition(getWidth() * MathUtils.random(), getHeight() * MathUtils.random(), Align.center);
        gifts.add(giftButton);
        addActor(giftButton);

        // Saving on every spawn keeps the stored count in step, including during the constructor's
        // restore loop.
        saveGemCount();
    }
}
