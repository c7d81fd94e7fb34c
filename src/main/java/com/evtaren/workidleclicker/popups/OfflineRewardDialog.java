/*
 * Shows what the player earned while away: a money row, a fans row when the fans amount is
 * positive, and an away-time row against the offline limit, except in the time-travel variant.
 * When adOffered is true, an ad button is placed above Thanks and the shown event is logged. A
 * watched ad runs OfflineAcceptAction, a failed ad runs OfflineDeclineAction, and Thanks runs
 * OfflineOfferNotTakenTask. The amount field keeps the income so the accept action can split and
 * credit it.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.UpgradeManager;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class OfflineRewardDialog extends BaseDialog {

    /**
     * Holds the offered income, which OfflineAcceptAction reads to split it into halves.
     */
    Amount amount;
    boolean adOffered;


    public OfflineRewardDialog(float awayTime, Amount income, Amount fans,boolean adOffered,boolean debugEvent) {
        super(debugEvent?"Time travel":"Offline Reward");
        this.amount = income;
        this.adOffered = adOffered;

        // Treats awayTime as seconds and converts it to hours rounded to two decimals: 5400 gives
        // 1.5, and 3725 gives 1.0347, which rounds to 1.03.
        float hours = (float) MathUtils.round((awayTime / 60 / 60 )* 100) / (float) 100;


        LabelStyle body = new LabelStyle();
        body.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        body.fontColor = Color.valueOf("#3e3e67");

        // The ad button gets its own row, so Thanks always sits below it.
        if(adOffered) {
            Button giftButton = createOfferButton(income);
            getButtonTable().add(giftButton).expandX().fillX();
            getButtonTable().row();

            HashMap<String, String> map = new HashMap<>();
            GdxFIRAnalytics.instance().logEvent("offline_offer_shown", map);

            Analytics.track("Ads:Offline:Shown");
        }

        Button thanksButton = createThanksButton();

        getButtonTable().add(thanksButton).expandX().fillX();

        if(debugEvent) {
            addMessage("Your fingers did well during time trip!\nHere's the reward.");
        }else{
            addMessage("Your fingers were working hard while you were away!\nHere's the reward.");
        }

        Table moneyTable = createRewardRow(income, GameState.Assets.getRegion("UI_moneyIcon"));
        getContentTable().add(moneyTable).padTop(20).row();

        // The fans row is added only for a strictly positive amount; zero fans shows no row.
        if(fans.compareTo(Amount.ZERO) > 0) {
            Table fansTable = createRewardRow(fans, GameState.Assets.getRegion("icon_fan"));
            getContentTable().add(fansTable).padTop(5);
        }

        // The time-travel variant skips the away-time row, so the hours value is not shown there.
        if(!debugEvent) {
            getContentTable().row();
            Actor areaTable = createAwayTimeTable(hours);
            getContentTable().add(areaTable).padTop(20).padLeft(30).padRight(30).expandX().fillX();
        }

    }

    private Button createOfferButton(Amount amount) {

        Runnable onAdWatched = new OfflineAcceptAction(this);
        Runnable onAdFailed = new OfflineDeclineAction(this);
        Button giftButton = new PositiveButton("Offline", "+"+ NumberFormatter.format(amount), GameState.Assets.getRegion("UI_moneyIcon"), onAdWatched, onAdFailed);

        return giftButton;
    }


    /**
     * Clamps hours to the OFFLINE_ADD upgrade effect, used here as the hour limit. Both values are
     * then truncated to one decimal through an int cast: with a limit of 8.0 and 9.37 hours the
     * label reads OVER 8.0 / 8.0 h in the red markup color, and 2.99 hours reads 2.9, not 3.0.
     */
    public Actor createAwayTimeTable(float hours){
        float limit = GameState.Game.getUpgradeManager().getEffect(UpgradeManager.UpgradeEffect.OFFLINE_ADD);
        boolean cutOff = false;
        if(hours > limit){
            hours = limit;
            cutOff = true;
        }
        float limitCut = ((float) (int) (limit*10)) / 10;
        float hoursCut = ((float) (int) (hours*10)) / 10;

        LabelStyle mainLabelStyle = new LabelStyle();
        mainLabelStyle.font = GameState.Assets.getFont("fonts/caviar30.fnt");

        Label mainLabel = new Label("", mainLabelStyle);
        if(cutOff) mainLabel.setText("[#3d3d66]You were away for: [#bc280f]OVER " + hoursCut + " / " + (limitCut )+ " h");
        else mainLabel.setText("[#3d3d66]You were away for: " + hoursCut + " / " + (limitCut  )+ " h");
        mainLabel.setAlignment(Align.center);

        Table table = createBackground();
        table.defaults().space(10);
        table.add(mainLabel).center().expandX().fillX();
        table.pack();

        return table;
    }

    /**
     * Thanks runs OfflineOfferNotTakenTask whether or not an ad was offered.
     */
    public Button createThanksButton() {
        return addButton(new OfflineOfferNotTakenTask(this), "Thanks");
    }
}
