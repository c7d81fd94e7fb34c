/*
 * Queues earned rewards and shows them one at a time as a full-screen claim dialog. enqueue adds a
 * PendingReward. tick, called per frame, counts down the head of the queue only while no dialog is
 * open, and opens the dialog once the short delay is spent. dismiss closes the matching dialog,
 * runs the claim action and drops the reward, which lets the next one start counting. The grant
 * overloads forward payouts to the wallet.
 */
package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.NegativeButton;

public class RewardQueue {
    public static class PendingReward {
        private Runnable onClaim;
        /**
         * Delay before the claim dialog appears, counted down by tick only while this reward is at
         * the head of the queue.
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
            setTouchable(Touchable.enabled);
            // TouchConsumer reports every event as handled, so the dialog itself consumes touches
            // on its backdrop.
            addListener(new TouchConsumer(this));
            Sprite dimBackground = new Sprite(GameState.gameAssets.getPixelTexture());
            setBackground(new SpriteDrawable(dimBackground));
            // A white pixel at 40% alpha fills the screen behind the button.
            dimBackground.setColor(new Color(Color.WHITE));
            dimBackground.setAlpha(0.4f);

            NegativeButton button = new NegativeButton("Claim reward");
            button.addListener(new ClaimButtonListener(this, button, reward));
            add(button);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // The dialog moves to the front each frame so actors added later cannot cover it.
            toFront();
        }
    }

    public Array<PendingReward> pending = new Array<PendingReward>();
    public ClaimDialog activeDialog;

    public void tick() {
        // An open dialog pauses the whole queue, including the head's countdown.
        if (activeDialog != null) return;
        if (pending.isEmpty()) return;
        PendingReward reward = pending.first();
        // For example, at 60 fps the 0.1 s delay runs out after about six frames.
        reward.remainingSeconds -= Gdx.graphics.getDeltaTime();
        if (pending.first().remainingSeconds <= 0) {
            showDialog(pending.first());
        }
    }

    public void dismiss(PendingReward reward) {
        // Only this reward's own dialog is closed; dismissing another reward leaves the open
        // dialog in place.
        if (activeDialog != null && activeDialog.reward == reward) {
            activeDialog.remove();
            activeDialog = null;
        }
        // The claim action runs before removal, and removal compares by identity.
        reward.onClaim.run();
        pending.removeValue(reward, true);
    }

    public void showDialog(PendingReward reward) {
        ClaimDialog dialog = new ClaimDialog(reward);
        GameState.hub.getStage().addActor(dialog);
        activeDialog = dialog;
    }

    /**
     * Gift payouts go straight to the wallet, with the same arguments as its addGems, addMoney and
     * addMoneyWithOptions.
     */
    public void grant(int gems, boolean flag, String whereFrom, String itemName) {
        Game.getWallet().addGems(gems, flag, whereFrom, itemName);
    }

    public void grant(Amount money, int kind, boolean flag, boolean option, String whereFrom, String itemName) {
        Game.getWallet().addMoneyWithOptions(money, kind, flag, option, whereFrom, itemName);
    }

    public void grant(Amount money, int kind, boolean flag, String whereFrom, String itemName) {
        Game.getWallet().addMoney(money, kind, flag, whereFrom, itemName);
    }

    public PendingReward enqueue(Runnable onClaim) {
        PendingReward pendingReward = new PendingReward(onClaim);
        pending.add(pendingReward);
        return pendingReward;
    }
}
