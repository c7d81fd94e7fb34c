/*
 * Top progress bar for the current level. It reads the level, step and steps per level from the
 * hub and draws a title, a filled bar, evenly spaced segment markers, and a challenge or glitch
 * banner. init registers hub listeners that only set a dirty flag, and the next act rebuilds
 * everything once. Every frame, act eases the drawn fill toward the target fraction. sizeChanged
 * lays out the children from the panel size.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay.tools.MediumTool;
import com.evtaren.workidleclicker.effects.Tweens;
import com.evtaren.workidleclicker.actions.BugActions;

/**
 * User progress bar
 */
public class ProgressPanel extends Table {
    /**
     * Target fill fraction, computed from the step in updateProgress.
     */
    private float progress = 0;
    /**
     * The eased fraction that sets the bar width each frame.
     */
    private float displayedProgress = 0;

    private Label title;
    /**
     * Starts true, so the first act performs a full refresh.
     */
    private boolean dirty = true;
    /**
     * Pool of markers that only grows; markers beyond the current step count are hidden.
     */
    private Array<Image> segments = new Array<>();
    private Image background = new Image(GameState.gameAssets.getPixel());
    private Image bar = new Image(GameState.gameAssets.getPixel());
    private Group particles;
    private Table barTable;
    private Table glitchBanner;
    private Table challengeBanner;

    public ProgressPanel() {
        bar.setColor(Color.valueOf("33CC99"));


        Label.LabelStyle style = new Label.LabelStyle();
        style.font = GameState.gameAssets.getFont("fonts/caviar30Outline.fnt");

        Label.LabelStyle progressStyle = new Label.LabelStyle();
        progressStyle.font = GameState.gameAssets.getFont("fonts/caviar30.fnt");
        progressStyle.fontColor = Color.valueOf("9A9A9A");

        /*** Upper Label **/
        title = new Label("Zelda Adventure 2", style);
        title.setAlignment(Align.center);

        particles = new Group();
        barTable = new Table();
        barTable.add(bar).expand().fill();
        barTable.addActor(particles);

        // The add order is the draw order, so the banners draw over the title and bar when
        // visible.
        addActor(background);
        addActor(barTable);
        addActor(title);
        glitchBanner = createGlitchBanner(style);
        addActor(glitchBanner);

        challengeBanner = createChallengeBanner(style);
        addActor(challengeBanner);

        glitchBanner.setVisible(false);
        challengeBanner.setVisible(false);
    }

    /**
     * The label sits between two copies of the same icon; the right copy is mirrored about its
     * center through scaleX -1.
     */
    private Table createChallengeBanner(Label.LabelStyle style) {
        Table banner = new Table();
        Sprite ninePlatch = new Sprite(GameState.gameAssets.getPixel());
        ninePlatch.setColor(Color.valueOf("63a0f7"));
        banner.setBackground(new SpriteDrawable (ninePlatch));
        banner.add(new Image(GameState.gameAssets.getRegion("challengeTopUI")))
                .padRight(40).expandX().right();
        banner.add(new Label("Challenge!", style));

        Image icon = new Image(GameState.gameAssets.getRegion("challengeTopUI"));
        icon.setOrigin(Align.center);

        icon.setScaleX(-1);
        banner.add(icon).padLeft(40).expandX().left();
        return banner;
    }

    /** Re-reads title, bar and segments on the next frame. */
    public void reset() {
        dirty = true;
    }

    private void setTitle(String s) {
        title.setText(s);
    }

    private Table createGlitchBanner(Label.LabelStyle style) {
        Table banner = new Table();
        Sprite ninePlatch = new Sprite(GameState.gameAssets.getPixel());
        ninePlatch.setColor(Color.valueOf("292929"));
        banner.setBackground(new SpriteDrawable (ninePlatch));
        banner.add(new Image(GameState.gameAssets.getRegion("glitchTopUI")))
                .padRight(40).expandX().right();
        banner.add(new Label("GLITCH", style));

        Image icon = new Image(GameState.gameAssets.getRegion("glitchTopUI"));
        icon.setOrigin(Align.center);

        icon.setScaleX(-1);
        banner.add(icon).padLeft(40).expandX().left();
        return banner;
    }

