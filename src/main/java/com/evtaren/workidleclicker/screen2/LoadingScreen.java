/*
 * Boot screen that shows a logo and a looping spinner while assets load, then hands over to the
 * game. show builds the stage and images from the loader atlas, resize places them, and render
 * advances the spinner, draws and polls loading each frame. Once loading is done, it starts sound,
 * loads VisUI, completes and announces the assets, and switches to nextScreen or a new GameApp.
 */
package com.evtaren.workidleclicker.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.WorkIdleGame;
import com.evtaren.workidleclicker.layout.LayoutGroup;
import com.evtaren.workidleclicker.remoteconfig.Settings;

public class LoadingScreen extends ScreenAdapter {
    private LayoutGroup stage;
    private Animation<TextureRegion> animation;
    private TextureAtlas atlas;
    private Image spinner;
    private Image logo;
    private Color currentColor = Color.valueOf("ffffff");
    private Color targetColor = Color.valueOf("ffffff");
    private float animTime = 0;
    private float elapsed = 0;
    private Screen nextScreen;

    public void finishLoading() {
        WorkIdleGame.loadVisUi();
    }

    @Override
    public void render(float delta) {
        // Moves currentColor toward targetColor by 30*delta of the remaining gap, so at a delta of
        // 0.02 it covers 60% each frame.
        currentColor.lerp(targetColor, 30*delta);
        animTime += delta;
        elapsed += delta;
        ((TextureRegionDrawable) spinner.getDrawable()).setRegion(animation.getKeyFrame(animTime));
        GL20 gl = Gdx.gl;
        gl.glClearColor(currentColor.r, currentColor.g, currentColor.b, currentColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
        // wait for the assets, and for the settings or at most ten seconds
        if (!GameState.gameAssets.update() || (!Settings.isEnabled() && !(elapsed > 10f))) {
            return;
        }
        // For example, if assets finish at 3 s and settings are not enabled, render keeps
        // returning until elapsed passes 10 s; with settings enabled, it continues at 3 s.
        WorkIdleGame.initSound();
        finishLoading();
        GameState.gameAssets.finishLoading();
        GameState.gameAssets.onLoaded();
        Gdx.app.log("WI", "Boot: LoadingScreen loaded");
        if(nextScreen != null){
            GameState.game.setScreen(nextScreen);
        }else{
            GameState.game.setScreen(new GameApp());
        }

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The stage is created in show, so this relies on show running before resize; the logo is
        // centred at mid-width and 55% height, with the spinner 320 units above the logo's centre.
        stage.resizeTo(width, height, true);
        logo.setPosition(stage.getWidth() / 2f, stage.getHeight() * 0.55f, Align.center);
        spinner.setPosition(logo.getX(Align.center), logo.getY(Align.center)+320f, Align.center);
    }

    @Override
    public void show() {
        super.show();
        Gdx.app.log("WI", "Boot: LoadingScreen.show()");
        stage = new LayoutGroup();
        atlas = new TextureAtlas(Gdx.files.internal("loader/loader.atlas"));
        // Each atlas region named loaderAnimation becomes a frame shown for 0.1 s, looping.
        animation = new Animation<TextureRegion>(0.1F, atlas.findRegions("loaderAnimation"), Animation.PlayMode.LOOP);
        spinner = new Image(animation.getKeyFrame(0.0F));
        logo = new Image(atlas.findRegion("LOADER"));
        stage.addActor(logo);
        stage.addActor(spinner);
        logo.setOrigin(Align.center);
        spinner.setOrigin(Align.center);
    }
}
