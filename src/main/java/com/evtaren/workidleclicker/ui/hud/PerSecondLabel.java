/*
 * Per-second rate readout made of a number, a CPU icon and a unit label. On a timer, act samples
 * income per second times the workers' speed multiplier as the target. Every frame, it eases the
 * displayed value toward that target, snapping once they are within one. The number turns red
 * while a boost or CPU achievement multiplier exceeds 1. The label is hidden before stage 3 and
 * reveals itself once it animates toward a positive target.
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
import com.evtaren.workidleclicker.multiplier.CpuMultiplier;
import com.evtaren.workidleclicker.effects.BigNumberMath;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.numbers.Amount;

public class PerSecondLabel extends Table {
	
	private Label valueLabel;
	private Image icon;
	private Label unitLabel;
	
	private Color textColor = Color.valueOf("#333333");
	
	/**
	 * displayedValue is what the label shows; targetValue is the latest sampled rate that it
	 * chases.
	 */
	private Amount displayedValue = Amount.ZERO;
	private Amount targetValue;
	
	/**
	 * Cleared by act once the displayed and target values match.
	 */
	boolean pending = false;
	/**
	 * Starting at 0 makes the first frame sample the target.
	 */
	private float tickTimer = 0f;
	
	/**
	 * Targets below 10000 are resampled every 0.1 s and larger ones every 1 s.
	 */
	private Amount smallValueThreshold = new Amount(10000L);
	
	public PerSecondLabel() {
		super();
		
		targetValue = new Amount( 0L );
		
		Label.LabelStyle numberStyle = new Label.LabelStyle();
		numberStyle.font = Assets.getFont("fonts/caviar30.fnt");
		
		valueLabel = new Label( "0", numberStyle );
		valueLabel.setAlignment( Align.left );
		valueLabel.setColor( textColor );
		add(valueLabel);
		
		icon = new Image(Assets.getDrawable("UI_cpuIcon"));
		icon.setOrigin(Align.center);
		
		unitLabel = new Label( "/sec", numberStyle );
		unitLabel.setColor( textColor );
		add(icon).padLeft(15);
		add(unitLabel);
		updateVisibility();
	}
	
	@Override
	public void act( float delta ) {
		super.act( delta );
		
		tickTimer -= delta;
		
		if (tickTimer <= 0 ){
			// refresh the target more often while it is small
			if (targetValue.compareTo( smallValueThreshold ) < 0 ){
				tickTimer = 0.1f;
			} else {
				tickTimer = 1f;
			}
			
			// The interval above is chosen from the old target, before this resample. For example,
			// a rate jumping from 500 to 50000 still waits 0.1 s for its next sample.
			targetValue = Game.getIncome().getPerSecond( true )
				.multiply( Game.getWorkers().getSpeedMultiplier() );
		}
		
		if ( !displayedValue.equals(targetValue) ) {
			// This runs on every frame while the values differ, so the label text is rewritten
			// each frame until they match.
			displayedValue = BigNumberMath.lerp( displayedValue, targetValue, 0.25f );
			
			// if very close, we should just set the value
			if ( targetValue.subtract( displayedValue ).abs().compareTo(Amount.ONE) <= 0){
				displayedValue = targetValue;
			}
			valueLabel.setText( NumberFormatter.format(displayedValue) );
			// This reveals a hidden label on the first animated frame with a positive target,
			// regardless of the stage check in updateVisibility.
			if ( !isVisible() && targetValue.compareTo( Amount.ZERO ) > 0 ){
				show();
			}
		} else {
			pending = false;
		}
		
		// Red while the timed boost multiplier or the CPU achievement multiplier is above 1;
		// otherwise the normal dark text colour.
		if ( Game.getBoostManager().getMultiplier() > 1f || Game.getAchievementManager().getMultiplier(CpuMultiplier.class) > 1f ){
			valueLabel.setColor( Color.RED );
		} else {
			valueLabel.setColor( textColor );
		}
	}
	
	public Label getValue() {
		return valueLabel;
	}
	
	public Label getUnitLabel() {
		return unitLabel;
	}
	
	/**
	 * This only hides the label, and it collapses the parent cell to zero only when the parent is
	 * a Table.
	 */
	public void updateVisibility() {
		if ( Game.getProgress().getStage() < 3 ) {
			
			setVisible( false );
			getColor().a = 0f;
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
		invalidateHierarchy();
		// Passes true to updateTopBar, whereas the money and meta counters pass false.
		Game.getScreen().updateTopBar( true );
	}
}
