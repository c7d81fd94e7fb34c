package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.f.a.e_2;
import com.badlogic.gdx.math.u;
import com.badlogic.gdx.utils.X;
import com.badlogic.gdx.utils.a_2;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.ui.pickups.RewardButton;

public class GemFarm extends e_2 {

    a_2<RewardButton> gifts = new a_2<>();
    private long lastSpawnTime;

    public GemFarm() {
        super();

        lastSpawnTime = SaveManager.getInstance().getSaveData().getLong("lastGemFarmSpawnTime", 0L);

        setBounds(0, 0, 600, 100);

        int count = SaveManager.getInstance().getSaveData().getInt("gemFarmGemCount", 0);
        // Capped at 4, the same field limit that act enforces.
        count = Math.min(4, count);

        for (int x = 0; x < count ; x++) {
            spawnGift();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // One gift per 30 seconds elapsed, at most 4 on the field
        int spawnCount = (int) (X.a(lastSpawnTime) / 1000 / 30f);

        // For example, with 95 seconds elapsed and 2 gifts present, 3 are due but only 2 are
        // spawned.
        spawnCount = Math.min(spawnCount, 4 - gifts.b);

        if (spawnCount > 0) {
            // The timestamp resets before spawning, so time left over past the last full 30-second
            // step is lost.
            saveSpawnTime();

            for (int x = 0; x < spawnCount; x++) {
                spawnGift();
            }
        }

    }

    public void saveSpawnTime() {
        lastSpawnTime = X.a();
        SaveManager.getInstance().getSaveData().putLong("lastGemFarmSpawnTime", lastSpawnTime);
    }

    public void saveGemCount() {

        SaveManager.getInstance().getSaveData().putInt("gemFarmGemCount", gifts.b);
    }

    public void spawnGift() {

        final RewardButton giftButton = new RewardButton(false, "Gift", "Farm");
        giftButton.setAnimated(false);
        giftButton.setOnClaim(new GiftCollectTask(this, giftButton));
        giftButton.setPosition(getWidth() * u.a(), getHeight() * u.a(), 1);
        gifts.add(giftButton);
        addActor(giftButton);

        // Saving on every spawn keeps the stored count equal to the gifts on the field.
        saveGemCount();
    }
}
