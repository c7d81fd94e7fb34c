/*
 * Draws the game's monitor as a scene2d group and reacts to taps on it. The monitor sprite, a UI
 * overlay, a bottom row with the CPU bar and the task progress bar, an effect layer, a tap area, a
 * white screen flash, a sticker tray, a boost group and a red monitor flash are all built once in
 * the constructor. Touches on the sprite go through the forwarder to onTap, which spawns icon and
 * punch sprites, shakes the group, pauses the current effect, collects CPU, picks a reaction and
 * dispatches tapSignal. Only one result effect lives in the effect layer at a time: each show
 * method builds a container and hands it to swapTransition, which retires and disposes the old
 * effect. act must run once before a tap, because it records the resting Y that shake and
 * spinAndExit return to.
 */
package com.evtaren.workidleclicker.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.effects.actors.AnimatedImage;
import com.evtaren.workidleclicker.effects.actors.FlashImage;
import com.evtaren.workidleclicker.events.Signal;
import com.evtaren.workidleclicker.gameplay.Costs;
import com.evtaren.workidleclicker.gameplay.tools.StrongTool;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.gameplay.tools.NamedTool;
import com.evtaren.workidleclicker.gameplay.tools.Tool;
import com.evtaren.workidleclicker.gameplay.tools.Dialogue;
import com.evtaren.workidleclicker.gameplay.tools.WordTool;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.sticker.effect.Effect;
import com.evtaren.workidleclicker.sticker.effect.FadeBurstEffect;
import com.evtaren.workidleclicker.sticker.effect.GoogleSearchEffect;
import com.evtaren.workidleclicker.sticker.effect.InterviewEffect;
import com.evtaren.workidleclicker.sticker.effect.PixelTileEffect;
import com.evtaren.workidleclicker.sticker.effect.TileMapView;
import com.evtaren.workidleclicker.sticker.effect.TypewriterText;
import com.evtaren.workidleclicker.ui.widget.progress.DeadlineProgress;
import com.evtaren.workidleclicker.ui.widget.progress.FailedProgress;
import com.evtaren.workidleclicker.ui.widget.progress.HitProgress;
import com.evtaren.workidleclicker.ui.widget.progress.InterviewProgress;
import com.evtaren.workidleclicker.ui.widget.progress.ProgressBar;
import com.evtaren.workidleclicker.ui.widget.progress.TaskDoneProgress;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class MonitorScreen extends Group {
    private Image monitorImage;
    private Image monitorUiImage;

    /**
     * tableX is the left edge of the top table and tableTopOffset is the distance from the group's
     * top edge down to that table's top edge.
     */
    private float tableX = 91;
    private float tableTopOffset = 117;
    /**
     * The panel size is shared by the top table, the tap area, the white flash (which adds 34 to
     * each side) and every container that buildContainer makes.
     */
    private float panelWidth = 676;
    private float panelHeight = 343;
    private Table topTable;
    private Table bottomTable;
    private Table slotTable;
    private Group buttonGroup;
    private CpuBar balanceButton;
    private TaskProgressBar statsPanel;
    /**
     * Holds the single container referenced by resultContainer; it is not touchable, so effects
     * never take taps.
     */
    private Group effectLayer;
    private HitFlash tapArea;
    private Image whiteFlash;

    private StickerTray sideBar;
    private BoostFxGroup counter;

    private Image monitorFlash;
    /**
     * -1 marks "not yet recorded"; act stores the group's Y on the first frame, and shake,
     * spinAndExit and isMoved all measure from it.
     */
    private float baseY = -1;
    /**
     * Both action handles are kept so the next tap can remove the running shake and sway before it
     * starts new ones; otherwise two move sequences would fight over the position.
     */
    private Action idleSwayAction;
    private Action monitorShakeAction;

    /**
     * Taps left until the monitor spins away; each tap takes one, and it restarts at a random
     * value from 600 to 800.
     */
    private int hitCountdown = 0;
    /**
     * The three callback lists run in the order they were added and are removed by identity, not
     * by equals.
     */
    private Array<Runnable> enterCallbacks = new Array<>();
    private Array<Runnable> exitCallbacks = new Array<>();
    private Array<Runnable> hitCallbacks = new Array<>();

    private Signal<MonitorScreen> tapSignal = new Signal<>();
    /**
     * Remembers the latest punch sprite so spinAndExit can take it off before the spin.
     */
    private Actor punchImage;

    /**
     * Time of the last logged hit event; it starts at 0, so the first tap always logs.
     */
    private long lastHitTime = 0;
    /**
     * Package-visible flag. spinAndExit sets it, and while it is true onTap ignores taps and
     * resumeTransition skips its pulse.
     */
    boolean finished = false;

    /**
     * The container currently shown in effectLayer; it stays null until the first effect is set.
     */
    private Container<Effect> resultContainer;


    public MonitorScreen() {

        // The first spin comes after 600 to 800 taps, both ends included.
        hitCountdown = MathUtils.random(600, 800);

        monitorImage = new Image(GameState.Assets.getRegion("OBJECT_monitor"));
        monitorImage.setOrigin(Align.center);

        // The forwarder gets this group, so the monitor sprite is the touch surface. The overlay,
        // the arrow and the flashes are set untouchable so they don't take touches from it.
        monitorImage.addListener(new TouchForwarder(this));
        addActor(monitorImage);

        // The group takes the sprite's preferred size, so every later position based on getWidth
        // or getHeight is relative to the sprite. The centred origin makes the rotations in shake
        // and spinAndExit pivot around the middle.
        setBounds(0,0,monitorImage.getPrefWidth(), monitorImage.getPrefHeight());
        setOrigin(Align.center);


        monitorUiImage = new Image(GameState.Assets.getRegion("UI_monitorUI"));
        monitorUiImage.setTouchable(Touchable.disabled);
        monitorUiImage.setOrigin(Align.center);

        monitorUiImage.setPosition(getWidth()/2+7-8,getHeight()-20-132+3, Align.center);
        addActor(monitorUiImage);

        Actor arrowImage = new Image(GameState.Assets.getRegion("ui_arrowGlowing"));
        arrowImage.setTouchable(Touchable.disabled);
        arrowImage.setOrigin(Align.center);
        // The arrow is centred on the overlay's centre, which was placed just before it.
        arrowImage.setPosition(monitorUiImage.getX(Align.center), monitorUiImage.getY(Align.center), Align.center);

        addActor(arrowImage);

        Label.LabelStyle buttonLabelStyle = new Label.LabelStyle();
        buttonLabelStyle.font  =GameState.Assets.getFont( "fonts/messe_duesseldorf.fnt");
        buttonLabelStyle.fontColor = Color.valueOf("2a2a2a");

        Label.LabelStyle priceLabelStyle = new Label.LabelStyle();
        priceLabelStyle.font  =GameState.Assets.getFont( "fonts/messe_duesseldorf.fnt");
        priceLabelStyle.fontColor = Color.valueOf("5068e5");

        topTable = new Table();
        // The top table and its children take no touches, so the bars in the bottom row never
        // catch taps.
        topTable.setTouchable(Touchable.disabled);
        topTable.align(Align.topLeft);

        topTable.defaults().align(Align.topLeft);

        topTable.padTop(5).padBottom(5).padLeft(6).padRight(6);


        topTable.setSize(panelWidth,panelHeight);

        // The table is anchored by its top-left corner, tableTopOffset below the group's top edge.
        topTable.setPosition(tableX,getHeight() - tableTopOffset,Align.topLeft);
        addActor(topTable);

        bottomTable = new Table();

        bottomTable.align(Align.topLeft);
        bottomTable.defaults().align(Align.topLeft);

        slotTable = new Table();
        buttonGroup = new Group();

        Table timeTable = new Table();
        timeTable.align(Align.center);

        balanceButton = new CpuBar();

        // buttonGroup is a plain Group and does no layout, so the two bars are placed at absolute
        // coordinates inside it, each 266 by 46.
        balanceButton.setPosition(3, 5);
        balanceButton.setSize(266,46);


        statsPanel = new TaskProgressBar();


        statsPanel.setPosition(393 + 1,5);
        statsPanel.setSize(266,46);



        buttonGroup.addActor(statsPanel);

        buttonGroup.addActor(balanceButton);


        buttonGroup.addActor(timeTable);

        slotTable.add(buttonGroup).expand().fill();
        // The bottom row is fixed at 55 high and stretches across the table's width.
        bottomTable.add(slotTable).height(55).expandX().fillX();



        topTable.add(bottomTable).expandX().fillX().row();

        // Layout is forced here so that bottomTable.getHeight is valid when the effect layer is
        // sized below and later in buildContainer.
        topTable.layout();
        bottomTable.layout();

        effectLayer = new Group();
        effectLayer.setTouchable(Touchable.disabled);

        // The layer is the panel minus the bottom row and twice the top pad. For example, with a
        // 55-high row and a pad of 5: 343 − 55 − 10 = 278.
        effectLayer.setSize(panelWidth, panelHeight  - bottomTable.getHeight()  - (topTable.getPadTop() * 2));
        // The layer is centred horizontally, with its bottom on the top table's bottom edge, which
        // getY returns.
        effectLayer.setPosition(getWidth() / 2,topTable.getY(), Align.bottom);



        addActor(effectLayer);

        // The tap area covers the full panel and starts at the effect layer's bottom-left corner.
        tapArea = new HitFlash(panelWidth,panelHeight);
        tapArea.setPosition(effectLayer.getX(),effectLayer.getY());

        addActor(tapArea);



        whiteFlash = new Image(GameState.Assets.getPatch("atlases/gfx_game.atlas","FX_whiteBlaskEkranPatch"));
        whiteFlash.setTouchable(Touchable.disabled);
        whiteFlash.setSize(panelWidth+34,panelHeight+34 );
        whiteFlash.setColor(Color.valueOf("FFFFFF"));


        // The flash's top sits 17 above the panel top, so its extra 34 spreads 17 past each edge.
        // Alpha is zeroed next so it stays hidden until flashScreen.
        whiteFlash.setPosition(getWidth() / 2,getHeight() - tableTopOffset + 17, Align.top);


        whiteFlash.getColor().a = 0;
        addActor(whiteFlash);




        sideBar = new StickerTray();


        sideBar.setWidth(getWidth()* 0.8f);


        // The tray is 80% of the group's width, with its top edge at 97% of the height.
        sideBar.setPosition(getWidth() / 2,getHeight() * 0.97f,Align.top);
        addActor(sideBar);

        counter = new BoostFxGroup();

        // The boost group is centred 10 below the monitor's centre.
        counter.setPosition(monitorImage.getX(Align.center),monitorImage.getY(Align.center)-10,Align.center);
        addActor(counter);

        monitorFlash = new FlashImage(GameState.Assets.getAtlasRegion("atlases/other.atlas","OBJECT_monitor_white"));

        monitorFlash.setTouchable(Touchable.disabled);

        monitorFlash.setOrigin(Align.center);
        // The colour sets a red tint; only alpha is then zeroed, so playHitReaction fades this red
        // in and out.
        monitorFlash.setColor(1,0.3f,0.3f,0.5f);

        monitorFlash.getColor().a = 0;
        addActor(monitorFlash);

    }

    /**
     * Knocks the monitor down and rocks it, with a rotation whose sign and size follow where along
     * the width the tap landed; it ends in spinAndExit instead once the tap countdown runs out.
     */
    private void shake(float x, float strength) {
        GameState.Profile.hitAchievement().progress(1, true);

        // Maps the tap x to the range −1 to 1 around the sprite's centre. For example, with an
        // 800-wide sprite, x = 600 gives (600 − 400) / 400 = 0.5, so power = −5 × strength,
        // power01 = 0.5 and power03 = 0.5.
        x = ((x - monitorImage.getWidth()/2)/(monitorImage.getWidth()/2));

        float power = -10 * x * strength;
        // power01 stretches the rotation times and never goes below 0.25; power03 stretches the
        // move times and is kept between 0.25 and 0.9, so centre taps still animate and edge taps
        // don't get slow.
        float power01 = 1 * Math.max(0.25f,Math.abs(x));
        float power03 = 1 * MathUtils.clamp(Math.abs(x),0.25f,0.9f);


        if(monitorShakeAction != null){
            removeAction(monitorShakeAction);
        }

        if(idleSwayAction != null){
            removeAction(idleSwayAction);
        }

        // Once the group is already 300 or more below rest, no further knock is added; otherwise
        // it drops 30.
        float safeDistance = baseY - getY() >= 300 ? 0 : 30 ;

        float knockedY = getY() - safeDistance;
        // damping is how far below rest the knock lands. From rest that is 30, so the group drops
        // 30, overshoots to baseY + 6 and settles at baseY. Every move pins x to 0.
        float damping = baseY - knockedY;

        monitorShakeAction = Actions.sequence(


                Actions.moveTo(
                        0,
                        knockedY,
                        0.05f * power03,
                        Interpolation.exp5Out

                ),
                Actions.moveTo(
                        0,
                        baseY + damping * 0.2f,
                        0.35f * power03,
                        Interpolation.sine
                ),
                Actions.moveTo(0, baseY, 0.2f * power03, Interpolation.sine)

        );

        addAction(monitorShakeAction);



        hitCountdown--;

        // When the countdown runs out the monitor spins off screen, unless the current work postpones it.
        if(hitCountdown <= 0){
            // A blocked spin grants 50 more taps before the next check.
            if(GameState.Game.work().isSpinBlocked()){
                hitCountdown = 50;
            }
        }

        if(hitCountdown <= 0){

            // The countdown is refilled before the spin, and the return skips the sway because
            // spinAndExit clears all actions.
            hitCountdown = MathUtils.random(600, 800);

            spinAndExit(power);
            return;
        }


        RotateToAction moveCW1 =  Actions.rotateTo(power,0.05f * power01,Interpolation.exp5Out);
        RotateToAction moveSettelin =  Actions.rotateTo(0,0.1f * power01,Interpolation.sine);



        RotateToAction moveCCW =  Actions.rotateTo(-power * 0.5f,0.2f * power01,Interpolation.sine);
        RotateToAction moveCW =  Actions.rotateTo(power * 0.25f,0.2f * power01,Interpolation.sine);



        // A damped rock: for power −5 the angle goes to −5, then 2.5, then −1.25, then 0.
        idleSwayAction = Actions.sequence(moveCW1,moveCCW,moveCW,moveSettelin);

        addAction(idleSwayAction);

    }

    /**
     * Puts a CPU icon at the tap x, 25 below the top edge. After 0.25 s it rises 100 while fading,
     * then removes itself so icons don't pile up.
     */
    private void showCpuIcon(float x) {

        Actor cpuIcon = new Image(GameState.Assets.getRegion("UI_cpuIconWhite"));
        cpuIcon.setOrigin(Align.center);
        cpuIcon.setScale(1.3f);
        cpuIcon.setPosition(x, getHeight() - 25, Align.bottom);

        addActor(cpuIcon);
        cpuIcon.addAction(Actions.sequence(
                Actions.delay(0.25f),
                Actions.parallel(
                        Actions.fadeOut(0.35f, Tweens.Easings.sineIn),
                        Actions.moveBy(0,100, 0.5f, Interpolation.exp5In)

                ),
                Actions.removeActor()

        ));

    }

    private void showPunch(float x) {

        Actor punch = new Image(GameState.Assets.getRegion("OBJECT_punchEkran"));
        // The origin is set two widths to the left, so the 60° rotation swings the punch along a
        // wide arc instead of spinning it in place.
        punch.setOrigin(-getWidth() * 2,0);

        punch.addAction(Actions.sequence(
                Actions.delay(0.15f),
                Actions.parallel(
                    Actions.fadeOut(0.3f, Tweens.Easings.sineIn),
                    Actions.rotateBy(60,0.5f, Interpolation.exp5In)

                ),
                Actions.removeActor()


            ));


        punch.setPosition(x,getHeight() - 60,Align.bottom );

        punchImage = punch;

        addActor( punch);

        Actor clickFX = new AnimatedImage(GameState.Assets.getAnimation("FX_click"),0.1f);
        clickFX.setTouchable(Touchable.disabled);
        // The click effect sits 25 above the punch and removes itself after fading, 0.4 s in all.
        clickFX.setPosition(x,punch.getY() +25, Align.bottom );
        clickFX.setOrigin(Align.center);
        addActor(clickFX);



        clickFX.addAction(
                Actions.sequence(
                        Actions.delay(0.2f),
                        Actions.fadeOut(0.2f),
                        Actions.removeActor()
                )
        );

    }

    /**
     * Spins the monitor off the bottom of the screen and drops it back in from above. Taps are
     * blocked meanwhile.
     */
    private void spinAndExit(float force){
        finished = true;
        GameState.Profile.spinAchievement().progress(1, true);
        if(punchImage != null){

            punchImage.remove();
        }

        // Cancels any shake and sway so they don't fight the spin.
        clearActions();

        // The spin follows the sign of the hit's power; a power of 0 gives signum 0, so the group
        // falls without turning.
        float direction = Math.signum(force);


        // Two full turns run at the same time as the 1.5 s fall, because this action and the
        // sequence below are added side by side.
        addAction(Actions.rotateBy(direction * 720, 1.5f, Tweens.Easings.quadOut));
        // After the fall the rotation is snapped to 0, the group jumps to 1.5 viewport heights,
        // slides back to baseY in 1 s and then runs ResetFlagTask.
        addAction(Actions.sequence(
                Actions.moveBy(0,-GameState.viewportHeight, 1.5f, Tweens.Easings.quadOut),
                Actions.rotateTo(0),
                Actions.moveTo(0,GameState.viewportHeight*1.5f),
                Actions.moveTo(0,baseY, 1f, Interpolation.sine),
                Actions.run(new ResetFlagTask(this))
        ));

        HashMap<String, String> params = new HashMap<>();

        GdxFIRAnalytics.instance().logEvent("screen_rotfl", params);


    }

    public void runEnterCallbacks() {


        // The tap area is tinted with the player's theme colour before the callbacks run, so they
        // see the current tint.
        tapArea.setTint(Costs.colorFor(GameState.Game.player().getTheme()));
        for (Runnable run: enterCallbacks) {
            run.run();
        }
    }

    public void runExitCallbacks() {

        tapArea.setTint(Costs.colorFor(GameState.Game.player().getTheme()));
        for (Runnable run: exitCallbacks) {
            run.run();
        }
    }

    public void applySetting() {

        // Rebuilds the effect for the current task through applyEffectType.
        applyEffectType(GameState.Game.work().getTask());
    }

    /**
     * Chooses a full-height progress effect. A MediumTool or StrongTool task decides first; only
     * for other tasks does hit mode choose between the plain and hit progress bars.
     */
    public void showMatchingEffect() {



        Container<Effect> transition = buildContainer(true);


        Color color = Costs.colorFor(GameState.Game.player().getTheme());
        Effect transitionEffect;



        if(GameState.Game.work().getTask() instanceof MediumTool){
            transitionEffect = new InterviewProgress(transition.getWidth(),transition.getHeight(),color);
            setTransition(transition,transitionEffect);
            return;
        }

        if(GameState.Game.work().getTask() instanceof StrongTool){
            transitionEffect = new DeadlineProgress(transition.getWidth(),transition.getHeight(),color);
            setTransition(transition,transitionEffect);
            return;
        }


        if(GameState.Game.player().isHitMode() == false){
            transitionEffect = new ProgressBar(transition.getWidth(),transition.getHeight(),color);
            setTransition(transition,transitionEffect);
            return;
        }



        transitionEffect = new HitProgress(transition.getWidth(),transition.getHeight(),color);
        setTransition(transition,transitionEffect);


    }


    /**
     * Restarts the current effect, then showGlowEffect replaces it with the failed progress
     * effect.
     */
    public void resetTransition() {
        if(resultContainer != null){
            resultContainer.getActor().restart();
        }

        showGlowEffect();

    }

    /**
     * Lets the current effect complete, replaces it with the task-done effect, flashes for 0.15 s
     * and pulses the group unless a spin is under way.
     */
    public void resumeTransition() {
        if(resultContainer != null){

            resultContainer.getActor().onComplete();

        }

        showRingEffect();
        flashDefault();

        if(!finished){
            Tweens.pulseTo(this,30,getX());
        }



    }

    /**
     * Half-height containers leave the bottom row visible; full-height ones cover it.
     */
    public void showPlainEffect(){
        Container<Effect> transition = buildContainer(false);

        FadeBurstEffect transitionEffect = new FadeBurstEffect(transition.getWidth(),transition.getHeight());

        transitionEffect.setColor(Costs.colorFor(GameState.Game.player().getTheme()));

        setTransition(transition,transitionEffect);
    }


    public void showGlowEffect(){
        Container<Effect> transition = buildContainer(true);


        Color color = Costs.colorFor(GameState.Game.player().getTheme());
        Effect transitionEffect = new FailedProgress(transition.getWidth(),transition.getHeight(),color);
        setTransition(transition,transitionEffect);


    }

    public void showStripeEffect(){
        Container<Effect> transition = buildContainer(false);



        InterviewEffect transitionEffect = new InterviewEffect(transition.getWidth(),transition.getHeight());
        transitionEffect.setColor(Costs.colorFor(GameState.Game.player().getTheme()));

        setTransition(transition,transitionEffect);
    }

    public void showRingEffect(){
        Container<Effect> transition = buildContainer(true);


        Color color = Costs.colorFor(GameState.Game.player().getTheme());
        Effect transitionEffect = new TaskDoneProgress(transition.getWidth(),transition.getHeight(),color);

        setTransition(transition,transitionEffect);

    }

    public void flashDefault() {

        flashScreen(0.15f);

    }

    /**
     * Returns this group's centre in the given actor's own coordinates. As with libGDX's
     * localToDescendantCoordinates, the actor must be a descendant of this group.
     */
    public Vector2 stageCenter(Actor actor) {
        return toLocalCoords(actor, new Vector2(
                getWidth() / 2,
                getHeight() / 2
        ));
    }

    public Vector2 toLocalCoords(Actor target, Vector2 coords) {
        return localToDescendantCoordinates(target, coords);
    }

    /**
     * Handles one tap at x in this group's coordinates with the given strength; onTapAt uses a
     * strength of 1.
     */
    public void onTap(float x, float strength) {
        if(finished){
            return;
        }

        // Logs at most one hit event per 5 seconds. For example, taps at 0 s, 3 s and 6 s log at 0
        // s and 6 s.
        if(TimeUtils.timeSinceMillis(lastHitTime) >= 5000){

            lastHitTime = TimeUtils.millis();
            HashMap<String, String> params = new HashMap<>();

            GdxFIRAnalytics.instance().logEvent("screen_hit", params);


        }


        GameState.Sound.playHit();


        showCpuIcon(x);
        showPunch(x);
        // shake can start the spin on this tap and set finished; the steps after it still run for
        // this tap.
        shake(x,strength);
        if(resultContainer != null){
            // Tapping pauses the current effect.
            resultContainer.getActor().pause();

        }


        // A tap on the screen produces CPU by hand (into storage while it is not full).
        GameState.Game.getProcessors().collect();

        boolean active = GameState.Game.work().isActive();


        boolean autoClick = GameState.Game.boosts().isAutoClicking();


        // Autoclicking flashes the CPU bar. Active work or autoclicking shakes it; otherwise the
        // red flash and hit callbacks play, but only while the work is not over.
        if(autoClick){
            balanceButton.flash();
        }
        if(active || autoClick){

            balanceButton.shake();
        }else if(GameState.Game.work().isOver() == false)
        {

            playHitReaction();
        }

        tapSignal.dispatch(this);

    }

    public void setTransition(Container<Effect> transition, Effect transitionEffect) {
        swapTransition(transition, transitionEffect, false);
    }

    /**
     * Puts transitionEffect in a fresh container and makes it the current result. Without
     * animation, the old container is removed and its effect disposed at once. With animation, the
     * old one stays 0.2 s while the new one fades in, and is then removed and disposed by
     * DisposeTask.
     */
    public void swapTransition(Container<Effect> transition, final Effect transitionEffect,
                               boolean animated) {



        if(resultContainer != null){
            final Effect oldEffect = resultContainer.getActor();


            if(!animated){
                resultContainer.remove();

                oldEffect.dispose();

            }else{
                resultContainer.addAction(Actions.sequence(
                        Actions.delay(0.2f),
                        Actions.removeActor(),
                        Actions.run(new DisposeTask(this, oldEffect))
                ));
            }

        }


        resultContainer = transition;
        transition.setActor(transitionEffect);





        effectLayer.addActor(transition);

        if(animated){

            // The new container starts at alpha 0 so its fade-in begins invisible.
            resultContainer.getColor().a = 0;

            resultContainer.addAction(Actions.fadeIn(0.2f, Interpolation.exp5));



        }


        // Placement runs last, after the container is in the layer.
        transitionEffect.placeAt(this);
    }

    /**
     * Resets the bottom row to hold only the bar group, then shows the effect for the first
     * matching task type. A null or unmatched type leaves the current effect in place.
     */
    public void applyEffectType(Tool effectType) {

        slotTable.clearChildren();
        slotTable.add(buttonGroup).expand().fill();


        if(effectType instanceof WordTool){
            showSpiral((WordTool) effectType);
            return;

        }


        if(effectType instanceof NamedTool){
            showWaveEffect((NamedTool) effectType);
            return;

        }

        if(effectType instanceof Dialogue){
            showFadeEffect((Dialogue) effectType);
            return;

        }

        if(effectType instanceof MediumTool){
            showStripeEffect();
            return;

        }

        if(effectType instanceof StrongTool){
            showPlainEffect();
            return;

        }

    }

    public void applyState(Tool state, boolean muted) {

        applyEffectType(state);

        // The status button is enabled only when the player allows status and the state is not
        // muted, and the status icon is shown only when muted.
        GameState.Game.screen().getStatusButton().setEnabled(GameState.Game.player().isStatusEnabled() && !muted);

        GameState.Game.screen().getStatusIcon().setVisible(muted);

    }

    public void showSpiral(WordTool tool) {


        Container<Effect> transition = buildContainer(false);


        Effect transitionEffect;


        // Rarely shows the search effect instead of the typed text.
        if(MathUtils.random(25) == 0){
            transitionEffect = new GoogleSearchEffect(transition.getWidth(),transition.getHeight(),tool);
        }else{
            transitionEffect = new TypewriterText(transition.getWidth(),transition.getHeight(),tool);
        }


        transitionEffect.setColor(Costs.colorFor(GameState.Game.player().getTheme()));

        setTransition(transition,transitionEffect);

    }

    public void showWaveEffect(NamedTool effectType) {
        Container<Effect> transition = buildContainer(false);


        PixelTileEffect transitionEffect = new PixelTileEffect(transition.getWidth(),transition.getHeight(),effectType);

        transitionEffect.setTint( Costs.colorFor(GameState.Game.player().getTheme()));

        setTransition(transition,transitionEffect);
    }

    public void showFadeEffect(Dialogue effectType) {
        Container<Effect> transition = buildContainer(false);



        TileMapView transitionEffect = new TileMapView(transition.getWidth(),transition.getHeight(),effectType);

        transitionEffect.tint( Costs.colorFor(GameState.Game.player().getTheme()));

        setTransition(transition,transitionEffect);

    }


    public void addHitCallback(Runnable run){
        hitCallbacks.add(run);
    }

    @Override
    public void act(float delta) {
        // The resting Y is read after super.act on the first frame.
        super.act(delta);

        if(baseY == -1){
            baseY = getY();
        }

        // Both bars are fed from GameState every frame, so they follow changes made anywhere.
        statsPanel.setValues(GameState.Game.work().getDone(),GameState.Game.work().getTotal());
        statsPanel.setTargetFill(GameState.Game.work().getProgressFraction());

        balanceButton.setValues(GameState.Cpu.get().getValue(), GameState.Cpu.get().getMax());
        balanceButton.setTargetValue(GameState.Cpu.get().getTarget());



    }

    public Container<Effect> buildContainer(boolean fullHeight) {
        Container<Effect> transition = new Container<>();
        transition.setTouchable(Touchable.disabled);

        if(fullHeight){
            transition.setSize(panelWidth,panelHeight);
        }else{

            transition.setSize(panelWidth,panelHeight  - bottomTable.getHeight()  - (topTable.getPadTop() * 2));
        }

        return transition;
    }

    public void addExitCallback(Runnable run){
        exitCallbacks.add(run);
    }

    public void onTapAt(float x) {
        onTap(x,1);
    }

    public void addEnterCallback(Runnable run) {
        enterCallbacks.add(run);
    }


    /**
     * Shows the white panel flash at full alpha, or half alpha when flashing lights are off, holds
     * it for 40% of duration and fades it over 70%. For 0.15 s that is 0.06 s then 0.105 s.
     * Clearing actions lets a new flash restart an old one.
     */
    public void flashScreen(float duration) {

        float from = 1;

        if(!SaveManager.SettingsHolder.flashingLights.isEnabled()){
            from = 0.5f;
        }

        whiteFlash.clearActions();
        whiteFlash.getColor().a = from;
        whiteFlash.addAction(Actions.sequence(
                Actions.delay(0.4f * duration),
                Actions.fadeOut(0.7f * duration,Interpolation.sineIn)

        ));


    }

    public void removeHitCallback(Runnable run) {
        hitCallbacks.removeValue(run,true);
    }

    public void removeExitCallback(Runnable run) {
        exitCallbacks.removeValue(run,true);
    }

    public void removeEnterCallback(Runnable run) {
        enterCallbacks.removeValue(run,true);
    }

    /**
     * Pulses the red monitor flash to 0.3 alpha, or 0.15 with flashing lights off, and back,
     * taking about 0.2 s, then runs the hit callbacks in order.
     */
    public void playHitReaction() {
        monitorFlash.clearActions();



        monitorFlash.addAction(
                Actions.sequence(

                        Actions.alpha( SaveManager.SettingsHolder.flashingLights.isEnabled() ? 0.3f : 0.15f, 0.05f, Interpolation.exp5Out),
                        Actions.delay(0.048f),

                        Actions.alpha(0, 0.05f, Interpolation.exp5Out),
                        Actions.delay(0.048f)

                )
        );

        for (Runnable run: hitCallbacks) {
            run.run();
        }


    }

    public CpuBar getBalanceButton() {
        return balanceButton;
    }

    public Signal<MonitorScreen> getTapSignal() {
        return tapSignal;
    }

    /**
     * Returns the same signal as getTapSignal.
     */
    public Signal<MonitorScreen> getTapEvent() {
        return tapSignal;
    }

    public TaskProgressBar getStatsPanel() {
        return statsPanel;
    }

    public BoostFxGroup getCounter() {
        return counter;
    }

    public StickerTray getSideBar() {
        return sideBar;
    }

    /**
     * True when the group is more than 1 unit above or below its resting Y, as during a shake or
     * spin.
     */
    public boolean isMoved() {
        return Math.abs(getY() - baseY) > 1;
    }


    /**
     * Ready when the container holds no effect or its effect reports finished. resultContainer
     * must not be null here; isPlaying checks that first.
     */
    public boolean isResultReady() {
        if(resultContainer.getActor() != null){
            return resultContainer.getActor().isFinished();
        }
        return true;
    }

    public HitFlash getTapArea() {
        return tapArea;
    }

    /**
     * getComputer, getMonitor and getTapFeedback all return this group.
     */
    public MonitorScreen getComputer() {
        return this;
    }

    public MonitorScreen getMonitor() {
        return this;
    }

    /** Passes a work hit on to the result effect shown. */
    public void refresh() {
        clearResult();
    }

    /** Swings the hammer of the task bar. */
    public void animate() {
        statsPanel.swingHammer();
    }

    public MonitorScreen getTapFeedback() {
        return this;
    }

    public CpuBar getLimitBadge() {
        return balanceButton;
    }

    public void onBlockedTap() {
        balanceButton.shake();
    }

    public void onBonusTap() {
        balanceButton.pulseAll();
    }

    public void onTapHandled() {
        statsPanel.flash();
    }

    public StickerTray getUpgradePanel() {
        return sideBar;
    }

    /** Shows the effect of the given task (the task type tells whether it is timed). */
    public void setTask(Tool task, boolean timed) {
        applyEffectType(task);
    }

    /**
     * The timer methods map onto the effects: start shows the matching progress, end restores the
     * task effect, finish plays the task-done effect and fail plays the failed effect.
     */
    public void playTimerStart() {
        showMatchingEffect();
    }

    public void playTimerEnd() {
        applySetting();
    }

    public void playFinish() {
        resumeTransition();
    }

    public void playFail() {
        resetTransition();
    }

    /**
     * True while an effect is shown and has not finished.
     */
    public boolean isPlaying() {
        return resultContainer != null && !isResultReady();
    }

    /**
     * Asks the current effect, if there is one, to refresh.
     */
    public void clearResult() {
        if(resultContainer != null){
            resultContainer.getActor().refresh();

        }

    }
}
