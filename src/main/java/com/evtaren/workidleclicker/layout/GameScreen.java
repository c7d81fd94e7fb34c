/*
 * Builds and lays out the office scene, and hands out rewards as physics sprites thrown into the
 * bouncing layer group. build creates the background root group, the keyboard view, the info
 * panel, the hand, a depth-sorted group, two spinners and the effect layers. resizeTo then
 * positions them for the current layout, so build must run before resizeTo, refresh or any spawn
 * method. Reward methods split an amount into coin, item, gem or token sprites and record it with
 * the reward grabber. The sprites are then scattered from a point, handed out by an animated
 * giving hand, or launched from a screen edge. update re-sorts sortGroup every frame and switches
 * hint pulsing on or off as the notepad opens and closes.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.util.SafeArea;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.ParticleActor;
import com.evtaren.workidleclicker.effects.actors.PhysicsSprite;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.widgets.BlendedGroup;
import com.evtaren.workidleclicker.widgets.BouncingGroup;
import com.evtaren.workidleclicker.widgets.HandPointer;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.widgets.PcKeyboardView;
import com.evtaren.workidleclicker.widgets.Spinner;
import com.evtaren.workidleclicker.ui.pickups.Pickup;
import com.evtaren.workidleclicker.ui.pickups.FanCoin;
import com.evtaren.workidleclicker.ui.pickups.Coin;
import com.evtaren.workidleclicker.ui.pickups.CoinFactory;
import com.evtaren.workidleclicker.ui.pickups.RewardButton;
import com.evtaren.workidleclicker.ui.IngameButton;
import com.evtaren.workidleclicker.ui.ProgressPanel;
import com.evtaren.workidleclicker.widgets.ui.InfoPanel;

import java.util.Comparator;

public class GameScreen extends LayoutGroup {

	/**
	 * Applied in update to reorder sortGroup's children every frame.
	 */
	private Comparator<Actor> depthComparator = new YComparator(this);
	/**
	 * Inset taken from SafeArea for the current orientation; only the vertical layout subtracts it
	 * from the screen height.
	 */
	private float safeOffset = 0;
	private Image backgroundImage;

	@Override
	public void resizeTo(int width, int height, boolean animated) {
		super.resizeTo(width, height, animated);
		safeOffset = SafeArea.getInstance().getInset(getOrientation());
		float actualHeight = getScreenHeight() - safeOffset;
		float baseline = getScreenHeight() / 2f;
		// Running actions are cleared first so a move still in progress cannot carry these actors
		// away from the positions set below.
		this.handActor.clearActions();
		this.layerGroup.clearActions();
		float xOff = 0;

		switch (layout) {
			case HORIZONTAL_WEB:

				// Half the notepad's x is the horizontal center of the strip left of the notepad.
				// A notepad at x = 1200 centers the office at 600.
				xOff = GameState.hub.getHud().getNotepad().getX() / 2f;

				// Each actor is anchored to the one above it: the hand's top sits 55 above the
				// keyboard view's bottom, and the layer group's top sits at the hand's bottom.
				worldGroup.setPosition(xOff, getScreenHeight() * 0.85f, Align.top);
				handActor.setPosition(worldGroup.getX(Align.center) + 10, worldGroup.getY(Align.bottom) + 55, Align.top);

				layerGroup.setBounds(0, 0, GameState.viewportWidth, 200);
				layerGroup.setPosition(xOff, handActor.getY(Align.bottom), Align.top);

				panel.clearActions();
				panel.pack();
				// The panel's bottom edge sits 20 above the top of the keyboard view.
				panel.setPosition(worldGroup.getX(Align.top), worldGroup.getY(Align.top) + 20, Align.bottom);

				pointer.setPosition(panel.getX(Align.center), panel.getY(Align.center), Align.center);
				break;
			case VERTICAL:
				xOff = getScreenWidth() / 2f;

				// The keyboard view's top sits 540 above mid-screen; on a 1920-high screen that is
				// y = 1500.
				worldGroup.setPosition(xOff, baseline + 540, Align.top);

				handActor.setPosition(worldGroup.getX(Align.center) + 10, worldGroup.getY(Align.bottom) + 55,
					Align.top);

				layerGroup.setBounds(0, 0, getScreenWidth(), 280);
				layerGroup.setPosition(xOff, handActor.getY(Align.bottom) + 15, Align.top);

				panel.clearActions();
				panel.pack();
				// The panel's top goes to 91.2% of the height left after the safe inset. With
				// height 1920 and inset 0, that is y ≈ 1751.
				panel.setPosition(worldGroup.getX(Align.top), actualHeight * 0.912f, Align.top);

				pointer.setPosition(panel.getX(Align.center), panel.getY(Align.center), Align.center);
				break;
		}

		// The background root group follows the same horizontal center as the office and stays
		// vertically centered.
		rootGroup.setPosition(xOff, baseline, Align.center);

	}

	private Group backGroup;

	Group leftGroup;

	private BouncingGroup layerGroup;

	private KeyboardActor handActor;
	/** Its children are re-sorted by their y position on every update */
	Group sortGroup;
	private PcKeyboardView worldGroup;

	private BlendedGroup effectGroup;

	private Spinner spinner1;
	private Spinner spinner2;

	private InfoPanel panel;
	private IngameButton pointer;

	private ParticleActor dustEffect;
	private Action pulseAction;

	private Group rootGroup;

	/**
	 * Loads the current background texture and wraps it in rootGroup, centered in a group sized to
	 * the image, so setBackground can later swap only the drawable.
	 */
	private void setupBackground() {
		GameState.gameAssets.load(GameState.hub.getBackgroundInfo().getCurrent().getTexturePath(), true);
		backgroundImage = new Image(GameState.gameAssets.get(
			GameState.hub.getBackgroundInfo().getCurrent().getTexturePath(), Texture.class));

		rootGroup = new Group();
		rootGroup.setBounds(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
		rootGroup.addActor(backgroundImage);
		addToScreen(rootGroup);

		backgroundImage.setPosition(rootGroup.getWidth() / 2f, rootGroup.getHeight() / 2f, Align.center);

		GameState.hub.getBackgroundLayer().attach(rootGroup);

	}

	/**
	 * Per the dust comment below, actors added later are drawn above earlier ones, so the order of
	 * these addToScreen calls sets the stacking. Calling build twice without clear adds a second
	 * copy of every actor (see rebuild).
	 */
	public void build() {

		// Background image inside its own root group
		setupBackground();

		backGroup = new Group();
		addToScreen(backGroup);

		worldGroup = new PcKeyboardView();
		addToScreen(worldGroup);

		// We'll position the actual table in the resize method
		panel = new InfoPanel();
		addToScreen(panel);

		handActor = new KeyboardActor();
		addToScreen(handActor);

		sortGroup = new Group();
		addToScreen(sortGroup);

		layerGroup = new BouncingGroup();
		addToScreen(layerGroup);

		// Both spinners go into layer 0 of the bouncing group, below the rewards thrown into layer
		// 1.
		spinner1 = new Spinner(1);
		spinner1.setPosition(50, 50);
		layerGroup.addToLayer(spinner1, 0);

		spinner2 = new Spinner(2);
		spinner2.setPosition(300, 150);

		layerGroup.addToLayer(spinner2, 0);

		pointer = new IngameButton();
		addToScreen(pointer);

		leftGroup = new Group();
		addToScreen(leftGroup);

		effectGroup = new BlendedGroup();
		addToScreen(effectGroup);
		// Dust particles are added last so they stay on top
		dustEffect = new ParticleActor(GameState.gameAssets.getParticleEffect("particles/dust.p"));
		dustEffect.setPosition(GameState.viewportWidth / 2f, GameState.viewportHeight / 2f);
		dustEffect.start();
		dustEffect.fastForward(5);
		addToScreen(dustEffect);

		// Spinners that are still locked start hidden.
		refreshSpinnerUnlocks();
		// The monitor now exists: show the restored task (and its running timer) on it.
		Game.getTimer().saveState();
	}

	/**
	 * Only hides locked spinners. Showing one is done by pointAtSpinner, which sets it visible as
	 * it is thrown in.
	 */
	public void refreshSpinnerUnlocks() {
		if (!GameState.hub.getUnlocks().isUnlocked("spinner1unlock")) {
			spinner1.setVisible(false);
		}

		if (!GameState.hub.getUnlocks().isUnlocked("spinner2unlock")) {
			spinner2.setVisible(false);
		}

		getWorldGroup().getKeyboard().getUpgradePanel().refresh();
	}

	public Group getBackGroup() {
		return backGroup;
	}

	public PcKeyboardView getWorldGroup() {
		return worldGroup;
	}

	public BouncingGroup getLayerGroup() {
		return layerGroup;
	}

	public Group getLeftGroup() {
		return leftGroup;
	}

	public KeyboardActor getHandActor() {
		return handActor;
	}

	public Group getSortGroup() {
		return sortGroup;
	}

	public Group getEffectGroup() {
		return effectGroup;
	}

	public Spinner getSpinner1() {
		return spinner1;
	}

	public Spinner getSpinner2() {
		return spinner2;
	}

	public IngameButton getPointer() {
		return pointer;
	}

	public InfoPanel getPanel() {
		return panel;
	}

	/**
	 * Returns the shared coinBatch, which the next call clears. Callers must use the sprites
	 * before spawning coins again. A zero amount returns a fresh empty array and records nothing.
	 */
	public Array<Pickup> spawnCoinRewards(int rawCount, Amount v, String category, String detail) {
		if (v.compareTo(Amount.ZERO) == 0) {
			return new Array<>();
		}
		coinBatch.clear();

		// When the amount is smaller than the requested count, there is one coin per whole unit
		// instead. For example, v = 3 with rawCount 6 gives 3 coins.
		int n = v.compareTo(new Amount(rawCount)) < 0 ? v.intValue() : rawCount;

		Amount coinValue = v.dividedBy(new Amount(n));

		// The whole amount is recorded once, before any sprite exists.
		GameState.rewardGrabber.coins().record(v, category, detail);
		for (int k = 0; k < n; k++) {
			Pickup ccr;
			// The last coin's value is coinValue + (v − coinValue·n), so the n values always sum
			// to exactly v.
			if (k == n - 1) {
				// the last coin also carries the rounding remainder
				Amount rem = v.minus(coinValue.times(new Amount(n)));
				ccr = new Pickup(coinValue.plus(rem));
			} else {
				ccr = new Pickup(coinValue);
			}
			coinBatch.add(ccr);
		}
		return coinBatch;

	}

	/**
	 * Same split as spawnCoinRewards, but each sprite is made and the amount registered by the
	 * given factory. This method clears itemBatch before the zero check, so a zero amount returns
	 * the shared batch, empty.
	 */
	public Array<Coin> spawnItemRewards(CoinFactory source, int rawCount, Amount v, String category,
		String detail) {
		itemBatch.clear();
		if (v.compareTo(Amount.ZERO) == 0) {
			return itemBatch;
		}
		int n = v.compareTo(new Amount(rawCount)) < 0 ? v.intValue() : rawCount;

		Amount itemValue = v.dividedBy(new Amount(n));
		source.register(v, category, detail);
		for (int k = 0; k < n; k++) {
			Coin reward;
			if (k == n - 1) {
				Amount rem = v.minus(itemValue.times(new Amount(n)));
				reward = source.create(itemValue.plus(rem));
			} else {
				reward = source.create(itemValue);
			}
			itemBatch.add(reward);
		}
		return itemBatch;

	}

	/**
	 * Each token gets its own random throw, built in the reused velocity vector. The layer group
	 * keeps the sprites, not the vector.
	 */
	public void scatterTokens(float x, float y, float targetHeight, int n, String category, String detail) {
		Vector2 velocity = new Vector2();
		Array<RewardButton> rewards = createTokens(n, category, detail);
		for (int i = 0; i < rewards.size; i++) {
			RewardButton ti = rewards.get(i);
			velocity.x = MathUtils.random(-300, 300);
			velocity.y = MathUtils.random(-100, 100);
			ti.setPosition(x, y, Align.center);
			// Horizontal speed is in [−300, 300], depth speed in [−100, 100], and upward launch
			// speed in [700, 1000].
			ti.setVelocity(velocity.x, velocity.y, MathUtils.random(-100, 200) + 800);
			ti.setAltitude(targetHeight);
			// Gravity is scaled by ±10% per sprite so a batch does not land in one step.
			ti.setGravity(ti.getGravity() * MathUtils.random(0.9f, 1.1f));
			layerGroup.addToLayer(ti, 1);
		}
	}

	/**
	 * The throw is the same as in scatterTokens, over coins from spawnCoinRewards. With playSound
	 * set, each coin's sound is enabled before it flies.
	 */
	public void scatterCoinRewards(float x, float y, float targetHeight, Amount v, int rawCount, boolean playSound,
		String category, String detail) {
		Vector2 velocity = new Vector2();
		Array<Pickup> rewards = spawnCoinRewards(rawCount, v, category, detail);
		for (Pickup cr : rewards) {
			if (playSound) {
				cr.enableSound();
			}
			velocity.x = MathUtils.random(-300, 300);
			velocity.y = MathUtils.random(-100, 100);
			cr.setPosition(x, y, Align.center);
			cr.setVelocity(velocity.x, velocity.y, MathUtils.random(-100, 200) + 800);
			cr.setAltitude(targetHeight);
			cr.setGravity(cr.getGravity() * MathUtils.random(0.9f, 1.1f));
			layerGroup.addToLayer(cr, 1);
		}
	}

	public void scatterItemRewards(CoinFactory source, float x, float y, float targetHeight, Amount v, int rawCount,
		String category, String detail) {
		Vector2 velocity = new Vector2();
		Array<Coin> rewards = spawnItemRewards(source, rawCount, v, category, detail);
		for (Coin ir : rewards) {
			velocity.x = MathUtils.random(-300, 300);
			velocity.y = MathUtils.random(-100, 100);
			ir.setPosition(x, y, Align.center);
			ir.setVelocity(velocity.x, velocity.y, MathUtils.random(-100, 200) + 800);
			ir.setAltitude(targetHeight);
			ir.setGravity(ir.getGravity() * MathUtils.random(0.9f, 1.1f));
			layerGroup.addToLayer(ir, 1);
		}
	}

	/**
	 * Copies into an Array<PhysicsSprite> because Java generics are invariant: an Array<Coin>
	 * cannot be passed where Array<PhysicsSprite> is expected. hand chooses the giving-hand
	 * animation over the edge launch.
	 */
	public void spawnItems(CoinFactory source, Amount v, int rawCount, boolean fromLeft, boolean hand, String category,
		String detail) {
		Array<PhysicsSprite> vaults = new Array<PhysicsSprite>();
		Array<Coin> rewards = spawnItemRewards(source, rawCount, v, category, detail);
		for (Coin cr : rewards) {
			vaults.add(cr);
		}
		if (hand) {
			animateGiveHand(vaults, fromLeft);
		} else {
			launchItems(vaults, fromLeft);
		}
	}

	/**
	 * Uses the same hand animation as animateGiveHand, but the hand goes on layer 0. The spinner,
	 * not a coin batch, is thrown with a stronger upward push of 1200–1800 and is then sped up.
	 */
	public void pointAtSpinner(Spinner spinner, boolean fromLeft) {
		spinner.setVisible(true);
		PhysicsSprite handThrow = new PhysicsSprite(GameState.gameAssets.getRegion("OBJECT_givingHand"));
		handThrow.setGravity(0);
		handThrow.setOrigin(Align.center);
		handThrow.getImage().setTouchable(Touchable.disabled);
		handThrow.getImage().setOrigin(Align.center);
		// By default the hand starts 70% of its width inside the right edge at altitude 700. The
		// branch below moves it 30% past the left edge at altitude 600 and mirrors it.
		handThrow.setX(layerGroup.getWidth() - handThrow.getWidth() * 0.7f);
		handThrow.setAltitude(700);
		handThrow.getColor().a = 0;
		handThrow.addAction(Actions.fadeIn(0.1f));
		layerGroup.addToLayer(handThrow, 0);
		float xOffset = 100;
		float magnitude = 1;
		if (!fromLeft) {
			handThrow.setX(-handThrow.getWidth() * 0.3f);
			magnitude = -1;
			handThrow.setAltitude(600);
		}
		handThrow.setScale(magnitude, 1);
		// direction is −magnitude, so xOffset becomes −100 for the right-side start and +100 for
		// the left. The hand first slides 100 inward, then moves 500 back out while fading.
		float direction = magnitude * -1;
		xOffset = xOffset * direction;
		handThrow.addAction(Actions.sequence(Actions.moveBy(xOffset, 0, 0.2F, Interpolation.sineOut), Actions.delay(0.2F),
			Actions.parallel(Actions.moveBy(500 * magnitude, 0, 0.7F, Interpolation.sineIn), Actions.fadeOut(0.7F, Interpolation.sineIn)),
			Actions.removeActor()));
		// Animate additional hand rotation
		handThrow.getImage()
			.addAction(Actions.sequence(Actions.rotateTo(30, 0.2F, Interpolation.sineOut), Actions.delay(0.2F),
				Actions.rotateTo(0, 0.7F, Interpolation.sineIn)));

		Tweens.pulseFor(handThrow.getImage());
		// The spinner starts near the spot the hand reaches after its first slide, because its
		// position is read before the slide and xOffset is added. ±20 of jitter is applied.
		spinner.setPosition(handThrow.getX(Align.center) + xOffset + MathUtils.random(-20, 20),
			handThrow.getY(Align.center) + MathUtils.random(-20, 20), Align.center);
		spinner.setAltitude(handThrow.getAltitude() + MathUtils.random(-15, -15));
		// Multiplying by magnitude mirrors the horizontal and depth speeds for the left-side
		// start.
		spinner.setVelocity(-200 * MathUtils.random(0.4f, 1.4f) * magnitude,
			MathUtils.random(-60, 60) * magnitude,
			MathUtils.random(0.8f, 1.2f) * 1500);
		spinner.accelerate(4);
	}

	public void spawnRewards(Amount v, int rawCount, boolean fromLeft, String category, String detail) {
		spawnRewardsWithSound(v, rawCount, fromLeft, false, category, detail);
	}

	/** Hands out coins from the giving hand; with playSound set, each coin gets its sound enabled. */
	public void spawnRewardsWithSound(Amount v, int rawCount, boolean fromLeft, boolean playSound, String category,
		String detail) {
		Array<PhysicsSprite> vaults = new Array<PhysicsSprite>();
		Array<Pickup> result = spawnCoinRewards(rawCount, v, category, detail);

		for (Pickup reward : result) {

			if (playSound) {
				reward.enableSound();
			}
			vaults.add(reward);
		}
		animateGiveHand(vaults, fromLeft);
	}

	/**
	 * Default hand-out uses 6 coins from the giving hand's default side.
	 */
	public void spawnDefaultRewards(Amount v, String category, String detail) {
		spawnRewards(v, 6, true, category, detail);
	}

	/**
	 * Same hand-out as spawnRewardsWithSound, but over tokens split by createTokens.
	 */
	public void spawnCoins(Integer tokens, boolean fromLeft, String category, String detail) {
		Array<PhysicsSprite> cells = new Array<PhysicsSprite>();
		Array<RewardButton> rewards = createTokens(tokens, category, detail);

		for (RewardButton reward : rewards) {
			cells.add(reward);
		}
		animateGiveHand(cells, fromLeft);
	}

	/**
	 * Only the image's drawable changes; rootGroup keeps the size taken from the first background.
	 */
	public void setBackground(String name) {
		GameState.gameAssets.load(name, true);
		backgroundImage.setDrawable(new TextureRegionDrawable(GameState.gameAssets.get(name, Texture.class)));

	}

	/**
	 * Reused result arrays for the batch builders. Each is cleared at the start of its builder, so
	 * a returned batch is valid only until the next call.
	 */
	private Array<Pickup> coinBatch = new Array<Pickup>();
	private Array<FanCoin> gemBatch = new Array<FanCoin>();
	private Array<Coin> itemBatch = new Array<Coin>();

	/** Splits a count into bundled tokens of ten and single tokens, then records the reward */
	private Array<RewardButton> createTokens(int tokenCount, String category, String detail) {
		// Worked example: 37 tokens gives n1 = 10, n2 = 27 and per = 2. Then n1 becomes 10 + 27 %
		// 20 = 17, giving 2 bundled and 17 single tokens, which add up to 37. Any count up to 19
		// gives only single tokens.
		int n1 = Math.min(tokenCount, 10);
		int n2 = tokenCount - n1;
		// each full ten beyond the first ten becomes one bundled token
		int per = n2 / 10;
		if (per > 0) {
			n1 += n2 % (per * 10);
		} else {
			n1 += n2;
		}

		Array<RewardButton> tokens = new Array<RewardButton>();
		for (int i = 0; i < per; i++) {
			tokens.add(new RewardButton(true));
		}
		for (int i = 0; i < n1; i++) {
			tokens.add(new RewardButton(false));
		}
		GameState.rewardGrabber.tokens().record(tokenCount, category, detail);
		return tokens;
	}

	/**
	 * Same split as spawnCoinRewards, over gem sprites, recorded under gems and returned in the
	 * shared gemBatch.
	 */
	public Array<FanCoin> createGems(int rawCount, Amount v, String category, String detail) {
		if (v.compareTo(Amount.ZERO) == 0) {
			return new Array<>();
		}
		gemBatch.clear();
		int n = (v.compareTo(new Amount(rawCount)) < 0) ? v.intValue() : rawCount;

		Amount gemValue = v.dividedBy(new Amount(n));

		GameState.rewardGrabber.gems().record(v, category, detail);
		for (int k = 0; k < n; k++) {
			FanCoin ccr;
			if (k == n - 1) {
				Amount rem = v.minus(gemValue.times(new Amount(n)));
				ccr = new FanCoin(gemValue.plus(rem));
			} else {
				ccr = new FanCoin(gemValue);
			}
			gemBatch.add(ccr);
		}
		return gemBatch;

	}

	/** Animate the hand holding the given batch of items, then launches them */
	public void animateGiveHand(Array<PhysicsSprite> batch, boolean fromLeft) {

		// The hand has no gravity and is built the same way as in pointAtSpinner. It removes
		// itself when its move-out ends, after about 1.1 s.
		PhysicsSprite handThrow = new PhysicsSprite(GameState.gameAssets.getRegion("OBJECT_givingHand"));
		handThrow.setGravity(0);
		handThrow.setOrigin(Align.center);
		handThrow.getImage().setTouchable(Touchable.disabled);
		handThrow.getImage().setOrigin(Align.center);
		handThrow.setX(layerGroup.getWidth() - handThrow.getWidth() * 0.7f);
		handThrow.setAltitude(700);
		handThrow.getColor().a = 0;
		handThrow.addAction(Actions.fadeIn(0.1f));
		// The hand goes on layer 2, above the items on layer 1.
		layerGroup.addToLayer(handThrow, 2);
		float xOffset = 100;
		float magnitude = 1;
		if (!fromLeft) {
			handThrow.setX(-handThrow.getWidth() * 0.3f);
			magnitude = -1;
			handThrow.setAltitude(600);
		}
		handThrow.setScale(magnitude, 1);
		float direction = magnitude * -1;
		xOffset = xOffset * direction;
		handThrow.addAction(Actions.sequence(Actions.moveBy(xOffset, 0, 0.2F, Interpolation.sineOut), Actions.delay(0.2F),
			Actions.parallel(Actions.moveBy(500 * magnitude, 0, 0.7F, Interpolation.sineIn),
				Actions.fadeOut(0.7F, Interpolation.sineIn)),
			Actions.removeActor()));

		// Animate additional hand rotation
		handThrow.getImage()
			.addAction(Actions.sequence(Actions.rotateTo(30, 0.2F, Interpolation.sineOut), Actions.delay(0.2F),
				Actions.rotateTo(0, 0.7F, Interpolation.sineIn)));

		Tweens.pulseFor(handThrow.getImage());

		// Each item starts around the point the hand reaches after its first slide. Its horizontal
		// speed is 80–280 away from the start side, its depth speed is up to ±60, and its upward
		// speed is 880–1320.
		for (PhysicsSprite item : batch) {
			item.setPosition(handThrow.getX(Align.center) + xOffset + MathUtils.random(-20, 20),
				handThrow.getY(Align.center) + MathUtils.random(-20, 20), Align.center);
			item.setAltitude(handThrow.getAltitude() + MathUtils.random(-15, -15));
			item.setVelocity(-200 * MathUtils.random(0.4f, 1.4f) * magnitude,
				MathUtils.random(-60, 60) * magnitude,
				MathUtils.random(0.8f, 1.2f) * 1100);
			layerGroup.addToLayer(item, 1);
		}
	}

	public void spawnGems(Amount v, int rawCount, boolean fromLeft, String category, String detail) {
		Array<PhysicsSprite> vaults = new Array<PhysicsSprite>();
		Array<FanCoin> rewards = createGems(rawCount, v, category, detail);
		for (FanCoin g : rewards) {
			vaults.add(g);
		}
		launchItems(vaults, fromLeft);
	}

	/**
	 * Throws the batch from outside a screen edge, with no hand, at bottom-level y positions.
	 */
	public void launchItems(Array<PhysicsSprite> batch, boolean fromLeft) {

		// Worked numbers: fromLeft puts items at x ≈ −40 and altitude 700. Otherwise they start at
		// x ≈ screen width + 40 and altitude 600, and magnitude −1 mirrors their horizontal and
		// depth speeds.
		float xOffset = 40;
		float magnitude = 1;
		float yOffset = 700;
		// items enter from just outside the left or right edge
		if (fromLeft) {
			xOffset = -xOffset;
		} else {
			yOffset = 600;
			xOffset = getScreenWidth() + xOffset;
			magnitude = -1;
		}

		for (PhysicsSprite item : batch) {
			item.setPosition(MathUtils.random(-10, 10) + xOffset, MathUtils.random(-10, 10), Align.center);
			item.setAltitude(yOffset + MathUtils.random(-15, -15));
			// Horizontal speed is 240–840, depth speed is up to ±80, and upward speed is
			// 1260–2100. Each image is also tilted 15° toward its side.
			item.setVelocity(-600 * MathUtils.random(0.4f, 1.4f) * magnitude, MathUtils.random(-80, 80) * magnitude,
				MathUtils.random(0.6f, 1.f) * 2100);
			if (fromLeft) {
				item.getImage().rotateBy(-15);
			} else {
				item.getImage().rotateBy(15);
			}
			layerGroup.addToLayer(item, 1);
		}
	}

	/**
	 * Tracks whether pulsing is on, so update calls setPulsing only when the notepad's open state
	 * changes.
	 */
	private boolean spinnersUnlocked = false;

	public void setPulsing(boolean on) {
		spinnersUnlocked = on;
		// Any pending pulse action is dropped first, so switching on twice never leaves two runs
		// of the hint task queued.
		if (pulseAction != null) {
			getRootActor().removeAction(pulseAction);
		}

		// Switching on runs HideHintsTask after 0.5 s. Switching off shows sortGroup and leftGroup
		// again at once.
		if (on) {
			pulseAction = Actions.sequence(Actions.delay(0.5f), Actions.run(new HideHintsTask(this)));
			addScreenAction(pulseAction);
		} else {
			sortGroup.setVisible(true);
			leftGroup.setVisible(true);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// The sort happens after super.update, so the draw order reflects positions updated this
		// frame.
		sortGroup.getChildren().sort(depthComparator);
		if (GameState.hub.getHud().getNotepad().isOpen() && !spinnersUnlocked) {
			setPulsing(true);
		} else if (!GameState.hub.getHud().getNotepad().isOpen() && spinnersUnlocked) {
			setPulsing(false);
		}
	}

	/**
	 * This class also answers the office, desk, hud and notepad getters used elsewhere. Several
	 * pairs return the same field, such as pointer, panel, effectGroup, worldGroup and the
	 * spinners.
	 */
	public GameScreen getOffice() {
		return this;
	}

	/** The monitor on the desk, which shows the current task. */
	public MonitorScreen getDesk() {
		return worldGroup.getKeyboard();
	}

	/** The "Ship it" button. */
	public IngameButton getStatusButton() {
		return pointer;
	}

	/** The hit overlay on the monitor. */
	public Actor getStatusIcon() {
		return getDesk().getTapArea();
	}

	private HandPointer hintPointer;

	/** Points the hint hand at the target (the first sticky note). */
	public void showPointer(Actor target, boolean animated) {
		// Any earlier hint hand is removed first, so at most one is shown.
		hidePointer(false);
		// The target's center is converted to stage coordinates before the hand is placed in
		// effectGroup.
		Vector2 center = target.localToStageCoordinates(new Vector2(target.getWidth() / 2f, target.getHeight() / 2f));
		hintPointer = HandPointer.showAt(effectGroup, center.x, center.y, animated, null, target);
	}

	public void hidePointer(boolean animated) {
		// The null check makes repeated calls harmless, and clearing the field lets showPointer
		// create a new hand.
		if (hintPointer != null) {
			hintPointer.hide();
			hintPointer = null;
		}
	}

	/** A boss task effect has completed: confetti. */
	public void onEffectComplete() {
		Game.getMainScreen().celebrate();
	}

	public ProgressPanel getTopBar() {
		return Game.getMainScreen().getTopBar();
	}

	public KeyboardActor getKeyboard() {
		return handActor;
	}

	public InfoPanel getTaskPanel() {
		return panel;
	}

	public Group getEffectLayer() {
		return effectGroup;
	}

	public Group getEffectsLayer() {
		return effectGroup;
	}

	/** Floating "+N" labels go on top of the office (the hint groups hide while the notepad is open). */
	public Group getLabelLayer() {
		return getRootActor();
	}

	public Group getPlayArea() {
		return layerGroup;
	}

	public Group getSparkleArea() {
		return rootGroup;
	}

	public PcKeyboardView getContent() {
		return worldGroup;
	}

	public Spinner getFirstSpinner() {
		return spinner1;
	}

	public Spinner getSecondSpinner() {
		return spinner2;
	}

	public void unlockSpinner(Spinner spinner, boolean fromLeft) {
		pointAtSpinner(spinner, fromLeft);
	}

	public MainScreen getHud() {
		return Game.getMainScreen();
	}

	public Notepad getNotepad() {
		return Game.getMainScreen().getCoinPanel();
	}

	/** Plays the full-screen time-travel flash; returns its fade time in seconds. */
	public float advanceTime(boolean show, boolean setBlending) {
		return Game.getMainScreen().showFlashOverlay(show, setBlending);
	}

	/**
	 * The spawnCoins and spawnReward overloads only forward to the matching spawn or scatter
	 * method; the choice is made by their parameter lists.
	 */
	public void spawnCoins(Amount v, int rawCount, boolean fromLeft, boolean playSound, String category, String detail) {
		spawnRewardsWithSound(v, rawCount, fromLeft, playSound, category, detail);
	}

	public void spawnReward(float x, float y, float targetHeight, Amount v, int rawCount, boolean playSound,
		String category, String detail) {
		scatterCoinRewards(x, y, targetHeight, v, rawCount, playSound, category, detail);
	}

	public void spawnReward(float x, float y, float targetHeight, int n, String category, String detail) {
		scatterTokens(x, y, targetHeight, n, category, detail);
	}

	public void spawnReward(CoinFactory source, float x, float y, float targetHeight, Amount v, int rawCount,
		String category, String detail) {
		scatterItemRewards(source, x, y, targetHeight, v, rawCount, category, detail);
	}

	/** Keeps the background group on this screen. */
	public void attach(Group group) {
		// Adds the group only when its stage is not this screen, so repeated attach calls do not
		// add it again.
		if (group.getStage() != this) {
			addToScreen(group);
		}
	}

	/** Rebuilds the office from scratch. */
	public void rebuild() {
		// clear runs first so build does not stack a second set of actors. resizeTo runs last
		// because build leaves positions to it.
		clear();
		build();
		resizeTo(getViewport().getScreenWidth(), getViewport().getScreenHeight(), true);
	}

	/**
	 * Refreshing re-checks spinner unlocks and the keyboard's upgrade panel.
	 */
	@Override
	public void refresh() {
		refreshSpinnerUnlocks();
	}
}
