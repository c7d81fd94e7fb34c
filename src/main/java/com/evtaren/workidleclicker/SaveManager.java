/*
 * Owns the save data as a lazily created singleton. At construction it chooses between the main
 * and test save files, using a flag stored in a global preferences file together with
 * GameState.debugMode. The version checks wipe the chosen save when its stored version code does
 * not meet the expected value.
 */
package com.evtaren.workidleclicker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

import com.evtaren.workidleclicker.effects.save.BooleanSetting;
import com.evtaren.workidleclicker.effects.save.SavePreferences;
import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

public class SaveManager
{
    public static class SettingsHolder
    {
        public static BooleanSetting flashingLights = new BooleanSetting("flashingLights",true,true);


    }
    private static SaveManager instance;
    private final SavePreferences saveData;
    private final Preferences prefs = Gdx.app.getPreferences("settingsGlobal.workidle");
    /**
     * Read once when the object is built. toggleDebugSlot changes only the stored flag, so the
     * other slot is used after resetInstance or a restart creates a new instance.
     */
    private boolean debugSlot = prefs.getBoolean("isDebugSlot", false);
    private SaveManager()
    {
        // The test save is used only when both the stored flag and debug mode are on.
        if(debugSlot &&  GameState.debugMode)
        {
            Gdx.app.log("WI", "Boot: Loading save: test");
            saveData = new SavePreferences(Gdx.app.getPreferences("settings2.workidle"));
            checkTestVersion();
        }else
        {
            Gdx.app.log("WI", "Boot: Loading save: main");
            saveData = new SavePreferences(Gdx.app.getPreferences("settings.workidle"));
        }
    }

    public static SaveManager getInstance()
    {
        if(instance == null)
        {
            instance = new SaveManager();
        }
        return  instance;
    }

    private void logFirstGameStart()
    {
        GdxFIRAnalytics.instance().logEvent("first_game_start" , new HashMap<String, String>());
        Analytics.logEvent("Game:FirstStart");
    }

    /**
     * Wipes the test save whenever its stored code differs from 45, which includes a first run
     * where the code is missing (-1). The code is then stored so the wipe happens only once.
     */
    public void checkTestVersion()
    {
        if(!debugSlot) return;

        if (prefs.getInteger("test_version_code",-1) != 45)
        {
            saveData.clear();
            saveData.save();
            prefs.putInteger("test_version_code", 45);
            prefs.flush();
        }
    }
    /**
     * A missing key (-1) is treated as a first start and logged. Any stored value below
     * menuPageCount, including -1, clears everything and then writes the new code; for example,
     * stored 3 with menuPageCount 4 leaves only the key, set to 4.
     */
    public void checkPrefsVersion()
    {
        int checkedValue = saveData.getInteger("prefsVersionCode",-1);

        if(checkedValue==-1)     //first start
        {
            logFirstGameStart();
        }

        if (checkedValue < GameState.menuPageCount)
        {
            saveData.clear();
            saveData.putInteger("prefsVersionCode", GameState.menuPageCount);
            saveData.save();

            Gdx.app.log("WI", "Boot: prefs cleared");

        }
    }

    /**
     * The next getInstance builds a new manager that reads the debug flag again.
     */
    public void resetInstance()
    {
        instance = null;

    }

    public SavePreferences getSaveData()
    {
        return saveData;
    }

    public boolean isDebugSlot()
    {
        return debugSlot;
    }
    public void toggleDebugSlot()
    {
        prefs.putBoolean("isDebugSlot", !debugSlot);
        prefs.flush();
    }
}
