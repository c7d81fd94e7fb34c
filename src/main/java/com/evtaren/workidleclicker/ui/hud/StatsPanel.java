/*
 * Top stats panel: a nine-patch table holding the money rate row and the per-second label, with a
 * low-status badge as a free actor beneath it. Each frame, act picks a unit suffix from the label
 * text lengths and decides whether to slide the badge out. The badge appears only while no page is
 * open, at least 10 workers exist and their efficiency is below 0.5; clicking it opens a page.
 * PanelInner keeps the badge width and contentWidth in step with the inner table's size.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtaren.workidleclicker.Assets;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.util.scene.actions.EasedActions;

public class StatsPanel extends Table {
	
	private RateLabel moneyRow;
	private PerSecondLabel perSecondLabel;
	/**
	 * Package-visible so that PanelInner can size and centre it.
	 */
	LowStatusBadge lowBadge;
	
	private String currentSuffix = "";
	private String shortSuffix = "/s";
	private String mediumSuffix = "/sec";
	private String longSuffix = "/second";
	private Amount lowThreshold = new Amount( 10L );
	
	/**
	 * Set by PanelInner to the inner table's width minus 40 on each resize.
	 */
	float contentWidth;
	
	public StatsPanel() {
		super();
		
		moneyRow = new RateLabel();
		perSecondLabel = new PerSecondLabel();
		lowBadge = new LowStatusBadge();
		// Added by addActor before the inner table, so the badge is not laid out in a cell and
		// draws underneath the panel.
		addActor( lowBadge );
		
		Label.LabelStyle numberStyle = new Label.LabelStyle();
		numberStyle.font = Assets.getFont( "fonts/caviar30.fnt" );
		
		PanelInner inner = new PanelInner( this );
		inner.pad( 5 ).padBottom(15).padLeft( 25 ).padRight( 30 );
		
		inner.setBackground(
			new NinePatchDrawable(
				Assets.getNinePatch(
					"atlases/gfx_game.atlas", "UI_topBgSlice"
				)
			)
		);
		
		inner.add(moneyRow).row();
		inner.add(perSecondLabel).padTop(5).left();
		
		add(inner);
	}
	
	@Override
	public void act( float delta ) {
		super.act( delta );
		
		updateSuffix();
		
		if ( !Game.getScreen().getPages().isOpen() ){
			// The badge needs a worker count of at least lowThreshold, which is 10; below that it
			// is slid back if shown.
			if ( Game.getWorkers().getCount().compareTo( lowThreshold ) >= 0 ){
				if ( Game.getWorkers().getEfficiency() < 0.5f ){
					
					if ( !lowBadge.isShown() ){
						lowBadge.setShown( true );
					}
					
					lowBadge.setUseCpuIcon( Game.getWorkers().getEfficiency() < 1f );
					
				} else if ( lowBadge.isShown() ) {
					lowBadge.setShown( false );
				}
			} else if ( lowBadge.isShown() ) {
				lowBadge.setShown( false );
			}
		} else if ( lowBadge.isShown() ) {
			lowBadge.setShown( false );
		}
	}
	
	public PerSecondLabel getPerSecondLabel() {
		return perSecondLabel;
	}
	
	public RateLabel getMoneyRow() {
		return moneyRow;
	}
	
	public boolean isHidden() {
		return !moneyRow.isVisible() && !perSecondLabel.isVisible();
	}
	
	public void updateVisibility() {
		
		getMoneyRow().updateVisibility();
		getPerSecondLabel().updateVisibility();
		
	}
	
	public void updateSuffix() {
		
		// Lengths come from the formatted number texts, so the suffix shortens as numbers grow.
		// Both under 3 characters gives /second, both under 5 gives /sec, and anything longer
		// gives /s. For example, texts of 2 and 4 characters give /sec.
		int len1 = moneyRow.getValue().getText().length;
		int len2 = perSecondLabel.getValue().getText().length;
		
		String suffix;
		if ( len1 < 3 && len2 < 3 ){
			suffix = longSuffix;
		} else if ( len1 < 5 && len2 < 5 ){
			suffix = mediumSuffix;
		} else {
			suffix = shortSuffix;
		}
		
		// A reference comparison is enough because suffix is always one of the three fields. The
		// labels are rewritten only when the choice changes, including on the first call, since
		// currentSuffix starts empty.
		if ( currentSuffix != suffix ){
			currentSuffix = suffix;
			perSecondLabel.getUnitLabel().setText( suffix );
			moneyRow.getRateLabel().setText( suffix );
		}
	}
	
	/**
	 * Badge that slides down below the panel when worker efficiency is low. BadgeClickListener
	 * reads shown and cpuMode to choose the page.
	 */
	public static class LowStatusBadge extends Table {
		
		boolean shown = false;
		boolean cpuMode = true;
		
		private Image cpuIcon, hammerIcon;
		private Container<Image> iconContainer;
		
		public LowStatusBadge() {
			super();
			
			defaults().padTop( 15 );
			
			setBackground( new NinePatchDrawable(
				Assets.getNinePatch( "atlases/gfx_game.atlas", "statyLowBg" )
			) );
			
			Image icon = new Image( Assets.getRegion( "statyWhiteWanring" ) );
			cpuIcon = new Image( Assets.getRegion( "UI_cpuIconWhite" ) );
			hammerIcon = new Image( Assets.getRegion( "UI_hammerIcon" ) );
			
			iconContainer = new Container<>();
			iconContainer.setActor( cpuIcon );
			
			Label.LabelStyle style = new Label.LabelStyle();
			style.font = Assets.getFont( "fonts/caviar30.fnt" );
			Label label = new Label( "low", style );
			
			Table inner = new Table();
			inner.add( label ).padLeft(10);
			inner.add( iconContainer ).padLeft(15);
			
			add(new Container(inner));
			// pack runs first, so inner already has its laid-out x when that position is passed to
			// the pulse action.
			this.pack();
			
			// Repeats forever: a pulse followed by a 1 s pause. It lives on the inner table, so
			// the badge's clearActions leaves it running.
			inner.addAction(Actions.forever(
				Actions.sequence(
					Tweens.pulseAction( 10f, 1f, inner.getX() ),
					Actions.delay( 1f )
				)
			));
			
			setTouchable( Touchable.enabled );
			addListener( new BadgeClickListener( this ) );
		}
		
		/**
		 * Repeat calls with the same value return early, so a running slide is not restarted every
		 * frame. A new slide moves the badge to y -67 when shown, or back to y 0 when hidden, over
		 * 0.3 s.
		 */
		private void setShown( boolean shown ) {
			if (this.shown == shown ) return;
			this.shown = shown;
			clearActions();
			if ( shown ){
				addAction(EasedActions.moveY( -67f, 0.3f, Tweens.Easings.sineOut ));
			} else {
				addAction(EasedActions.moveY( 0f, 0.3f, Tweens.Easings.sineInOut ));
			}
		}
		
		/**
		 * true shows the CPU icon and false the hammer; cpuMode also decides which page a badge
		 * click opens.
		 */
		private void setUseCpuIcon( boolean longForm ) {
			if (cpuMode == longForm) return;
			cpuMode = longForm;
			
			if ( longForm ){
				iconContainer.setActor( cpuIcon );
			} else {
				iconContainer.setActor( hammerIcon );
			}
		}
		
		public boolean isShown() {
			return shown;
		}
	}
}
