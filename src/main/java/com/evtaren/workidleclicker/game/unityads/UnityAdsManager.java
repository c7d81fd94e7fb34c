package com.evtaren.workidleclicker.game.unityads;

import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.evtaren.workidleclicker.platform.unityads.UnityAdsSettings;

/**
 * Static access to the Unity rewarded ads; forwards to the platform object given to init. Without
 * one no ad is ever ready.
 */
public class UnityAdsManager {
    /**
     * Null until init; until then every call is ignored and isReady is false.
     */
    private static UnityAdsSettings settings;

    public static void init(UnityAdsSettings unityAdsSettings) {
        settings = unityAdsSettings;
    }

    public static void initialize() {
        if (settings != null) settings.initialize();
    }

    public static void setListener(AdCallback listener) {
        // The listener goes straight to the platform object and is not kept here, so setting it
        // before init loses it.
        if (settings != null) settings.setListener(listener);
    }

    public static void show() {
        if (settings != null) settings.show();
    }

    public static boolean isReady() {
        return settings != null && settings.isReady();
    }

    /**
     * Unity loads its placements by itself once initialized, so there is nothing to request here.
     */
    public static void preload() {
    }
}
