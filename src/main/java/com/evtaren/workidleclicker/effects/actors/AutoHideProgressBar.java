package com.evtaren.workidleclicker.effects.actors;

import com.evtaren.workidleclicker.GameState;

/**
 * A progress bar which auto hides the fill bloc when the progress hits 0.
 */
public abstract class AutoHideProgressBar extends ProgressBar {

	public AutoHideProgressBar() {
		super(GameState.gameAssets.getNinePatch("atlases/gfx_menu_pages.atlas", "UI_pasekUroczy"), GameState.gameAssets.getRegion("UI_przerywanyLoader"), null);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Visibility is flipped only on change; progress at or below 0 hides even the
		// minimum-width stub.
		if (fillImage.isVisible() && getProgress() <= 0) {
			fillImage.setVisible(false);
		} else if (!fillImage.isVisible() && getProgress() > 0) {
			fillImage.setVisible(true);
		}
	}

}
