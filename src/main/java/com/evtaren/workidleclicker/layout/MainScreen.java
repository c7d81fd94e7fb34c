/*
 * Builds the main HUD as a stack of layers, positions them for portrait or wide web layouts, and
 * runs its full-screen effects. initUi() must run first: it creates every widget and layer the
 * other methods use, adding the root table, back layer, dim overlay, notepad, popup, effect and
 * dialog layers, two confetti emitters and finally the flash overlay through addLayer in that
 * order. resizeTo() then places them per layout, dialogs live in a list shared by addDialog,
 * hideDialog and hideAllDialogs, and act() re-sorts the back layer's children every frame. Many
 * getters are aliases that return the same few objects.
 */
package com.evtaren.workidleclicker.layout;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Timer;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.NumberFormatter;
import com.evtaren.workidleclicker.util.SafeArea;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.BlendImage;
import com.evtaren.workidleclicker.effects.actors.ParticleActor;
import com.evtaren.workidleclicker.menu.pages.GemsButton;
import com.evtaren.workidleclicker.menu.pages.Notepad;
import com.evtaren.workidleclicker.numbers.Amount;
import com.evtaren.workidleclicker.game.ui.Banner;
import com.evtaren.workidleclicker.game.ui.PopupCard;
import com.evtaren.workidleclicker.ui.ProgressPanel;
import com.evtaren.workidleclicker.screen.CpuBar;
import com.evtaren.workidleclicker.screen.MonitorScreen;
import com.evtaren.workidleclicker.screen.StickerTray;
import com.evtaren.workidleclicker.ui.SocialButtonsTable;
import com.evtaren.workidleclicker.ui.menu.HighlightEffect;
import com.evtaren.workidleclicker.ui.widgets.SpeechBubble;
import com.evtaren.workidleclicker.widgets.KeyboardActor;
import com.evtaren.workidleclicker.widgets.ui.InfoPanel;
import com.evtaren.workidleclicker.ui.hud.MetaCounter;
import com.evtaren.workidleclicker.ui.hud.MoneyCounter;
import com.evtaren.workidleclicker.ui.hud.PerSecondLabel;
import com.evtaren.workidleclicker.ui.hud.RateLabel;
import com.evtaren.workidleclicker.ui.hud.SidePanel;
import com.evtaren.workidleclicker.ui.hud.StatsPanel;
import com.evtaren.workidleclicker.ui.hud.StatsTable;

import java.util.Comparator;
import com.badlogic.gdx.utils.Align;

public class MainScreen extends LayoutGroup {

    /**
     * Two rows: the header across all three columns, then the top stack, an expanding spacer and
     * the side column.
     */
    private Table mainTable;
    /**
     * Spans all three columns of mainTable at a fixed height of 50.
     */
    private ProgressPanel header;

    // UI
    private MoneyCounter incomeDisplay;
    private MetaCounter bonusButton;
    private SocialButtonsTable bottomBar;
    /**
     * Full-screen white pixel used by showFlashOverlay and playIncomeAnimation; while visible and
     * touchable it takes touches through ConsumeTouchListener and makes isTransitioning() true.
     */
    private BlendImage flashOverlay;
    /**
     * Full-screen additive white flash driven by showFlash(); it is always set untouchable, so it
     * never takes input.
     */
    private BlendImage dimOverlay;
    /**
     * Holds the single reusable PopupCard and any actor passed to addPanel.
     */
    private com.badlogic.gdx.scenes.scene2d.Group popupLayer;
    private PopupCard popup;
    /**
     * Parent of every dialog passed to addDialog.
     */
    private com.badlogic.gdx.scenes.scene2d.Group dialogLayer;
    /**
     * Hosts banners, speech bubbles and highlights; getFlyLayer and getLabelLayer return it too.
     */
    private com.badlogic.gdx.scenes.scene2d.Group effectLayer;
    private Notepad coinPanel;
    /**
     * Its children are re-sorted with depthComparator on every act().
     */
    private com.badlogic.gdx.scenes.scene2d.Group backLayer;
    private GemsButton coinCounter;
    private StatsPanel headerBar;
    /**
     * Right-hand header: income display over bonus button on a nine-patch background, with the
     * coin counter pinned on its left edge.
     */
    private Table coinHeader;
    private StatsTable statsTable;
    private SidePanel sideBar;
    private ParticleActor confettiLeft;
    /**
     * Package-private so ConfettiStopTask can start it.
     */
    ParticleActor confettiRight;
    private Table rootTable;
    /** The notepad, whose tab buttons and badges refresh() updates. */
    public Notepad openButton;

