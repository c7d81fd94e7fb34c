/*
 * A tappable keyboard image that turns touches into game hits and shows their feedback. tryHit
 * asks the minions' passive upgrade handler to accept the tap, counts accepted clicks, logs at
 * most one analytics event every five seconds and bumps a flash value that decays each frame.
 * showHitEffects plays a click sound and, on a max hit or about one tap in eleven, spawns a click
 * animation with a pulse and tilt. Floating labels go into the game screen's label layer and click
 * animations into its effect layer. shake, hide and reveal change the texture, visibility and
 * position.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.effects.actors.AnimatedImage;
import com.evtaren.workidleclicker.actions.BugActions;

import java.util.HashMap;
import java.util.Map;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class KeyboardActor extends Image
{
	/**
	 * Picks how a floating label moves and lasts: SMALL stays still with a smaller font, NORMAL
	 * arcs upward, HUGE launches faster and steeper and pulses its text.
	 */
	public enum FeedbackSize
	{
		SMALL,
		NORMAL,
		HUGE
	}

	/**
	 * Grows by 1 per hit in tryHit and decays toward zero in act.
	 */
	private float hitFlash = 0;

	/**
	 * Time of the last analytics event in milliseconds; starting at 0 lets the first hit log at
	 * once.
	 */
	private long lastAnalyticsTime = 0;

	public KeyboardActor()
	{
		super(GameState.Assets.getRegion("OBJECT_keyboard"));
		setOrigin(Align.center);
		addListener(new KeyboardTouchListener(this));
	}

	/**
	 * x and y are relative to this actor; the label is wrapped in a MovingActor so velocity and
	 * gravity carry it, and it is parented to the label layer, not to the keyboard.
	 */
	private void spawnFloatingLabel(float x, float y, Amount feedback, boolean crit, boolean max, FeedbackSize size)
	{
		Vector2 gravity = new Vector2(0, -1000);
		Vector2 velocity = new Vector2(0, 500);
		// setAngleDeg keeps the length of 500 and aims between 55 and 125 degrees, upward with up
		// to 35 degrees of lean.
		velocity.setAngleDeg(MathUtils.random(55, 125));

		if (size == FeedbackSize.HUGE)
		{
			// HUGE labels launch within 15 degrees of straight up, at 750 once scaled.
			velocity.setAngleDeg(MathUtils.random(75, 105));
			velocity.scl(1.5f);
		}

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = (crit) ? GameState.Assets.getFont("fonts/heavitasYellow.fnt")
			: GameState.Assets.getFont("fonts/heavitasBlue.fnt");
		Label label = new Label(NumberFormatter.format(feedback, 1), labelStyle);
		if (crit)
			label.setColor(Color.RED);
		if (size == FeedbackSize.SMALL)
		{
			// Zeroing both vectors makes MovingActor skip movement, so SMALL labels move only by
			// their moveToY action.
			gravity.scl(0);
			velocity.scl(0);
			label.setFontScale(0.85f);
		}
		MovingActor actor = new MovingActor(this, velocity, gravity);
		label.pack();
		actor.setBounds(0, 0, label.getWidth(), label.getHeight());
		actor.addActor(label);
		actor.setOrigin(Align.center);
		actor.setRotation(MathUtils.random(10f, 15f) * MathUtils.randomSign());
		actor.setTouchable(Touchable.disabled);
		// The label is lifted by a quarter of its width, so longer numbers start higher above the
		// touch point.
		actor.setPosition(getX() + x, getY() + y + label.getWidth() / 4, Align.center);

		if(crit) {
			Image cpuIcon = new Image(GameState.Assets.getRegion("UI_cpuIconWhiteOutline"));
			cpuIcon.setOrigin(Align.center);
			cpuIcon.setScale(1.3f);
			cpuIcon.setColor(Color.RED);
			cpuIcon.setPosition(actor.getWidth() / 2, actor.getHeight() / 2, Align.top);
			actor.addActor(cpuIcon);
			// On a crit the text starts fully transparent behind a red CPU icon; unless max is
			// set, the icon fades out after 0.3 seconds as the text fades in, and with max set
			// only the icon shows.
			label.setColor(label.getColor().r, label.getColor().g, label.getColor().b, 0);

			if(!max) {
				cpuIcon.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeOut(0.15f, Interpolation.sineOut)));
				label.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeIn(0.15f, Interpolation.sineIn)));
			}
		}

		switch (size)
		{
			case SMALL:
				actor.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeOut(0.1f, Interpolation.sineIn), Actions.removeActor()));
				// SMALL labels are raised 20 at once, then moved another 20 up over half a second
				// while they fade.
				actor.setY(actor.getY() + 20);
				actor.addAction(BugActions.moveToY(actor.getY() + 20, 0.5f, Interpolation.sine));
				Tweens.popIn(actor, false);
				break;
			case NORMAL:
				actor.addAction(Actions.sequence(Actions.delay(0.65f), Actions.fadeOut(0.2f), Actions.removeActor()));
				Tweens.popIn(actor, false);
				Tweens.wobble(actor);
				break;
			case HUGE:
				actor.addAction(Actions.sequence(Actions.delay(0.7f), Actions.fadeOut(0.3f), Actions.removeActor()));
				Tweens.popIn(actor, false);
				Tweens.wobble(actor);
				// HUGE text grows to 1.3 and back to 1, 1.2 seconds in all.
				label.addAction(Actions.sequence(BugActions.scaleTo(1.3f, 0.6f, Tweens.Easings.quadIn), BugActions.scaleTo(1, 0.6f, Tweens.Easings.sineOut)));
				break;
		}
		GameState.Game.getGameScreen().getLabelLayer().addActor(actor);
	}

	/**
	 * screenX and screenY share this actor's coordinate space and are made relative to it before
	 * being passed on.
	 */
	public void showHitEffects(float screenX, float screenY, Amount feedback, boolean max, boolean crit, FeedbackSize feedbackSize)
	{
		GameState.Sound.playClick();

		// MathUtils.random(10) returns 0 to 10 inclusive, so a non-max hit shows the click effect
		// about one time in eleven.
		if (max || MathUtils.random(10) == 0)
			spawnClickEffect(screenX - getX(), screenY - getY());
		// Labels appear only on max hits, and always with max false, so a crit shows its text
		// after the icon.
		if (max)
			spawnFloatingLabel(screenX - getX(), screenY - getY(), feedback, crit, false, feedbackSize);
	}

	/**
	 * x and y are in the parent's space, as KeyboardTouchListener adds this actor's position to
	 * the touch; returns whether the passive upgrade handler accepted the tap.
	 */
	public boolean tryHit(float x, float y)
	{
		boolean hitAccepted = GameState.Game.getMinions().handleTap(GameState.Game.getMinions().findByType(
				PassiveUpgrade.class), x, y);
		if (hitAccepted)
		{
			GameState.Profile.getClicks().add(1, true);
		}

		// Hits in between still count and flash, but only one event per five seconds is sent.
		if (TimeUtils.timeSinceMillis(lastAnalyticsTime) >= 1000 * 5)
		{
			lastAnalyticsTime = TimeUtils.millis();
			Map<String, String> values = new HashMap<>();
			values.put("accepted", String.valueOf(hitAccepted));
			GdxFIRAnalytics.instance().logEvent("keyboard_hit", values);
		}

		hitFlash += 1;
		return hitAccepted;
	}

	@Override public void act(float delta) {
		super.act(delta);
		float speed = 1.1f;
		// Decays by delta times 1.1 of the current value, e.g. 2.0 at delta 0.1 drops to 1.78; the
		// clamp keeps a delta above about 0.91 from pushing it below zero.
		hitFlash -= delta * speed * hitFlash;
		hitFlash = Math.max(0, hitFlash);
	}

	/**
	 * x and y are relative to this actor; the animation sits 30 above the point in the effect
	 * layer and removes itself after 0.4 seconds.
	 */
	public void spawnClickEffect(float x, float y)
	{
		AnimatedImage image = new AnimatedImage(GameState.Assets.getFrames("FX_click"), 0.1f);
		image.setTouchable(Touchable.disabled);
		image.setPosition(getX() + x, getY() + y + 30, Align.center);
		image.setOrigin(Align.center);
		GameState.Game.getGameScreen().getEffectLayer().addActor(image);
		image.addAction(Actions.sequence(Actions.delay(0.2f), Actions.fadeOut(0.2f), Actions.removeActor()));
		// Advancing each running action by a huge time step four times lets multi-step sequences
		// finish too, leaving the keyboard at its end pose before the new pulse and tilt start.
		for (Action action : getActions())
		{
			action.act(999f);
			action.act(999f);
			action.act(999f);
			action.act(999f);
		}

		// A tilt of 10 degrees in a random direction.
		float rotation = MathUtils.randomSign() * 10;

		Tweens.pulse(this, 1, 1, 0.1f, 0.5f);
		Tweens.pulseTo(this, rotation, getX());
	}

	public void spawnCritLabel(float x, float y)
	{
		// x and y are in parent space as in showHitEffects; max is true and the amount zero, so
		// only the red CPU icon shows.
		spawnFloatingLabel(x - getX(), y - getY(), Amount.ZERO, true, true, FeedbackSize.NORMAL);
	}

	public void hide()
	{
		setVisible(false);
	}

	public void shake()
	{
		// Two cycles of red then normal texture, 0.06 seconds each, flash the keyboard for about
		// 0.24 seconds.
		addAction(Actions.repeat(2, Actions.sequence(
			Actions.run(new RedKeyboardSwapper(this)),
			Actions.delay(0.06f),
			Actions.run(new KeyboardResetter(this)),
			Actions.delay(0.06f)
		)));
	}

	public void reveal()
	{
		setVisible(true);
		// Starts transparent and 200 below its place, then fades in over 0.4 seconds while rising
		// back over 1 second.
		getColor().a = 0;
		moveBy(0, -200);
		addAction(Actions.parallel(
			Actions.fadeIn(0.4f, Interpolation.sine),
			Actions.moveBy(0, 200, 1, Tweens.Easings.sineOut)
		));

		// The event is sent with an empty parameter map.
		HashMap<String, String> event = new HashMap<String, String>();
		GdxFIRAnalytics.instance().logEvent("keyboard_reveal", event);

		Analytics.logEvent("Progression:KeyboardShown");
	}
}
