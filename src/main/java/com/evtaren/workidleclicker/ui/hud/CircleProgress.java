/*
 * Base actor for a small round countdown ring, built from a background disc, a rotating arc
 * sprite, a smaller foreground disc and a centred icon. Subclasses supply getProgress and isReady.
 * Each frame, act maps progress onto the sprite's angle. On the first frame isReady returns false,
 * the ring fades out over 0.1 s and removes itself from its parent.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.effects.Easing;
import com.evtaren.workidleclicker.effects.RotatingSprite;

public abstract class CircleProgress extends Group {
	
	private Image spinnerImage;
	private Image iconImage;
	private RotatingSprite spinner;
	private boolean started = false;
	
	public CircleProgress( TextureRegion icon, boolean large ) {
		super();
		
		// Large rings get a 1.5 size factor and a 0.94 arc ratio, while small ones get 1.2 through
		// scale. For example, the background scale is 0.45 × 1.5 = 0.675 when large and 0.45 × 1.2
		// = 0.54 when small.
		float bigger = large?1.5f:1f;
		float diameterRatio = large?0.94f:0.68f;
		
		float scale = 1;
		if (!large) scale = 1.2f;
		
		Image background = new Image(Assets.getRegion("FX_circleMaska"));
		background.setOrigin(Align.center);
		background.setAlign(Align.center);
		background.setScale(0.45f * bigger * scale);
		addActor(background);
		
		// The group's bounds come from the scaled background, and every other child is centred on
		// those bounds.
		setBounds(0, 0, background.getWidth()*background.getScaleX(), background.getHeight()*background.getScaleY());
				
		background.setPosition(getWidth()/2, getHeight()/2, Align.center);
		
		TextureRegion maska = Assets.getRegion("FX_circleMaska");
		spinner = new RotatingSprite(maska);
		spinner.setOrigin(0f, ((maska.getRegionHeight() * 0.4f) * scale)* diameterRatio);
		spinner.setScale(0.4f * bigger * scale, (-0.4f * bigger) * scale);
		spinner.setAngle(360f);
		
		spinnerImage = new Image(spinner);
		spinnerImage.setSize(maska.getRegionWidth() * 0.4f * bigger * scale, maska.getRegionHeight() * 0.4f * bigger * scale);
		spinnerImage.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(spinnerImage);
		
		Image foreground = new Image(Assets.getRegion("FX_circleMaska"));
		foreground.setOrigin(Align.center);
		foreground.setAlign(Align.center);
		foreground.setScale(0.32f * bigger * scale);
		foreground.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(foreground);
		
		iconImage = new Image(icon);
		iconImage.setOrigin(Align.center);
		iconImage.setAlign(Align.center);
		iconImage.setScale(bigger * 0.6f * scale);
		iconImage.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(iconImage);
		
		setColor(Color.valueOf("33cc33"));
	}
	
	@Override
	public void act( float delta ) {
		super.act( delta );
		
		// started flips once, on the first frame isReady is false. After that, the fade-out is
		// never queued again and the angle stops updating.
		if (!started){
			if (!isReady()) {
				started = true;
				addAction(Actions.sequence(
					Actions.fadeOut(0.1f),
					Actions.removeActor()
				));
			}
		}
		if (!started){
			// Progress outside 0..1 is clamped first, so a remaining time above the duration maps
			// like a full ring.
			float spinnerProgress = MathUtils.clamp(getProgress(), 0f, 1f);
			// Full progress maps to 0 degrees and zero progress to 360; the drawn sweep shrinks as
			// the angle grows, so the ring shrinks as time runs out.
			spinner.setAngle((Easing.map(spinnerProgress, 0f, 1f, 360f, 0f)));
		}
	}
	
	/**
	 * Tints reach only the spinner and icon, and both discs keep their own colour. The
	 * constructor's setColor call runs after both images exist, which this needs.
	 */
	@Override
	public void setColor( Color color ) {
		spinnerImage.setColor(color);
		iconImage.setColor(color);
	}
	
	/**
	 * Fraction of time remaining; act clamps it to 0..1 before mapping it to an angle.
	 */
	public abstract float getProgress();
	
	/**
	 * Whether the tracked effect is still running; the first false starts the one-time fade-out
	 * and removal.
	 */
	public abstract boolean isReady();
	
}
