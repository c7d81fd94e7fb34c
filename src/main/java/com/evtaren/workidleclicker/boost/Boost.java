/*
 * Base for a named boost with an icon set after construction; subclasses supply the description
 * text and what happens when the boost is activated.
 */
package com.evtaren.workidleclicker.boost;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Boost {

	private String name;
	private TextureRegion icon;

	public Boost(String name) {
		this.name = name;
	}

	public abstract String getDescription();

	public void setIcon(TextureRegion icon) {
		this.icon = icon;
	}

	public TextureRegion getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public abstract void onActivate();

}
