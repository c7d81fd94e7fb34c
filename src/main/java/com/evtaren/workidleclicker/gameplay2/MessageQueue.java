/*
 * Keeps an ordered list of one-time dialog messages whose delivered flags live in the save data
 * under the message id followed by "delivered". Messages are queued with unique ids;
 * checkMessages, when no dialog is open, shows the first undelivered message whose delay has
 * passed in playtime. Showing marks the message delivered, runs its callback and hands a
 * MessageDialog to the game's dialog manager, so a delivered message is skipped by later checks.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.popups.MessageDialog;

public class MessageQueue {
    private Array<Message> messages = new Array<>();

    /**
     * Both messages read their delivered flags from the save data as they are built.
     */
    public MessageQueue() {
        Message changelog = new Message(
            "changelog0.12.0",
            0,
            false,
            "0.12.0 update",
            "We're back!\n\n" +
                "This update brings CPU storage mechanic and few small ui improvements.\n\n" +
                "Let us know what you think!\n\n" +
                "Sam & Alex");

        Message testWelcome = new Message(
            "testWelcome",
            0,
            false,
            "Beta version",
            "Hi buddy!\n\n" +
                "This is a test version of the game. Please remember to leave us feedback!\n\n" +
                "Thank you!");

        // New players get the welcome message and skip the changelog
        if(testWelcome.delivered)
        {
            queueMessage(changelog);
        }
        else
        {
            queueMessage(testWelcome);
            // Marking the changelog delivered without showing it keeps a new player from seeing it
            // after the welcome.
            changelog.deliver();
        }
    }

    private void showMessage(Message message) {
        // Delivery is recorded before the dialog is built, so showNextMessage will not pick this
        // message again.
        message.deliver();

        MessageDialog dialog = new MessageDialog(
            message.title,
            message.body,
            message.buttonText,
            message.dismissable,
            message.onClose);

        // The reward row appears only when both a reward and an icon are set.
        if (message.reward != null && message.rewardIcon != null) {
            dialog.getContentTable().row();
            dialog.getContentTable()
                .add(dialog.createRewardRow(
                    message.reward,
                    message.rewardIcon))
                .padTop(20);
        }

        (GameState.Game.getDialogs()).showDialog(dialog);
    }

    public Message queueMessage(Message message) {
        return this.addMessage(message, true);
    }

    /**
     * Ids must be unique across the queue, and a repeated id throws; true appends in queue order,
     * while false puts the message at the front so it is considered first.
     */
    public Message addMessage(Message message, boolean useOrderList) {
        for (Message msg : this.messages) {
            if (msg.id.equals(message.id))
                throw new RuntimeException("Duplicate id!");
        }

        if (useOrderList) {
            this.messages.add(message);
            return message;
        }

        this.messages.insert(0, message);
        return message;
    }

    public void showNextMessage() {
        // Delays are compared against total playtime from the profile stat.
        float time = GameState.Profile.getPlaytimeStat().getValue().floatValue();

        for (Message message : this.messages) {
            // Only the first match is shown per call, so messages appear one at a time in list
            // order.
            if (!message.delivered && message.delay <= time && message.isVisible()) {
                this.showMessage(message);
                break;
            }
        }
    }

    public void queueReturnMessage() {
        // The message uses a fixed id, so calling this twice while gems are above zero throws the
        // duplicate-id exception.
        int gems = GameState.Game.getUpgradeManager().getReturnedGems();

        if (gems > 0) {
            Message returnMessage = new Message(
                "returnMessage0.12.0",
                0,
                false,
                "Gems returned",
                "Due to the changes in the latest update we've returned you " + gems + " gems!"
            );

            this.queueMessage(returnMessage);
        }
    }

    public void checkMessages() {
        // Waiting while a dialog is open keeps messages from stacking.
        if (!(GameState.Game.getDialogs()).isDialogShowing())
            this.showNextMessage();
    }

    public static class Message {
        public boolean dismissable = true;

        public String id;

        public String title;
        public String body;

        private String buttonText = "Okay";

        private boolean repeatable;
        public float delay;

        public Runnable onClose;
        public Runnable onDelivered;

        public boolean delivered;

        private Amount reward;
        private TextureRegion rewardIcon;

        /**
         * The delivered flag is restored from the save data, so a message delivered earlier is
         * still queued but never shown.
         */
        public Message(String id, float showAfter, boolean repeatable, String title, String body) {
            this.id = id;
            this.delay = showAfter;
            this.repeatable = repeatable;
            this.title = title;
            this.body = body;
            this.delivered = SaveManager.getInstance().getSaveData().getBoolean(id + "delivered", false);
        }

        public Message setOnDelivered(Runnable callback) {
            this.onDelivered = callback;
            return this;
        }

        /**
         * Only the first call stores the flag and runs the onDelivered callback; later calls
         * return at once.
         */
        public void deliver() {
            if (this.delivered)
                return;

            this.delivered = true;
            SaveManager.getInstance().getSaveData().putBoolean(id + "delivered", true);

            if (this.onDelivered != null)
                this.onDelivered.run();
        }

        /**
         * Every message counts as visible, though showNextMessage still checks this for each
         * candidate.
         */
        public boolean isVisible() {
            return true;
        }
    }
}
