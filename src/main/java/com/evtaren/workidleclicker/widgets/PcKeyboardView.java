/*
 * Assembles a PC image, a shadow, a GemFarm and a MonitorScreen into one group, and registers the
 * MonitorScreen with the game's input targets. Each frame the shadow follows the screen
 * horizontally, fades as the screen rises above its resting gap, vanishes once the screen drops
 * below it, and grows as the screen rotates.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.screen.GemFarm;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.badlogic.gdx.utils.Align;

public class PcKeyboardView extends Group {

	private Image shadowImage;
	private Image pcImage;

	private GemFarm sparks;

	private MonitorScreen keyboard;

	private float maxOffset;
	private float baseOffset;
	private float scaleFactor;
	private float rotationLimit = 30;


	public MonitorScreen getKeyboard() {
		return keyboard;
	}

	public PcKeyboardView () {
		shadowImage = new Image(GameState.Assets.getRegion("OBJECT_shadowPC"));
		shadowImage.setOrigin(Align.center);
		shadowImage.setTouchable(Touchable.disabled);
		addActor(shadowImage);


		pcImage = new Image(GameState.Assets.getRegion("OBJECT_PC"));
		pcImage.setTouchable(Touchable.disabled);
		addActor(pcImage);

		sparks = new GemFarm();
		addActor(sparks);

		keyboard = new MonitorScreen();
		keyboard.setY(pcImage.getHeight() - 195, 4);

		addActor(keyboard);

		GameState.Game.getInputTargets().register(keyboard);

		// Width is the screen's width, and height spans from the PC image's bottom to the screen's
		// top.
		setBounds(0, 0, keyboard.getWidth(), keyboard.getY(Align.top) - pcImage.getY(Align.bottom));

		pcImage.setX(getWidth() / 2, 1);
		keyboard.setX(getWidth() / 2, 1);

		shadowImage.setPosition(pcImage.getX(Align.center), pcImage.getY(Align.bottom) + 100, Align.center);

		sparks.setPosition(keyboard.getX(Align.center), keyboard.getY(Align.center) - 50, Align.center);

		// baseOffset is the resting gap between screen and shadow that the per-frame alpha is
		// measured against.
		baseOffset = keyboard.getY() - shadowImage.getY();
		maxOffset = baseOffset * 3;
		// The screen's diagonal over its width, e.g. 300 wide by 400 tall gives 500 / 300, about
		// 1.67, the widest span a turned screen can reach.
		scaleFactor = (float) Math.sqrt(keyboard.getWidth() * keyboard.getWidth() + keyboard.getHeight() * keyboard.getHeight()) / keyboard.getWidth();
	}

	@Override public void act(float delta) {
		super.act(delta);

		shadowImage.setX(keyboard.getX(Align.center), 1);
		float yDiff = keyboard.getY() - shadowImage.getY();
		float diff = yDiff - baseOffset;
		// Alpha is 1 at or under the resting gap and baseOffset / yDiff above it, so twice the gap
		// gives 0.5; it is 0 once the screen is below the shadow.
		if(yDiff < 0) {
			shadowImage.getColor().a = 0;
		} else if(diff > 0){
			shadowImage.getColor().a = baseOffset / yDiff;
		} else {
			shadowImage.getColor().a = 1;
		}

		// rotMul is 0 when upright and 1 at 30 degrees either way, scaling the shadow from 1 to
		// scaleFactor; beyond 30 degrees it keeps growing.
		float rotMul = Math.abs(keyboard.getRotation()) / rotationLimit;
		shadowImage.setScale(1 + (scaleFactor - 1) * rotMul);
	}
}
