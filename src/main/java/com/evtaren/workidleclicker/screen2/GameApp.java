/*
 * Main game screen that creates the shared GameState objects, then each frame clears to white and
 * updates sound and the hub. The first resize also starts the consent flow once. resume reloads
 * assets and VisUI when needed, and hide flushes save data.
 */
package com.evtaren.workidleclicker.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.evtaren.workidleclicker.GameAssets;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.WorkIdleGame;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.gameplay2.GameStats;
import com.evtaren.workidleclicker.gameplay2.GoalHolder;
import com.evtaren.workidleclicker.remoteconfig.AnalyticsTracker;

public class GameApp implements Screen {

    private Color clearColor = Color.valueOf("ffffff");
    private boolean initialized = false;

    public GameApp(){
        // Goal holder and stats are assigned before the hub is built and initialised, and
        // analytics is notified only when a tracker has been set.
        GameState.goalHolder = new GoalHolder();
        GameState.gameStats = new GameStats();
        GameState.hub = new Game();
        GameState.hub.init();
        AnalyticsTracker analyticsTracker = GameState.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.onGameCreated();
        }
    }

    @Override
    public void render(float delta) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        GameState.soundManager.update(delta);
        GameState.hub.update(delta);
    }

    @Override
    public void resize(int width, int height) {
        GameState.hub.resize(width, height);
        // The flag makes the consent flow start on the first resize only, after the hub has
        // received its size.
        if (!initialized) {
            initialized = true;
            GameState.gdprConsent.start();
        }
    }

    @Override
    public void resume() {
        if (GameState.gameAssets == null) {
            // Recreates the asset holder if it is gone and finishes loading before VisUI is loaded
            // again.
            GameState.gameAssets = new GameAssets();
        }
        if (!GameState.gameAssets.isLoaded()) {
            GameState.gameAssets.finishLoading();
        }
        WorkIdleGame.loadVisUi();
    }

    @Override
    public void pause() {
    }

    @Override
    public void show() {
        Gdx.app.log("WI", "Boot: GameScreen.show()");
    }

    @Override
    public void hide() {
        SaveManager.getInstance().getSaveData().flush();
    }

    @Override
    public void dispose() {
    }
}
