package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b.q;
import com.badlogic.gdx.f.a.k;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.popups.NegativeButton;

/**
 * Holds earned rewards and shows one claim dialog at a time for the oldest entry.
 */
public class RewardQueue {
    public static class PendingReward {
        private Runnable onClaim;
        /**
         * Only a short delay before the dialog can appear, which gives the ad close a chance to
         * claim the reward first.
         */
        private float remainingSeconds = 0.1f;

        public PendingReward(Runnable onClaim) {
            this.onClaim = onClaim;
        }
    }

    public static class ClaimDialog extends Table {
        public PendingReward reward;

        public ClaimDialog(PendingReward reward) {
            this.reward = reward;
            setFillParent(true);
            setTouchable(k.enabled);
            addListener(new TouchConsumer(this));
            o dimBackground = new o(GameState.soundManager.getPixelTexture());
            setBackground(new q(dimBackground));
            dimBackground.a(new Color(Color.WHITE));
            dimBackground.e(0.4f);

            NegativeButton button = new NegativeButton("Claim reward");
            button.addListener(new ClaimButtonListener(this, button, reward));
            add(button);
        }

        @Override
        public void act(float delta) {
            // Moved to the front on every frame so later actors cannot cover the dialog.
            super.act(delta);
            toFront();
        }
    }

    public Array<PendingReward> pending = new Array<PendingReward>();
    public ClaimDialog activeDialog;

    /**
     * Counts down only the first entry, and only while no dialog is open; later entries wait their
     * turn.
     */
    public void tick() {
        if (activeDialog != null) return;
        if (pending.isEmpty()) return;
        PendingReward reward = pending.first();
        reward.remainingSeconds -= Gdx.graphics.d();
        if (pending.first().remainingSeconds <= 0) {
            showDialog(pending.first());
        }
    }

    /**
     * Runs the reward before removing the entry. Calling this twice runs onClaim twice, so callers
     * must dismiss a reward only once.
     */
    public void dismiss(PendingReward reward) {
        if (activeDialog != null && activeDialog.reward == reward) {
            activeDialog.remove();
            activeDialog = null;
        }
        reward.onClaim.run();
        pending.removeValue(reward, true);
    }

    public void showDialog(PendingReward reward) {
        ClaimDialog dialog = new ClaimDialog(reward);
        GameState.saveManager.getStage().addActor(dialog);
        activeDialog = dialog;
    }

    public PendingReward enqueue(Runnable onClaim) {
        PendingReward pendingReward = new PendingReward(onClaim);
        pending.add(pendingReward);
        return pendingReward;
    }
}