    private void setBarWidth(float newWidth) {
        // The fraction scales the panel width: 0.5 on a 400-wide panel gives 200.
        this.barTable.setWidth(getWidth() * newWidth);
    }

    private Image createSegment(){
        final Image segment = new Image(GameState.gameAssets.getPixel());
        segment.setSize(5, getHeight());
        return segment;
    }
    /**
     * Both banners are hidden first, so at most one shows; the challenge banner wins over the
     * glitch banner.
     */
    private void refresh(){
        glitchBanner.setVisible(false);
        challengeBanner.setVisible(false);
        updateLevelText();
        updateProgress();
        updateSegments();
        if (GameState.hub.getSession().getCurrent() instanceof MediumTool){
            challengeBanner.setVisible(true);
        } else if (GameState.hub.getLevels().isGlitched()){
            glitchBanner.setVisible(true); // GLITCH
        }
    }

    private void updateLevelText() {
        setTitle("Level "+GameState.hub.getLevels().getLevel());
    }

    private void updateProgress() {
        // The float cast makes this a float division: step 3 of 4 gives 0.5, step 1 gives 0, and
        // zero steps per level gives Infinity or NaN instead of throwing.
        progress = (float)(GameState.hub.getLevels().getStep()-1)/GameState.hub.getLevels().getStepsPerLevel();
    }

    private void updateSegments() {
        int levelsToNext = GameState.hub.getLevels().getStepsPerLevel();
        Image segment;
        // The loop covers the larger of the needed and pooled counts, so with 6 pooled markers and
        // 4 steps, indexes 4 and 5 are hidden.
        for (int i=0; i<Math.max(levelsToNext, segments.size);i++){
            if (segments.size-1 < i){
                segment = createSegment();
                segments.add(segment);
                particles.addActor(segment);
            } else{
                segment = segments.get(i);
            }
            int levelIndex = i + 1;
            if (levelIndex > levelsToNext){
                segment.setVisible(false);
            } else {
                segment.setVisible(true);
                segment.setY(getHeight()/2, Align.center);
                // Marker i moves to i times width over steps: a 400-wide panel with 4 steps gives
                // 0, 100, 200 and 300, eased over 0.2 s.
                segment.addAction(BugActions.moveX(i * getWidth() / levelsToNext, 0.2f, Tweens.Easings.sineOut));
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The lerp factor is delta*60*0.15, so at 60 fps each frame closes 15% of the gap; at a
        // delta of about 0.111 s it reaches 1 and jumps straight to the target.
        displayedProgress = MathUtils.lerp(displayedProgress, progress, delta * 60 * 0.15f);
        setBarWidth( displayedProgress);

        /*** update stuff if dirty ***/
        if(dirty){
            dirty = false;
            refresh();
        }
    }
    /**
     * Call this once the hub exists; each call adds another set of listeners, which only set dirty
     * again.
     */
    public void init(){
        /*** init listeners ***/
        GameState.hub.getSession().addChangeListener(t -> {
            dirty = true;
        });

        GameState.hub.getLevels().addProgressListener(t -> {
            dirty = true;
        });

        GameState.hub.getLevels().addLevelListener(t -> {
            dirty = true;
        });
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        background.setSize(getWidth(), getHeight());
        // The bar area stops 5 units short of the bottom; act overwrites its width every frame
        // anyway.
        barTable.setSize(bar.getWidth(), getHeight()-5);
        barTable.setPosition(0, getHeight(), Align.topLeft);
        title.setPosition(getWidth()/2, barTable.getY()+barTable.getHeight()/2, Align.center);
        segments.forEach(b -> {
            b.setHeight(getHeight());
        });
        // Markers are re-spaced to match the new width.
        updateSegments();
        glitchBanner.setSize(getWidth(), getHeight()-5);
        glitchBanner.setPosition(getWidth()/2, getHeight(), Align.top);
        challengeBanner.setSize(getWidth(), getHeight()-5);
        challengeBanner.setPosition(getWidth()/2, getHeight(), Align.top);
    }
}
