/*
 * Shows a popup for a redeemed code with one reward amount and its icon, a message and a collect
 * button. The constructor picks which reward to display by a fixed priority and does all of the
 * layout.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class RewardDialog extends BaseDialog {
    public RewardDialog(String message, int gems, Amount money, Amount fans, Amount fame, Amount nuts) {
        super("Code redeemed");

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        labelStyle.fontColor = Color.valueOf("#3e3e67");

        String amountText;
        TextureRegion amountIcon;

        // Only the first match is shown, in the order gems, fans, nuts, fame, then money. For
        // example, with gems 0, fans zero and nuts 5, the nut icon and 5 appear even when fame and
        // money are non-zero. A positive gem count means no Amount argument is read. Otherwise
        // fans must be non-null, and each later amount is read only when every earlier one is
        // zero.
        if (gems > 0) {
            amountText = Integer.toString(gems);
            amountIcon = GameState.gameAssets.getUiRegion("UI_iconMeta");
        } else if (!fans.isZero()) {
            amountText = NumberFormatter.format(fans);
            amountIcon = GameState.gameAssets.getUiRegion("icon_fan");
        } else if (!nuts.isZero()) {
            amountText = NumberFormatter.format(nuts);
            amountIcon = GameState.gameAssets.getObjectRegion("object_nut");
        } else if (!fame.isZero()) {
            amountText = NumberFormatter.format(fame);
            amountIcon = GameState.gameAssets.getUiRegion("icon_fame");
        } else {
            amountText = NumberFormatter.format(money);
            amountIcon = GameState.gameAssets.getUiRegion("UI_moneyIcon");
        }

        Image rewardIcon = new Image(GameState.gameAssets.getUiRegion("UI_iconGift"));
        rewardIcon.setColor(Color.valueOf("3d3d66"));
        Label amountLabel = new Label(amountText, labelStyle);

        Table table = createContainer();
        table.defaults().space(10);
        table.add(rewardIcon);
        table.add(amountLabel).padLeft(10);
        table.add(new Image(amountIcon)).space(10);
        table.pack();

        Button okButton = createCollectButton();
        getButtonTable().add(okButton).expandX().fillX();

        // A null or whitespace-only message falls back to the default text, and any other message
        // is shown trimmed.
        if (message == null || message.trim().isEmpty()) {
            message = "Here's your reward!";
        } else {
            message = message.trim();
        }
        addMessage(message);
        getContentTable().add(table).padTop(20);
    }

    public Button createCollectButton() {
        return addOkButton(new NoOpAction(this));
    }
}
