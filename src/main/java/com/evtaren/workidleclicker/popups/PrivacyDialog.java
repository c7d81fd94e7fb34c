/*
 * Builds the consent popup shown before play: an explanation of progress and stability tracking, a
 * tappable line that opens the privacy page, and two buttons. Agreeing goes to GdprAcceptListener,
 * which records consent and closes the dialog; quitting goes to QuitGameListener, which exits the
 * app.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.menu.pages.PopupGoodButton;

public class PrivacyDialog extends BaseDialog {

	public PrivacyDialog(){
		super("Privacy");

		//------------------------------- Create elements------------------------------------
		addMessage("Quick question before we start the fun!");

		final Label.LabelStyle linkStyle = new Label.LabelStyle();
		linkStyle.font = Assets.loadFont("fonts/caviar30.fnt");

		Label message = new Label("Do you want to help us improve this game?"+
				" This means we will track your progress and game stability." +
				"\n\nYour input will make the game better for everyone.\n",
				linkStyle);
		// Wrapping lets the long message break across lines within the width that expandX and
		// fillX give it below.
		message.setWrap(true);
		message.setColor(Color.valueOf("3d3d66"));

		Label learnMoreLabel = new Label("Learn more:\nhttp://developer.example/privacy", linkStyle);
		learnMoreLabel.setColor(Color.valueOf("3d3d66"));
		learnMoreLabel.addListener(new PrivacyLinkListener(this));

		Table topPart = createBackground();
		topPart.defaults().space(10);

		topPart.add(message).padLeft(10).padRight(10).expandX().fillX().row();
		// Left-aligned without fill, so the link text keeps its natural width.
		topPart.add(learnMoreLabel).padLeft(10).expandX().left();
		topPart.pack();

		//------------------------------- Fill layout------------------------------------
		getContentTable().add(topPart).expandX().fillX().padTop(20).padLeft(20).padRight(20);
		getButtonTable().add(createAgreeButton()).expandX().fillX().row();
		// Quit is passed to addButton as a Runnable, while agree is a ChangeListener on its own
		// PopupGoodButton.
		getButtonTable().add(addButton(new QuitGameListener(this), "Quit game")).expandX().fillX();
	}

	private Button createAgreeButton() {
		PopupGoodButton button = new PopupGoodButton("I agree!");
		button.addListener(new GdprAcceptListener(this));

		return button;
	}
}
