/*
 * Builds the free-gift popup for either a gem or a money reward and pays it out through the game's
 * reward service. The constructor picks the mode from the gem count, shows the amount with its
 * icon, adds an ad-backed double button and a plain close button, and logs that the gift was
 * shown. Both buttons lead back into giveReward through small Runnable helpers: the double button
 * calls it doubled on ad success and undoubled on ad failure, and the close button calls it
 * undoubled.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class FreeGiftDialog extends BaseDialog {

	private Amount money;
	private Integer gems;
	private Integer doubledGems;

	/**
	 * Set once in the constructor; the ad success and failure actions read it to tag their
	 * analytics as gem or money.
	 */
	boolean isGem;
	TextureRegion icon;

	public FreeGiftDialog(Amount money){
		this(money, 0);
	}

	public FreeGiftDialog(Amount money, Integer bonusGems){
		super("Free gift!");
		this.money = money;
		this.gems = bonusGems;

		// Equals twice gems, since gems*1.0f adds the same count again; 5 gems gives 10, the
		// figure shown on the double button.
		doubledGems = gems + (int)(gems*1.0f);

		//------------------------------- Create elements------------------------------------
		final Label.LabelStyle inBoxStyle = new Label.LabelStyle();
		inBoxStyle.font = Assets.loadFont("fonts/caviar30.fnt");
		inBoxStyle.fontColor = Color.valueOf("#3e3e67");

		String text;
		// Any positive gem count switches to gem mode; money is then ignored both here and in
		// giveReward, and zero falls back to money.
		if(bonusGems > 0){
			isGem = true;
			text = Integer.toString(bonusGems);
			icon = Assets.loadTexture("UI_iconMeta");
		} else {
			isGem = false;
			text = NumberFormatter.format(money);
			icon = Assets.loadTexture("UI_moneyIcon");
		}



		Image gift = new Image(Assets.loadTexture("UI_iconGift"));
		gift.setColor(Color.valueOf("3d3d66"));

		Label lbl = new Label(text, inBoxStyle);

		Table infoBox = createContainer();
		infoBox.defaults().space(10);
		infoBox.add(gift);
		infoBox.add(lbl).padLeft(10);
		infoBox.add(new Image(icon)).space(10);
		infoBox.pack();

		Button okButton = createCloseButton();

		//------------------------------- Fill layout------------------------------------
		getButtonTable().add(createDoubleButton()).expandX().fillX();
		getButtonTable().row();
		getButtonTable().add(okButton).expandX().fillX();

		addMessage("Hey buddy! " + "We've got this little gift for you. Enjoy!");
		getContentTable().add(infoBox).padTop(20);

		Map<String,String> params2 = new HashMap<String,String>();
		params2.put("isGem", String.valueOf(isGem));
		GdxFIRAnalytics.instance().logEvent("free_gift_shown", params2);
		Analytics.track("Gifts:FreeGift:Shown" + (isGem ? ":Gem" : ":Money"));
	}

	public FreeGiftDialog(Integer gems) {
		this(Amount.ZERO, gems);
	}


	void giveReward(boolean doubled, String modifier){
		if(gems > 0){
			if(doubled) {
				// With 5 gems, doubledGems is 10, so gemsAmount is 15, split as 7 under the true
				// flag and 8 under the false flag; float division rounds the first share down, so
				// the second share takes any odd unit.
				int gemsAmount = gems + doubledGems;
				int forMoney = (int) ((gemsAmount / 2f));
				int forGems = (gemsAmount - forMoney);
				Game.rewards().grant(forMoney, true, "Gift", modifier);
				Game.rewards().grant(forGems, false, "Gift", modifier);
			}else {
				Game.rewards().grant(gems, false, "Gift", modifier);
			}
		}else {
			// Money mode doubles by granting the same amount twice, the two calls differing only
			// in the third argument.
			if (doubled) {
				Game.rewards().grant(money, 6, false, true, "Gift", modifier);
				Game.rewards().grant(money, 6, true, true, "Gift", modifier);

			} else {
				Game.rewards().grant(money, 6, false, "Gift", modifier);
			}
		}
	}

	private Button createDoubleButton() {
		PositiveButton button;
		DoubleGiftSuccessAction onSuccess = new DoubleGiftSuccessAction(this);
		SingleAdFailedAction onFail = new SingleAdFailedAction(this);
		if(gems > 0) {
			button = new PositiveButton("FreeGift", "+" + doubledGems, onSuccess, onFail);
			button.add(new Image(icon)).padLeft(10);
		}else {
			button = new PositiveButton("FreeGift", "Double it!", onSuccess, onFail);
		}
		return button;
	}

	public Button createCloseButton() {
		return addOkButton(new NormalGiftAction(this));
	}
}
