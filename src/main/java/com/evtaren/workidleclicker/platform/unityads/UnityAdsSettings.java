package com.evtaren.workidleclicker.platform.unityads;

import com.evtaren.workidleclicker.game.admob.AdCallback;

/**
 * Platform side of the Unity rewarded ads, handed in by the launcher; UnityAdsManager forwards to
 * it.
 */
public interface UnityAdsSettings {
    void initialize();

    void setListener(AdCallback listener);

    void show();

    boolean isReady();
}
