/*
 * Confirmation popup before a reset, in two variants chosen by the prestige flag. The flag picks
 * the title and message, decides whether the fame gain taken from prestige progress is shown, and
 * decides whether career progress is listed under reset or keep. Confirm goes to a
 * ButtonActionRunner built with this dialog; cancel adds a button with no action.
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
import com.evtaren.workidleclicker.effects.GameText;
import com.evtaren.workidleclicker.effects.NumberFormatter;

public class ResetConfirmDialog extends BaseDialog {
    Runnable onConfirm;
    private boolean prestige;

	public ResetConfirmDialog(boolean prestige, Runnable onConfirm){
		// The title is chosen straight from the parameter, since super runs before any field is
		// assigned.
		super(prestige ? "Are you sure?" : "Interview time?");

		this.onConfirm = onConfirm;
		this.prestige = prestige;

		//------------------------------- Create elements------------------------------------
		final Label.LabelStyle inBoxStyle = new Label.LabelStyle();
		inBoxStyle.font = Assets.loadFont("fonts/caviar30.fnt");
		inBoxStyle.fontColor = Color.valueOf("#3e3e67");

		// Read once at build time, so the displayed gain does not follow later changes.
		String text = NumberFormatter.format(GameState.prestigeProgress().amount());
		final TextureRegion icon = Assets.loadTexture("icon_fame");

		Image gift = new Image(Assets.loadTexture("UI_iconGift"));
		gift.setColor(Color.valueOf("3d3d66"));

		Label lbl = new Label(text, inBoxStyle);

		Table infoBox = createContainer();
		infoBox.defaults().space(10);
		infoBox.add(new Label("You gain:", inBoxStyle));
		infoBox.add(lbl);
		infoBox.add(new Image(icon)).space(10);
		infoBox.pack();

		Button cancelButton = createCancelButton();

		//------------------------------- Fill layout------------------------------------
		getButtonTable().add(createConfirmButton()).expandX().fillX();
		getButtonTable().row();
		getButtonTable().add(cancelButton).expandX().fillX();

		if(prestige){
			addMessage("Prestige will accelerate your progress, but it will reset some things.");
		}else{
			addMessage("If you succeed this will accelerate your progress, but it will reset some things.");
		}

		// Only prestige shows the gain box; the interview variant builds it but leaves it out of
		// the layout.
		if(prestige){
			getContentTable().add(infoBox).padTop(20).row();
		}

		String toResetStr = "";
		//Reset
		toResetStr += "- " + GameText.careerName + "'s and its purchases";
		toResetStr += "\n";
		toResetStr += "- level progress";

		String toKeepStr = "";
		toKeepStr += "- " + GameText.playerName + "'s and its purchases";
		toKeepStr += "\n";
		toKeepStr += "- goals progress";
		// Career progress goes into exactly one list: with prestige true the reset list has three
		// lines and keep has two, and with false it is two and three.
		if(prestige) {
			toResetStr += "\n";
			toResetStr += "- career progress";
		}else{
			toKeepStr += "\n";
			toKeepStr += "- career progress";
		}

		getContentTable().add(createComparisonRow("What will be reset:",toResetStr)).expandX().fillX().padTop(20).row();
		getContentTable().add(createComparisonRow("What you will keep:",toKeepStr)).expandX().fillX().padTop(10).row();
	}


	private Button createConfirmButton(){
		return addLabeledButton(new ButtonActionRunner(this), "Let's do it!");
	}

	public Button createCancelButton(){
		return addButton(null, "Not yet");
	}
}
