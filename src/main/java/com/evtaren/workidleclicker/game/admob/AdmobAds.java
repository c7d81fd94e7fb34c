package com.evtaren.workidleclicker.game.admob;

import com.evtaren.workidleclicker.platform.ads.AdsCore;

/**
 * Static access to the AdMob rewarded ads; forwards to the platform object given to init. Without
 * one no ad is ever ready.
 */
public class AdmobAds {
    /**
     * Null until init(AdsCore); until then every call does nothing, getInfo reports None and
     * isReady is false.
     */
    private static AdsCore core;

    public static void init(AdsCore adsCore) {
        core = adsCore;
    }

    public static void initialize() {
        if (core != null) core.initialize();
    }

    /**
     * Unlike init(AdsCore), this forwards the ids to the platform and is ignored while no core is
     * set, so the core must be given first.
     */
    public static void init(String appId, String adUnitId) {
        if (core != null) core.init(appId, adUnitId);
    }

    public static AdsCore.AdsInfo getInfo() {
        return core != null ? core.getInfo() : AdsCore.AdsInfo.None;
    }

    public static void setListener(AdCallback listener) {
        if (core != null) core.setListener(listener);
    }

    public static void show() {
        if (core != null) core.show();
    }

    public static boolean isReady() {
        return core != null && core.isReady();
    }

    public static void release() {
        if (core != null) core.release();
    }

    public static void preload() {
        if (core != null) core.preload();
    }
}
