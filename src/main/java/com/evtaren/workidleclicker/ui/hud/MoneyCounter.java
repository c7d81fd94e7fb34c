/*
 * Top-bar money counter made of a formatted amount and an icon. act compares the current money
 * with the last amount written and updates the label only on a change. The counter starts hidden
 * and collapsed while money is zero or less. show fades it in, asks the screen to update the top
 * bar and restores the parent cell to its preferred size. animateIcon gives the icon a
 * scale-and-tilt pop.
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

public class MoneyCounter extends Table {
	
	private Label valueLabel;
	private Image icon;
	
	private Color textColor = Color.valueOf("#333333");
	
	/**
	 * Starting at -1 makes the first frame differ from any money amount of zero or more, which
	 * fills the label.
	 */
	private Amount lastValue = new Amount( -1L );
	
	public MoneyCounter() {
		super();
		
		icon = new Image(Assets.getDrawable("UI_moneyIcon"));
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
		
		Amount currentMoney = GameState.getMoney().getValue();
		if ( !lastValue.equals( currentMoney ) ){
			lastValue = currentMoney;
			
			valueLabel.setText( NumberFormatter.format(currentMoney) );
		}
	}
	
	public Image getIcon() {
		return icon;
	}
	
	public void updateVisibility() {
		// This only hides; with zero or less money the counter stays hidden until show is called.
		if( GameState.getMoney().getValue().compareTo( Amount.ZERO ) <= 0 ){
			
			setVisible(false);
			getColor().a = 0f;
			if( getParent() instanceof Table ) {
				((Table)getParent()).getCell(this).size(0);
			}
			
		}
	}
	
	public void show() {
		setVisible(true);
		addAction(Actions.fadeIn(0.5f, Interpolation.sine));
		Game.getScreen().updateTopBar( false );
		if( getParent() instanceof Table ) {
			((Table)getParent()).getCell(this).size(Value.prefWidth, Value.prefHeight);
		}
		// The parent is then repacked through an unguarded cast, so show needs the counter to be
		// inside a Table.
		invalidateHierarchy();
		((Table)getParent()).pack();
	}
	
	public void animateIcon() {
		icon.clearActions();
		
		// At counter scale 1 the icon starts at 1.36 and eases back to 1 over 0.3 s; a larger
		// counter scale gives a smaller start.
		float scale = 1 + 0.6f * (1.6f - getScaleX());
		
		icon.setScale( scale, scale );
		icon.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.sine) ));
		
		// A 7-degree tilt over 0.016 s, then back to 0 over 0.2 s, running alongside the
		// scale-down.
		icon.addAction(Actions.sequence(
			Actions.rotateTo( icon.getRotation()-7, 0.016f, Interpolation.sine ),
			Actions.rotateTo( 0f, 0.2f, Interpolation.sine )
		));
	}
}