    /**
     * Dialogs counted by hasDialogs(); addDialog appends, hideDialog removes one by identity,
     * hideAllDialogs hides and removes all.
     */
    private com.badlogic.gdx.utils.Array<Dialog> dialogs = new com.badlogic.gdx.utils.Array<Dialog>();
    /**
     * Order used to sort backLayer's children in act().
     */
    private Comparator<com.badlogic.gdx.scenes.scene2d.Actor> depthComparator = new ActorDepthComparator(this);

    /**
     * Thirteen fade pulses with shrinking durations, 2, 1.5, 1 down to four of 0.15 seconds, 7.7
     * seconds in all, so the blinking speeds up. A new action is built per call because a scene2d
     * action can run on one actor only. playIncomeAnimation runs it on its background image
     * alongside the equally long coin burst.
     */
    public com.badlogic.gdx.scenes.scene2d.Action createBounceSequence() {
        return Actions.sequence(
                createPulseAction(2),
                createPulseAction(1.5f),
                createPulseAction(1),
                createPulseAction(0.8f),
                createPulseAction(0.65f),
                createPulseAction(0.4f),
                createPulseAction(0.3f),
                createPulseAction(0.25f),
                createPulseAction(0.2f),
                createPulseAction(0.15f),
                createPulseAction(0.15f),
                createPulseAction(0.15f),
                createPulseAction(0.15f));
    }

    /**
     * Returns early while a flash is already showing, so repeated calls don't restart it.
     */
    public void showFlash() {
        if (dimOverlay.isVisible()) {
            return;
        }
        dimOverlay.setAdditiveBlending();
        dimOverlay.clearActions();
        dimOverlay.setVisible(true);
        dimOverlay.setTouchable(Touchable.disabled);
        // Peaks at full alpha within 0.05 seconds when the flashing-lights setting is on, at 0.4
        // otherwise, then fades out over 0.2 seconds and hides itself.
        dimOverlay.addAction(Actions.sequence(Actions.alpha(SaveManager.SettingsHolder.flashingLights.isEnabled() ? 1f : 0.4f, 0.05f, Interpolation.sineOut), Actions.fadeOut(0.2f, Interpolation.sineIn), Actions.visible(false)));
    }

    public MoneyCounter getIncomeDisplay() {
        return this.incomeDisplay;
    }

    public MetaCounter getBonusButton() {
        return this.bonusButton;
    }

    public GemsButton getCoinCounter() {
        return this.coinCounter;
    }

    public com.badlogic.gdx.scenes.scene2d.Group getBackLayer() {
        return this.backLayer;
    }

    public PopupCard getPopup() {
        return this.popup;
    }

    public Notepad getCoinPanel() {
        return this.coinPanel;
    }

    public SidePanel getSideBar() {
        return this.sideBar;
    }

    public com.badlogic.gdx.scenes.scene2d.Group getEffectLayer() {
        return this.effectLayer;
    }

    public RateLabel getHeaderBadge() {
        // Both header getters read from headerBar, so they need initUi() to have run.
        return this.headerBar.getMoneyRow();
    }

    public PerSecondLabel getHeaderInfo() {
        return this.headerBar.getPerSecondLabel();
    }

    /**
     * Hides every tracked dialog, newest first, and empties the list.
     */
    public void hideAllDialogs() {
        if (!hasDialogs()) {
            return;
        }
        // Walks backwards so removeIndex never shifts an entry not yet visited.
        for (int i = dialogs.size - 1; i >= 0; i--) {
            dialogs.get(i).hide();
            dialogs.removeIndex(i);
        }
    }

