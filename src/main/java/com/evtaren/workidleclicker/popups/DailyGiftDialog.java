/*
 * Shows the daily gift popup, which offers gems or money and lets the player claim it normally or
 * take a bonus through an ad button. The constructor picks gem or money mode from the gem count,
 * builds the icon row and both buttons, and logs a shown event. The callback classes then call
 * grantReward with a doubled flag and a tag. Both the constructor and grantReward choose gem mode
 * only when the count is positive, so the displayed mode and the credited currency agree.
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

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

public class DailyGiftDialog extends BaseDialog {
    /**
     * Read by the callback classes to add a Gem or Money suffix to their analytics events.
     */
    boolean isGem;
    private Amount currency;
    private Integer amount;
    private Integer bonus;

    private TextureRegion icon;

    public DailyGiftDialog(Amount currency, Integer gems) {
        super("Daily gift!");
        this.currency = currency;
        this.amount = gems;
        // The bonus is the gift plus half of it, truncated. For example, 10 gems gives 10 + 5 =
        // 15, and 3 gems gives 3 + 1 = 4. A null gem count fails here on unboxing.
        this.bonus = gems + (int) (gems * 0.5f);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        labelStyle.fontColor = Color.valueOf("#3e3e67");

        String amountText;

        // A gem count of zero or less falls through to money mode, which shows the formatted
        // currency instead.
        if (gems > 0) {
            isGem = true;
            amountText = Integer.toString(gems);
            icon = GameState.gameAssets.getUiRegion("UI_iconMeta");
        } else {
            isGem = false;
            amountText = NumberFormatter.format(currency);
            icon = GameState.gameAssets.getUiRegion("UI_moneyIcon");
        }

        Image rewardIcon = new Image(GameState.gameAssets.getUiRegion("UI_iconGift"));
        rewardIcon.setColor(Color.valueOf("3d3d66"));
        Label amountLabel = new Label(amountText, labelStyle);

        Table table = createContainer();
        table.defaults().space(10);
        table.add(rewardIcon);
        table.add(amountLabel).padLeft(10);
        table.add(new Image(icon)).space(10);
        table.pack();

        Button okButton = createNormalButton();
        getButtonTable().add(createAdButton()).expandX().fillX();
        getButtonTable().row();
        getButtonTable().add(okButton).expandX().fillX();

        addMessage("Enjoy this little gift!\nNext one will be ready in 24h!");
        getContentTable().add(table).padTop(20);

        Map<String, String> params = new HashMap<>();
        params.put("isGem", String.valueOf(isGem));
        // Analytics are sent from the constructor, so each new instance logs one shown event.
        GdxFIRAnalytics.instance().logEvent("daily_gift_shown", params);
        Analytics.trackEvent("Gifts:DailyGift:Shown" + (isGem ? ":Gem" : ":Money"));
    }

    public DailyGiftDialog(Integer gems) {
        this(Amount.ZERO, gems);
    }

    void grantReward(boolean doubled, String tag) {
        if (amount > 0) {
            if (doubled) {
                // The doubled total is granted in two parts, only the first one flagged
                int trueAmount = amount + bonus;
                // With 10 gems, trueAmount = 10 + 15 = 25 and halfAmount = 12. The flagged grant
                // is 12 and the second is 25 - 12 = 13, which keeps odd totals exact.
                Integer halfAmount = (int) (trueAmount / 2f);
                GameState.hub.getWallet().addGems(halfAmount, true, "GiftDaily", tag);
                GameState.hub.getWallet().addGems(trueAmount - halfAmount, false, "GiftDaily", tag);
            } else {
                GameState.hub.getWallet().addGems(amount, false, "GiftDaily", tag);
            }
        } else {
            if (doubled) {
                // Money doubling credits the same currency amount twice, and the two calls differ
                // only in their third argument.
                GameState.hub.getWallet().addMoneyWithOptions(currency, 6, false, true, "GiftDaily", tag);
                GameState.hub.getWallet().addMoneyWithOptions(currency, 6, true, true, "GiftDaily", tag);
            } else {
                GameState.hub.getWallet().addMoney(currency, 6, false, "GiftDaily", tag);
            }
        }
    }

    private Button createAdButton() {
        DoubleGiftCallback onComplete = new DoubleGiftCallback(this);
        FailedGiftCallback onFail = new FailedGiftCallback(this);

        PositiveButton adButton;
        if (amount > 0) {
            // In gem mode the ad button shows the bonus count followed by the same gem icon region
            // that the content row uses.
            adButton = new PositiveButton("DailyGift", "+" + bonus, onComplete, onFail);
            adButton.add(new Image(icon)).padLeft(12);
        } else {
            adButton = new PositiveButton("DailyGift", "Double it!", onComplete, onFail);
        }
        return adButton;
    }

    public Button createNormalButton() {
        return addOkButton(new NormalGiftCallback(this));
    }
}
