/*
 * Puts the keyboard's normal texture back into its drawable; KeyboardActor.shake alternates it
 * with RedKeyboardSwapper to flash the keyboard.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtaren.workidleclicker.GameState;

class KeyboardResetter implements Runnable
{
	final KeyboardActor keyboard;

	KeyboardResetter(KeyboardActor keyboard)
	{
		this.keyboard = keyboard;
	}

	/**
	 * Edits the region inside the current drawable, so the keyboard's drawable must be a
	 * TextureRegionDrawable or the cast throws.
	 */
	@Override
	public void run()
	{
		((TextureRegionDrawable)keyboard.getDrawable()).setRegion(GameState.Assets.getRegion("OBJECT_keyboard"));
	}
}
