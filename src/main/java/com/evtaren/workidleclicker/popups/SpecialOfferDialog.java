/*
 * Popup offering a Boost in exchange for watching an ad. It shows a message and the boost
 * description in a framed panel. A Take it! PositiveButton is wired to OfferAcceptTask and
 * OfferFailTask, and a Not Now button runs OfferCancelTask. Constructing the dialog logs a shown
 * event with the boost name.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.boost.Boost;
import com.evtaren.workidleclicker.Assets;

public class SpecialOfferDialog extends BaseDialog {

    /**
     * Read by the three offer tasks, both to activate the boost and to name their analytics
     * events.
     */
    Boost offer;

    public SpecialOfferDialog(Boost offer) {
        super("Special Offer");
        this.offer = offer;
        Button notNowButton = createNotNowButton();
        // Take it! gets its own row above Not Now, and both stretch to the button table's width.
        getButtonTable().add(createTakeOfferButton()).expandX().fillX().row();
        getButtonTable().add(notNowButton).expandX().fillX();
        addMessage("Watch an ad to get a free boost?\nFOR FREE!");
        getContentTable().add(createOfferContent(offer)).padTop(20);

        HashMap<String, String> properties = new HashMap<String, String>();
        GdxFIRAnalytics.instance().logEvent("special_offer_shown", properties);
        Analytics.logEvent("Ads:Offer:Shown:" + offer.getName());

    }

    private Button createTakeOfferButton() {
        OfferAcceptTask onAdFinished = new OfferAcceptTask(this);
        OfferFailTask onAdFailed = new OfferFailTask(this);

        // "Offer" is the ad key handed through the listener to AdManager.
        return new PositiveButton("Offer", "Take it!", onAdFinished, onAdFailed);
    }

    public Actor createOfferContent(Boost offer) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont("fonts/caviar30.fnt");
        Label itemAmount = new Label("[#3d3d66]" + offer.getDescription(),
                labelStyle);
        itemAmount.setWrap(true);

        Table table = createBackground();

        table.defaults().space(10f);
        table.add(itemAmount).padLeft(10f).padRight(10f).width(400f);
        table.pack();
        return table;
    }

    public Button createNotNowButton() {
        return addButton(new OfferCancelTask(this), "Not Now");
    }
}
