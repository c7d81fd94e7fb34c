/*
 * Handles key presses. The back key (code 4) closes the current screen's overlay if it is open and
 * otherwise exits the app. When GameState.useVisUi is set, F6 writes a screenshot and letter keys
 * simulate a tap at a random x, unless the passive upgrade has been bought. It returns true for
 * the keys it consumes.
 */
package com.evtaren.workidleclicker.gameplay.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.levels.PassiveUpgrade;
import com.evtaren.workidleclicker.screen.MonitorScreen;

public class GameInputHandler extends InputAdapter {

    /**
     * Static, so it is shared by all handler instances; it only goes up during a run.
     */
    private static int screenshotIndex = 1;

    public GameInputHandler(){
        // Catching the back key stops the system from acting on it, so keyDown receives it
        // instead.
        Gdx.input.setCatchKey(4, true);
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == 4){ // back
            if(GameState.hub.getCurrentScreen().getOverlay().isOpen()){
                GameState.hub.getCurrentScreen().getOverlay().setOpen(false);
            }else{
                Gdx.app.exit();
            }
            return true;
        }

        if(GameState.useVisUi){

            if(keycode == com.badlogic.gdx.Input.Keys.F6){

                FileHandle handle;
                // The index is probed until a file name not yet on disk turns up. For example, if
                // screenshot1 and screenshot2 exist, this writes screenshot3 and the next search
                // starts at 4.
                do{
                    handle = new FileHandle("screenshot" + screenshotIndex++ + ".png");
                }while(handle.exists());

                // flipY is true, so OpenGL's bottom-up rows come back in the top-down order the
                // Pixmap stores.
                byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, com.badlogic.gdx.Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);

                // this loop makes sure the whole screenshot is opaque
                for (int i = 4; i <= pixels.length; i += 4) {
                    // Every fourth byte of RGBA data is alpha. Starting i at 4 and writing to i −
                    // 1 covers indices 3, 7, … up to length − 1 without going past the end.
                    pixels[i - 1] = (byte) 255;
                }

                Pixmap pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
                // The pixels are copied into the pixmap's native buffer before the PNG is written,
                // and the pixmap is disposed afterwards to free that memory.
                BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
                PixmapIO.writePNG(handle, pixmap);
                pixmap.dispose();

                return true;
            }


            // Keycodes 29–54 are A through Z in libGDX's Input.Keys.
            if (keycode >= 29 && keycode <= 54) { // a-z

                PassiveUpgrade passiveUpgrade = GameState.hub.getUpgrades().get(PassiveUpgrade.class);

                boolean passive = GameState.hub.getUpgrades().isPurchased(passiveUpgrade);
                if (!passive) {
                    MonitorScreen screen = GameState.hub.getInputTargets().getMonitorScreen();
                    screen.onTapAt(MathUtils.random(0, screen.getWidth()));
                }

                // Letter keys are consumed even when the passive upgrade blocks the tap.
                return true;
            }
        }

        return false;
    }
}
