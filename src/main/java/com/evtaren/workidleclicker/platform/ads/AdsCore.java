package com.evtaren.workidleclicker.platform.ads;

import com.evtaren.workidleclicker.game.admob.AdCallback;

/**
 * Platform side of the AdMob rewarded ads, handed in by the launcher; AdmobAds forwards to it.
 */
public interface AdsCore {
    /** Load state of the rewarded ad. */
    enum AdsInfo {
        /**
         * None is also what AdmobAds reports when no core is set.
         */
        None,
        FailedToLoad
    }

    void initialize();

    void init(String appId, String adUnitId);

    AdsInfo getInfo();

    void setListener(AdCallback listener);

    void show();

    boolean isReady();

    void release();

    void preload();
}
