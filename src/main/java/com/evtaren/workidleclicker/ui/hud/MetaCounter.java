/*
 * Top-bar counter showing the meta value as a formatted number next to an icon. Each frame, act
 * reads the value's integer part and rewrites the label only when it changed. updateVisibility
 * hides and collapses the counter while the value is zero or less, or the stage is 1 or lower.
 * show reverses this with a fade-in, repacks the parent and refreshes the top bar and menu.
 * animateIcon plays a scale-and-tilt pop.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class MetaCounter extends Table {
	
	private Label valueLabel;
	private Image icon;
	
	private Color textColor = Color.valueOf("#333333");
	
	/**
	 * -1 forces the first act to write the label, unless the meta value itself is -1.
	 */
	private int lastLevel = -1;
	
	public MetaCounter() {
		super();
		
		icon = new Image(Assets.getDrawable("UI_iconMeta"));
		icon.setOrigin(Align.center);
		
		Label.LabelStyle numberStyle = new Label.LabelStyle();
		numberStyle.font = Assets.getFont("fonts/caviar30.fnt");
		
		valueLabel = new Label( "-", numberStyle );
		valueLabel.setColor( textColor );
		valueLabel.setAlignment( Align.left );
		
		add(valueLabel).padRight(10);
		add(icon);
		updateVisibility();
	}
	
	@Override
	public void act( float delta ) {
		super.act( delta );
		
		int currentMetaLevel = GameState.getMeta().getValue().intValue();
		
		if ( lastLevel != currentMetaLevel ){
			lastLevel = currentMetaLevel;
			
			valueLabel.setText( NumberFormatter.format(new Amount(currentMetaLevel)) );
		}
	}
	
	public Image getIcon() {
		return icon;
	}
	
	public void updateVisibility() {
		// This only ever hides the counter; making it visible again is left to show.
		if ( GameState.getMeta().getValue().intValue() <= 0 || Game.getProgress().getStage() <= 1){
			
			setVisible( false );
			getColor().a = 0f;
			// Collapsing the parent cell to size 0 keeps the hidden counter from reserving space
			// once it sits in a Table.
			if ( getParent() instanceof Table ){
				((Table) getParent()).getCell( this ).size( 0f );
			}
			
		}
	}
	
	public void show() {
		setVisible( true );
		addAction( Actions.fadeIn( 0.5f, Interpolation.sine ) );
		if ( getParent() instanceof Table ){
			((Table) getParent()).getCell( this ).size( Value.prefWidth, Value.prefHeight );
		}
		// The parent is repacked next through an unguarded cast, so show must only be called once
		// the counter is inside a Table.
		invalidateHierarchy();
		((Table)getParent()).pack();
		Game.getScreen().updateTopBar( false );
		Game.getScreen().getMenu().refresh();
	}
	
	public void animateIcon() {
		
		icon.clearActions();
		
		// The start scale shrinks as the counter's own scale grows. At scale 1 the icon starts at
		// 1 + 0.6 × 0.6 = 1.36, and at 1.6 it starts at 1, then eases to 1 over 0.3 s.
		float scale = 1 + 0.6f * (1.6f - getScaleX());
		
		icon.setScale( scale, scale );
		icon.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sine) ));
		
		// Runs alongside the scale action: a 7-degree tilt from the current rotation over 0.016 s,
		// then back to 0 over 0.2 s.
		icon.addAction(Actions.sequence(
			Actions.rotateTo( icon.getRotation()-7, 0.016f, Interpolation.sine ),
			Actions.rotateTo( 0f, 0.2f, Interpolation.sine )
		));
	}
}
