/*
 * Swaps the keyboard's drawable to the red keyboard texture; KeyboardActor.shake alternates it
 * with KeyboardResetter.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtaren.workidleclicker.GameState;

class RedKeyboardSwapper implements Runnable
{
	final KeyboardActor keyboard;

	RedKeyboardSwapper(KeyboardActor keyboard)
	{
		this.keyboard = keyboard;
	}

	/**
	 * Edits the region of the current drawable in place, so the keyboard's drawable must be a
	 * TextureRegionDrawable or the cast throws.
	 */
	@Override
	public void run()
	{
		((TextureRegionDrawable)keyboard.getDrawable()).setRegion(GameState.Assets.getRegion("OBJECT_keyboardRed"));
	}
}