    /**
     * Creates all widgets and layers; the order of addLayer calls below sets the layer order, with
     * the flash overlay added last. Other methods assume these fields exist, so this must run
     * before them.
     */
    public void initUi() {
        rootTable = new Table();
        addLayer(rootTable);

        bonusButton = new MetaCounter();
        incomeDisplay = new MoneyCounter();
        coinCounter = new GemsButton();
        bottomBar = new SocialButtonsTable();
        statsTable = new StatsTable();
        sideBar = new SidePanel();

        header = new ProgressPanel();
        header.init();

        // Top
        Table topStack = new Table();
        topStack.align(Align.left);

        headerBar = new StatsPanel();
        topStack.add(headerBar).row();
        // Stats table sits 75 units below the header bar, left-aligned.
        topStack.add(statsTable).padTop(75).left().row();

        coinHeader = new Table();
        // Background 9-patch
        coinHeader.pad(5).padBottom(15).padLeft(40).padRight(20);
        coinHeader.setBackground(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(GameState.Assets.getAtlasRegion("atlases/gfx_game.atlas", "UI_topBgSlice")));
        coinHeader.align(Align.right);
        coinHeader.defaults().right();
        coinHeader.add(incomeDisplay).padLeft(3).padRight(5).row();
        coinHeader.add(bonusButton).padTop(5);
        bonusButton.setTransform(true);
        coinHeader.setTransform(true);
        // Packing before adding the coin counter gives the table its final height, which the next
        // line uses to centre the counter vertically.
        coinHeader.pack();
        // Added as a free child, not a cell, so the table's layout doesn't move it.
        coinHeader.addActor(coinCounter);
        // Centres the counter on the left edge (x = 0) at half the table's height, so it overlaps
        // the border.
        coinCounter.setPosition(0, coinHeader.getHeight() / 2, Align.center);

        Table sideColumn = new Table();
        sideColumn.align(Align.right);
        sideColumn.defaults().right();
        sideColumn.add(coinHeader).row();
        // Negative right padding pushes these rows 5 units past the column's right edge.
        sideColumn.add(bottomBar).padRight(-5).padTop(10).row();
        sideColumn.add(sideBar).padTop(10).padRight(-5).right();
        sideColumn.add();

        mainTable = new Table();
        mainTable.align(Align.topLeft);
        mainTable.defaults().top();
        mainTable.add(header).colspan(3).height(50).expandX().fillX().row();
        mainTable.add(topStack);
        // Empty expanding cell that pushes the side column to the right edge.
        mainTable.add().expandX().fillX();
        mainTable.add(sideColumn).row();

        rootTable.add(mainTable).expand().fill();
        rootTable.pack();

        backLayer = new com.badlogic.gdx.scenes.scene2d.Group();
        addLayer(backLayer);

        dimOverlay = new BlendImage(GameState.Assets.getWhitePixel());
        dimOverlay.setAdditiveBlending();
        dimOverlay.setTouchable(Touchable.disabled);
        dimOverlay.setVisible(false);
        // Starts fully transparent and hidden; showFlash sets both each time it runs.
        dimOverlay.getColor().a = 0f;
        addLayer(dimOverlay);

        coinPanel = new Notepad();
        // Public alias of coinPanel for code that reaches the notepad through this field.
        openButton = coinPanel;
        addLayer(coinPanel);
        // Needs headerBar, the counters and coinHeader created above, since it updates their
        // visibility and may collapse their cells.
        refreshPanels(false);
        refreshCoinPanel();

        popupLayer = new com.badlogic.gdx.scenes.scene2d.Group();
        addLayer(popupLayer);

        // Vfx

        effectLayer = new com.badlogic.gdx.scenes.scene2d.Group();
        addLayer(effectLayer);

        dialogLayer = new com.badlogic.gdx.scenes.scene2d.Group();
        addLayer(dialogLayer);

        // Confetti

        confettiLeft = new ParticleActor(GameState.Assets.getParticleEffect("particles/confetti.p"));
        // Both confetti effects are scaled 4x; resizeTo puts the left one at the origin and the
        // right one at the right edge.
        confettiLeft.getEffect().scaleEffect(4f);
        addLayer(confettiLeft);
        confettiRight = new ParticleActor(GameState.Assets.getParticleEffect("particles/confetti-right.p"));
        confettiRight.getEffect().scaleEffect(4f);
        addLayer(confettiRight);

        flashOverlay = new BlendImage(GameState.Assets.getWhitePixel());
        // Touchable with a listener so that, when shown, touches land on it instead of the layers
        // under it.
        flashOverlay.setTouchable(Touchable.enabled);
        flashOverlay.addListener(new ConsumeTouchListener(this));
        flashOverlay.setVisible(false);
        // Hidden and transparent until showFlashOverlay or playIncomeAnimation uses it.
        flashOverlay.getColor().a = 0f;
        addLayer(flashOverlay);
    }

    public boolean hasDialogs() {
        return dialogs.size > 0;
    }

    /**
     * The right-hand burst follows 0.1 seconds later through a Timer task.
     */
    public void celebrate() {
        confettiLeft.start();
        Timer.schedule(new ConfettiStopTask(this), 0.1f);
    }

    public void refreshCoinPanel() {
        this.coinPanel.updateUnlocks();
    }

    /**
     * Thirteen scale dips sharing createBounceSequence's durations (7.7 seconds in all), each
     * shrinking to a smaller factor: the first goes to 0.8 over 1 second and back to 1 over 1
     * second, the last ones go to 0.1 over 0.075 seconds. Because the lengths match, the coin's
     * burst and the background's blinking end together in playIncomeAnimation.
     */
    public com.badlogic.gdx.scenes.scene2d.Action createCoinBurstSequence() {
        return Actions.sequence(
                createFlashSequence(2, 0.8f),
                createFlashSequence(1.5f, 0.8f),
                createFlashSequence(1, 0.7f),
                createFlashSequence(0.8f, 0.6f),
                createFlashSequence(0.65f, 0.5f),
                createFlashSequence(0.4f, 0.4f),
                createFlashSequence(0.3f, 0.3f),
                createFlashSequence(0.25f, 0.2f),
                createFlashSequence(0.2f, 0.1f),
                createFlashSequence(0.15f, 0.1f),
                createFlashSequence(0.15f, 0.1f),
                createFlashSequence(0.15f, 0.1f),
                createFlashSequence(0.15f, 0.1f));
    }


