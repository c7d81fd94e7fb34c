/*
 * Forwards a scene2d change event from a bookmark button to that button's activate method.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class TabClickListener2 extends ChangeListener {

	final BookmarkButton owner;
	
	TabClickListener2(BookmarkButton bookmarkButton) {
		this.owner = bookmarkButton;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.activate();
	}
}
