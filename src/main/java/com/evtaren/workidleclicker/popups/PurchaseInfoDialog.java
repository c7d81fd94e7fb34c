/*
 * Popup describing a game event: its title, description, a bulleted list of what it allows, and
 * the player's current wallet amount beside the event's icon. The amount stays live, since act
 * runs every frame and rewrites the label only when the wallet total differs from the last value
 * drawn.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.gameplay.events.GameEvent;

public class PurchaseInfoDialog extends BaseDialog {
	/**
	 * Starts at zero, so the first act call with a nonzero wallet updates it and reformats the
	 * label once.
	 */
	private Amount lastValue = new Amount(0L);
	private Label valueLabel;
	public PurchaseInfoDialog(GameEvent event){
		super(event.getTitle());

		//------------------------------- Create elements------------------------------------
		final Label.LabelStyle inBoxStyle = new Label.LabelStyle();
		inBoxStyle.font = Assets.loadFont("fonts/caviar30.fnt");
		inBoxStyle.fontColor = Color.valueOf("#3e3e67");

		String text = NumberFormatter.format(GameState.wallet().amount());
		TextureRegion soldIcon = event.getAssetImage();

		Image gift = new Image(Assets.loadTexture("UI_iconGift"));
		gift.setColor(Color.valueOf("3d3d66"));

		valueLabel = new Label(text, inBoxStyle);

		Table infoBox = createContainer();
		infoBox.defaults().space(10);

		infoBox.add(new Label("Your " +event.getAssetName() + ":", inBoxStyle));
		infoBox.add(valueLabel);
		infoBox.add(new Image(soldIcon)).space(10);
		infoBox.pack();

		Button okButton = createOkButton();

		//------------------------------- Fill layout------------------------------------
		getButtonTable().row();
		getButtonTable().add(okButton).expandX().fillX();

		addMessage(event.getDescription());

		String tagsStr = "";
		// Joins tags as bullet lines with newlines only between them; tags a and b give the lines
		// "- a" and "- b" with no trailing newline, and no tags give an empty string.
		for(int i=0; i<event.getTags().size; ++i){
			tagsStr+="- " + event.getTags().get(i);
			if(i+1<event.getTags().size){
				tagsStr+="\n";
			}
		}

		getContentTable().add(createComparisonRow("What you can do:", tagsStr)).expandX().fillX().padTop(20).row();
		getContentTable().add(infoBox).padTop(20).row();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Comparing first avoids reformatting the number and relaying out the label on frames
		// where nothing changed.
		Amount current = GameState.wallet().amount();
		if(current.compareTo(lastValue)!=0){
			// lastValue stays the dialog's own Amount instance; copyFrom updates it in place
			// rather than holding the wallet's object.
			lastValue.copyFrom(current);
			valueLabel.setText(NumberFormatter.format(lastValue));
		}
	}

	public Button createOkButton(){
		return addButton(null,"Ok!");
	}
}