    /**
     * Fades the flash overlay in (show true) or out and returns how long that takes: 1.5 seconds
     * in, 3 seconds out. clearActions first cancels any running overlay action, including
     * playIncomeAnimation's timeline. setBlending false keeps whatever blending was last set.
     */
    public float showFlashOverlay(boolean show, boolean setBlending) {
        float result;
        flashOverlay.clearActions();
        if (setBlending) {
            flashOverlay.setAdditiveBlending();
        }
        if (show) {
            result = 1.5f;
            flashOverlay.setVisible(true);
            flashOverlay.setTouchable(Touchable.enabled);
            // Alpha is reset to 0 so every fade-in starts from transparent.
            flashOverlay.getColor().a = 0f;
            flashOverlay.addAction(Actions.fadeIn(1.5f, Interpolation.sineOut));
        } else {
            result = 3f;
            // Input is released at once, before the 3-second fade ends.
            flashOverlay.setTouchable(Touchable.disabled);
            flashOverlay.addAction(Actions.sequence(Actions.fadeOut(3f, Interpolation.sineIn), Actions.visible(false)));
        }
        return result;
    }

    /**
     * Returns a coin at coinSource's current position that slides offsetX horizontally over 0.8
     * seconds while hopping 80 up in 0.1 seconds and bouncing back down in 0.5, ending level with
     * the source. It is not added to any parent; the caller must add it, and its actions only
     * advance once it is in the stage.
     */
    public Image spawnCoin(Image coinSource, float offsetX) {
        Image coin = new Image(GameState.Assets.getRegion("OBJECT_coin"));
        coin.setPosition(coinSource.getX(), coinSource.getY());
        coin.setOrigin(Align.center);
        Tweens.pulseFor(coin);
        coin.addAction(
                Actions.parallel(
                        Actions.moveBy(offsetX, 0.0f, 0.8f, Tweens.Easings.cubicOut),
                        Actions.sequence(Actions.moveBy(0, 80, 0.1f, Tweens.Easings.sineOut), Actions.moveBy(0, -80, 0.5f, Tweens.Easings.bounceOut))
                )
        );
        return coin;
    }

    /**
     * Adds the banner to effectLayer and returns it so the caller can configure it.
     */
    public Banner addBanner(String... text) {
        Banner b = new Banner(text);
        effectLayer.addActor(b);
        return b;
    }

    /**
     * Always closes the notepad as the popup opens.
     */
    public PopupCard showPopup(com.badlogic.gdx.scenes.scene2d.Actor content, boolean animate) {
        return showPopupCard(content, animate, true);
    }

    /**
     * Shows content in the single PopupCard, created on first use and reused after; dismissPopup
     * clears it so the next call builds a new one. The card starts at scale 3, shrinks to 1 over
     * 1.2 seconds, then pulses between 1 and 1.1 every 2 seconds until removed or re-shown.
     */
    public PopupCard showPopupCard(com.badlogic.gdx.scenes.scene2d.Actor scene, boolean fade, boolean hideSidebar) {
        if (popup == null) {
            popup = new PopupCard();
            popupLayer.addActor(popup);
        }
        popup.reset();
        popup.prepare();
        popup.setContent(scene);
        // Drops the previous fade and endless pulse so a second call restarts both instead of
        // stacking them.
        popup.clearActions();
        popup.setVisible(true);
        // fade true fades in from transparent over 0.2 seconds; false shows the card at full alpha
        // at once.
        if (fade) {
            popup.getColor().a = 0f;
            popup.addAction(Actions.fadeIn(0.2f, Interpolation.sine));
        } else {
            popup.getColor().a = 1f;
        }
        if (hideSidebar) {
            coinPanel.toggleOpen(false);
        }
        popup.setScale(3f);
        popup.addAction(Actions.sequence(
                Actions.scaleTo(1.0f, 1.0f, 1.2f, Interpolation.sineOut),
                Actions.forever(
                        Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1.0f, Interpolation.sine), Actions.scaleTo(1.0f, 1.0f, 1.0f, Interpolation.sine))
                )
        ));
        return popup;
    }

    @Override
    public void resizeTo(int w, int h, boolean animated) {
        // Lays out each layout mode; whatever the mode, the two overlays then cover the full view
        // and the confetti emitters are placed again.
        super.resizeTo(w, h, animated);
        getViewWidth();
        // Height of the inset at the top of the screen in view units, scaled by this group's scale
        // factor.
        float safeTop = SafeArea.getInstance().topInset(getScaleFactor());
        // View height below the inset; for example 1920 with an inset of 80 gives 1840.
        float topPadding = getViewHeight() - safeTop;
        switch (layout) {
            case VERTICAL:
                // Main Table
                rootTable.setPosition(0, 0);
                rootTable.setFillParent(true);
                // In portrait the HUD fills the view but starts below the top inset.
                rootTable.padTop(safeTop);
                float center = getViewWidth() / 2f;
                coinPanel.setVertical(true);
                coinPanel.setControlsVisible(true);
                // Notepad is centred, 44 from its layout edge, and uses 0.896 of the space below
                // the inset: 1840 gives 1648.64.
                coinPanel.setLayout(center - coinPanel.getWidth() / 2f, 44, topPadding * 0.896f);
                coinPanel.setPosition(center, coinPanel.getClosedY(), Align.top);
                coinPanel.setBookmarksEnabled(true);
                // Portrait starts with the notepad closed at its closed position.
                coinPanel.toggleOpen(false);
                break;
            case HORIZONTAL_WEB:
                coinPanel.setVertical(false);
                coinPanel.setControlsVisible(false);
                // Docks the notepad on the right with its right edge 8 units past the view edge;
                // with a view width of 1280 and a notepad 400 wide it starts at x = 888.
                coinPanel.setLayout(getViewWidth() + 8 - coinPanel.getWidth(), 55, getViewHeight() - 20);
                coinPanel.setPosition(getViewWidth() + 8, coinPanel.getClosedY(), Align.right);
                coinPanel.setBookmarksEnabled(false);
                // In the wide layout the notepad is open and its bookmarks and controls are off.
                coinPanel.setOpen(true, true);
                rootTable.setFillParent(false);
                rootTable.padTop(0);
                // Must come after positioning the notepad: the HUD's width is the notepad's left x
                // (888 in the example), so the two never overlap.
                float notepadWidth = coinPanel.getX();
                rootTable.setWidth(notepadWidth);
                // Without fill-parent the table is pinned to the top-left corner by hand.
                rootTable.setPosition(0, getViewHeight(), Align.topLeft);
                break;
            default:
                break;
        }
        flashOverlay.setSize(getViewWidth(), getViewHeight());
        // Both overlays are sized and centred on the whole view in every layout.
        flashOverlay.setPosition(getViewWidth() / 2f, getViewHeight() / 2f, Align.center);
        dimOverlay.setSize(getViewWidth(), getViewHeight());
        dimOverlay.setPosition(getViewWidth() / 2f, getViewHeight() / 2f, Align.center);
        confettiLeft.setPosition(0, 0);
        // Right-hand confetti sits on the right edge, 300 up.
        confettiRight.setPosition(getViewWidth(), 300);
    }

    /**
     * Plays a full-screen income reveal on a new untouchable group, while the flash overlay covers
     * the screen and takes touches for about 16.8 seconds. The overlay's own action is the master
     * timeline: fade in 0.5 seconds, wait 2.3, start the reveal on the 背景 image, wait 12, fade the
     * splash, coins and label over 1 second, wait 0.5, fade the overlay out over 1.5, release
     * input and remove the group.
     */
    public void playIncomeAnimation(TextureRegion saveGame, TextureRegion splash, Amount income, Amount rewardAmount) {
        // Create an overlay group to host all incoming resources
        final com.badlogic.gdx.scenes.scene2d.Group group = new com.badlogic.gdx.scenes.scene2d.Group();
        group.setTouchable(Touchable.disabled);
        addLayer(group);

        final Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameState.Assets.getFont("fonts/caviar30.fnt");
        // This style object is later recoloured by IncomeAnimationRunnable.
        labelStyle.fontColor = Color.valueOf("#333333");

        // Wrapped in a transform-enabled container centred on its origin so the label can be
        // scaled around its centre at step 10.
        final Container<Label> incomeLabel = new Container<Label>();
        incomeLabel.setOrigin(Align.center);
        incomeLabel.setTransform(true);

        // Initially shows the income multiplier; the runnable in step 5 swaps in the reward
        // amount.
        Label label = new Label("Income: " + NumberFormatter.format(income) + "x", labelStyle);
        label.setFontScale(2f);
        label.getColor().a = 0.0f;
        label.setOrigin(Align.center);
        incomeLabel.setActor(label);
        incomeLabel.setPosition(getViewWidth() / 2f, 170, Align.center);
        group.addActor(incomeLabel);

        final Image coinSource = new Image(GameState.Assets.getRegion("OBJECT_coin"));
        // Hidden source coin placed 110 above the label's centre; the five spawned coins start
        // from its position.
        coinSource.setPosition(incomeLabel.getX(Align.center), incomeLabel.getY(Align.center) + 110, Align.center);
        coinSource.getColor().a = 0f;
        coinSource.setOrigin(Align.center);
        group.addActor(coinSource);

        // Coins fan out to offsets 0, ±100 and ±200, but stay off-stage and still until step 5
        // adds them to the group.
        final Image coin1 = spawnCoin(coinSource, 0);
        final Image coin2 = spawnCoin(coinSource, -100);
        final Image coin3 = spawnCoin(coinSource, 100);
        final Image coin4 = spawnCoin(coinSource, -200);
        final Image coin5 = spawnCoin(coinSource, 200);

        // Starts transparent and fades in through step 2, which runs on this image itself.
        com.badlogic.gdx.scenes.scene2d.Actor 背景 = new Image(saveGame);
        背景.setOrigin(Align.center);
        背景.setPosition(getViewWidth() / 2f, getViewHeight() / 2f, Align.center);
        背景.getColor().a = 0f;
        group.addActor(背景);

        com.badlogic.gdx.scenes.scene2d.Actor splashImage = new Image(splash);
        splashImage.setOrigin(Align.center);
        splashImage.setPosition(getViewWidth() / 2f, getViewHeight() / 2f, Align.center);
        // Hidden until step 6 reveals it and step 7 hides the 背景 image.
        splashImage.setVisible(false);
        group.addActor(splashImage);

        // Normal blending here, unlike the additive mode showFlashOverlay can set, so the overlay
        // covers rather than brightens.
        flashOverlay.setNormalBlending();
        flashOverlay.setVisible(true);
        flashOverlay.getColor().a = 0.01f;
        // Touchable from the start so input is blocked during the whole animation.
        flashOverlay.setTouchable(Touchable.enabled);

        // Steps run on the background image: fade in, coin burst, reward, then reveal the splash
        com.badlogic.gdx.scenes.scene2d.Action[] steps = new com.badlogic.gdx.scenes.scene2d.Action[11];
        steps[0] = Actions.addAction(Actions.fadeIn(2.1f, Interpolation.sine), label);
        steps[1] = Actions.addAction(Actions.fadeIn(2.1f, Interpolation.sine), coinSource);
        // Step 2, on the 背景 image itself, takes 2 seconds while the label and coin fade in over
        // 2.1.
        steps[2] = Actions.alpha(1.0f, 2.0f, Interpolation.sine);
        // Starts the 7.7-second coin burst on the source coin; step 4 then blinks the background
        // for the same 7.7 seconds, so both end together.
        steps[3] = Actions.addAction(createCoinBurstSequence(), coinSource);
        steps[4] = createBounceSequence();
        // With no target, the run action is added to the 背景 image itself rather than run inline.
        steps[5] = Actions.addAction(Actions.run(new IncomeAnimationRunnable(this, label, rewardAmount, labelStyle, group, coin1,
                coin2, coin3, coin4, coin5, coinSource)));
        steps[6] = Actions.addAction(Actions.visible(true), splashImage);
        steps[7] = Actions.visible(false);
        // Adds the stats bonus amount to the wallet.
        steps[8] = Actions.run(new RewardRunnable(this));
        steps[9] = Actions.addAction(Tweens.scaleBounce(1.0f, 1.0f, 1.2f, 1.0f), splashImage);
        steps[10] = Actions.addAction(Tweens.scaleBounce(1.0f, 1.0f, 1.0f, 1.0f), incomeLabel);
        com.badlogic.gdx.scenes.scene2d.actions.SequenceAction revealSequence = Actions.sequence(steps);
        // Reveal starts 2.8 seconds in and takes about 9.7 seconds before the scale bounces,
        // inside the 12-second wait that follows.
        flashOverlay.addAction(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.sine),
                Actions.delay(1.0f), Actions.delay(1.3f),
                Actions.addAction(revealSequence, 背景), Actions.delay(12.0f),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), splashImage),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), coin1),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), coin2),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), coin3),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), coin4),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), coin5),
                Actions.addAction(Actions.fadeOut(1.0f, Interpolation.sine), label),
                Actions.delay(0.5f), Actions.fadeOut(1.5f, Interpolation.sine),
                Actions.touchable(Touchable.disabled),
                Actions.addAction(Actions.removeActor(), group)));
    }

    /**
     * Alias of playIncomeAnimation.
     */
    public void showPromotion(TextureRegion saveGame, TextureRegion splash, Amount income, Amount rewardAmount) {
        playIncomeAnimation(saveGame, splash, income, rewardAmount);
    }

    /**
     * Tracks the dialog, shows it, then moves it into dialogLayer; a scene2d actor has one parent,
     * so the addActor call reparents it.
     */
    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
        dialog.show(this);
        dialogLayer.addActor(dialog);
    }

    /**
     * Despite its name, alpha is a scale factor: the actor shrinks to it over half the duration
     * and grows back to 1 over the other half, e.g. 2 and 0.8 give 1 second down to 0.8 and 1
     * second back.
     */
    public com.badlogic.gdx.scenes.scene2d.Action createFlashSequence(float duration, float alpha) {
        float half = duration / 2f;
        return Actions.sequence(
                Actions.scaleTo(alpha, alpha, half, Interpolation.sine),
                Actions.scaleTo(1, 1, half, Interpolation.sine));
    }

    /**
     * Only stops tracking the dialog by identity; it does not hide it.
     */
    public void hideDialog(Dialog dialog) {
        dialogs.removeValue(dialog, true);
    }

    /**
     * true collapses the stats header, false the coin header; the cell size of 0 lets the table
     * reclaim the space until setHeaderVisible restores it.
     */
    public void hideHeaderSlot(boolean statsOrCoin) {
        com.badlogic.gdx.scenes.scene2d.Actor actor = statsOrCoin ? headerBar : coinHeader;
        actor.setVisible(false);
        if (actor.getParent() instanceof Table) {
            ((Table) actor.getParent()).getCell(actor).size(0);
        }
    }

    @Override
    public void act(float delta) {
        // Sorting after super.act() means moves made by this frame's actions count in the new
        // order.
        super.act(delta);
        // Sort the actors every frame
        backLayer.getChildren().sort(depthComparator);
    }

    /**
     * Clears the popup field at once, so a later showPopupCard builds a fresh card even while this
     * one is still fading out.
     */
    public void dismissPopup(boolean fade) {
        PopupCard popup = this.popup;
        if (popup == null) {
            return;
        }
        if (fade) {
            // Fades over 0.2 seconds and then removes the card from its parent.
            popup.addAction(Actions.sequence(Actions.fadeOut(0.2f, Interpolation.sine), Actions.removeActor()));
        } else {
            popup.remove();
        }
        this.popup = null;
    }

    /**
     * Fades out over half the duration and back in over the other half, e.g. 2 gives 1 second out
     * and 1 second in.
     */
    public com.badlogic.gdx.scenes.scene2d.Action createPulseAction(float duration) {
        float f2 = duration / 2f;
        return Actions.sequence(
                Actions.fadeOut(f2, Interpolation.sine),
                Actions.fadeIn(f2, Interpolation.sine));
    }

    /**
     * With windowFocusRestored true only the stats header's visibility is refreshed; the three
     * counters are updated only when it is false. Slots are collapsed here but never re-expanded,
     * which is setHeaderVisible's job.
     */
    public void refreshPanels(boolean windowFocusRestored) {
        headerBar.updateVisibility();
        if (!windowFocusRestored) {
            bonusButton.updateVisibility();
        }
        if (!windowFocusRestored) {
            coinCounter.refreshVisibility();
        }
        if (!windowFocusRestored) {
            incomeDisplay.updateVisibility();
        }

        if (headerBar.isHidden()) {
            hideHeaderSlot(true);
        }

        // The coin header collapses only when both its counters are hidden.
        if (!incomeDisplay.isVisible() && !bonusButton.isVisible()) {
            hideHeaderSlot(false);
        }
    }

    /**
     * true restores the stats header, false the coin header, each only if currently hidden,
     * restoring its cell to preferred size and fading it in over 0.5 seconds.
     */
    public void setHeaderVisible(boolean statsOrCoin) {
        if (statsOrCoin && !headerBar.isVisible()) {
            headerBar.setVisible(true);
            headerBar.addAction(Actions.fadeIn(0.5f, Interpolation.sine));
            if (headerBar.getParent() instanceof Table) {
                ((Table) headerBar.getParent()).getCell(headerBar).size(Value.prefWidth, Value.prefHeight);
            }
        } else if (!statsOrCoin && !coinHeader.isVisible()) {
            coinHeader.setVisible(true);
            coinHeader.addAction(Actions.fadeIn(0.5f, Interpolation.sine));
            if (coinHeader.getParent() instanceof Table) {
                ((Table) coinHeader.getParent()).getCell(coinHeader).size(Value.prefWidth, Value.prefHeight);
            }
            // The coin header also re-lays its hierarchy and repacks the side column so the column
            // grows back to fit it.
            coinHeader.invalidateHierarchy();
            ((Table) coinHeader.getParent()).pack();
        }
    }

    @Override
    public void refresh() {
        // Delegates to LayoutGroup with no screen-specific work.
        super.refresh();
    }

    public SidePanel getSidePanel() {
        // getSidePanel and getStats are aliases of getSideBar.
        return this.sideBar;
    }

    public SidePanel getStats() {
        return this.sideBar;
    }

    public Notepad getNotepad() {
        // getNotepad, getPages, getMenu and getMenuPanel all return the same notepad as
        // getCoinPanel.
        return this.coinPanel;
    }

    public Notepad getPages() {
        return this.coinPanel;
    }

    public Notepad getMenu() {
        return this.coinPanel;
    }

    public Notepad getMenuPanel() {
        return this.coinPanel;
    }

    public com.badlogic.gdx.scenes.scene2d.Group getFlyLayer() {
        return this.effectLayer;
    }

    public com.badlogic.gdx.scenes.scene2d.Group getLabelLayer() {
        return this.effectLayer;
    }

    public MetaCounter getMetaPanel() {
        return this.bonusButton;
    }

    public MainScreen getOverlay() {
        // getOverlay, getUi, getHud and getView all return this screen.
        return this;
    }

    public MainScreen getUi() {
        return this;
    }

    public MainScreen getHud() {
        return this;
    }

    public MainScreen getView() {
        return this;
    }

    /** The sticky-note board on the monitor. */
    public StickerTray getBoard() {
        return getMonitorScreen().getSideBar();
    }

    public StickerTray getPopupLayer() {
        // Returns the monitor's sticker tray, not the popupLayer field.
        return getBoard();
    }

    /** Whether the notepad is open. */
    public boolean isOpen() {
        return coinPanel.isOpen();
    }

    public void setOpen(boolean open) {
        // Opens or closes the notepad through toggleOpen.
        coinPanel.toggleOpen(open);
    }

    public boolean isDialogOpen() {
        return hasDialogs();
    }

    /** True while the flash overlay covers the screen and blocks touches for a full-screen animation. */
    public boolean isTransitioning() {
        return flashOverlay.isVisible() && flashOverlay.isTouchable();
    }

    public boolean isBusy() {
        // isBusy, isDialogOpen and isDialogShowing count tracked dialogs only, ignoring the popup
        // and overlays.
        return hasDialogs();
    }

    public boolean isDialogShowing() {
        return hasDialogs();
    }

    public void showDialog(Dialog dialog) {
        addDialog(dialog);
    }

    public void showPopup(Dialog dialog) {
        addDialog(dialog);
    }

    public void show(Dialog dialog) {
        addDialog(dialog);
    }

    public void removeDialog(Dialog dialog) {
        hideDialog(dialog);
    }

    public GameScreen getWorkspace() {
        // This and the following lookups go through the static Game accessors, not through fields
        // of this screen.
        return Game.getGameScreen();
    }

    public GameScreen getScreenLayer() {
        return Game.getGameScreen();
    }

    public MonitorScreen getMonitorScreen() {
        return Game.getGameScreen().getDesk();
    }

    public MonitorScreen getTapFeedback() {
        return getMonitorScreen();
    }

    public KeyboardActor getKeyboard() {
        return Game.getGameScreen().getKeyboard();
    }

    public ProgressPanel getTopBar() {
        return this.header;
    }

    /** The gift and offer countdowns, which the fingers tutorial restarts when it ends. */
    public com.evtaren.workidleclicker.gameplay2.GiftScheduler getCountdown() {
        return Game.getSpecialOffers();
    }

    public InfoPanel getPanel() {
        return Game.getGameScreen().getPanel();
    }

    /** The CPU bar on the monitor. */
    public CpuBar getButton() {
        return getMonitorScreen().getBalanceButton();
    }

    public void updateTopBar(boolean statsOrCoin) {
        // updateTopBar and updateLayout are aliases of setHeaderVisible.
        setHeaderVisible(statsOrCoin);
    }

    public void updateLayout(boolean statsOrCoin) {
        setHeaderVisible(statsOrCoin);
    }

    public void updateHud() {
        // Full refresh: all four header widgets update their visibility.
        refreshPanels(false);
    }

    /** Covers (hidden true) or uncovers the UI with the flash overlay; returns the fade time. */
    public float setUiHidden(boolean hidden, boolean setBlending) {
        return showFlashOverlay(hidden, setBlending);
    }

    public void addPanel(com.badlogic.gdx.scenes.scene2d.Actor panel) {
        // Panels share popupLayer with the PopupCard.
        popupLayer.addActor(panel);
    }

    public HighlightEffect highlight(com.badlogic.gdx.scenes.scene2d.Actor target, boolean blockInput) {
        // Shorthand that keeps the highlight visible.
        return highlight(target, blockInput, true);
    }

    public HighlightEffect highlight(com.badlogic.gdx.scenes.scene2d.Actor target, boolean blockInput, boolean visible) {
        // The highlight is created in effectLayer.
        return HighlightEffect.highlight(getEffectLayer(), target, blockInput, visible);
    }

    public void setInputEnabled(boolean enabled) {
        // Input switching is global to HighlightEffect, not to this screen.
        HighlightEffect.setInputEnabled(enabled);
    }

    public SpeechBubble addSpeech(String... messages) {
        // Adds the speech bubble to effectLayer and returns it so the caller can configure it.
        SpeechBubble bubble = new SpeechBubble(messages);
        effectLayer.addActor(bubble);
        return bubble;
    }
}
